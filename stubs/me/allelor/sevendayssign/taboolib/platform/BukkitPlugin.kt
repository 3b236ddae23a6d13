// Stand-in for TabooLib's Bukkit main class (relocated): does TabooLib's start-up work for this plug-in's classes.
package me.allelor.sevendayssign.taboolib.platform

import java.io.File
import java.util.jar.JarFile

import me.allelor.sevendayssign.taboolib.common.LifeCycle
import me.allelor.sevendayssign.taboolib.common.platform.Awake
import me.allelor.sevendayssign.taboolib.common.platform.Plugin
import me.allelor.sevendayssign.taboolib.common.platform.event.SubscribeEvent
import me.allelor.sevendayssign.taboolib.common.platform.function.releaseResourceFile
import me.allelor.sevendayssign.taboolib.module.configuration.Config
import me.allelor.sevendayssign.taboolib.module.configuration.Configuration

import org.bukkit.Bukkit
import org.bukkit.configuration.file.YamlConfiguration
import org.bukkit.plugin.java.JavaPlugin

class BukkitPlugin : JavaPlugin(
    YamlConfiguration.loadConfiguration(BukkitPlugin::class.java.getResourceAsStream("/plugin.yml")!!.reader()).getString("name")!!
) {

    private var plugin: Plugin? = null

    override fun onEnable() {
        instance = this
        val objects = ownClasses().mapNotNull { type -> type.declaredFields.find { it.name == "INSTANCE" }?.get(null) }
        for (obj in objects) for (field in obj.javaClass.declaredFields) {
            val config = field.getAnnotation(Config::class.java) ?: continue
            field.isAccessible = true
            field.set(obj, Configuration.empty().apply { loadFromFile(releaseResourceFile(config.value)) })
        }
        for (obj in objects) for (method in obj.javaClass.declaredMethods) {
            if (method.isAnnotationPresent(SubscribeEvent::class.java)) {
                Bukkit.getPluginManager().registerEvent(method.parameterTypes[0], this) { method.invoke(obj, it) }
            }
            // Only the ENABLE stage is run here. TabooLib also runs @Awake functions at other
            // stages, such as LOAD, ACTIVE and DISABLE.
            if (method.getAnnotation(Awake::class.java)?.value == LifeCycle.ENABLE) method.invoke(obj)
        }
        plugin = objects.filterIsInstance<Plugin>().firstOrNull()
        plugin?.onEnable()
    }

    override fun onDisable() {
        plugin?.onDisable()
    }

    // The plug-in's own classes, TabooLib left out, in the folder or jar this was loaded from.
    private fun ownClasses(): List<Class<*>> {
        val source = File(javaClass.protectionDomain.codeSource.location.toURI())
        val names = if (source.isDirectory) {
            source.walk().filter { it.isFile }.map { it.relativeTo(source).invariantSeparatorsPath }.toList()
        } else {
            JarFile(source).use { jar -> jar.entries().toList().map { it.name } }
        }
        val own = javaClass.name.substringBefore(".taboolib").replace('.', '/') + "/"
        return names.filter { it.startsWith(own) && !it.startsWith(own + "taboolib/") && it.endsWith(".class") }
            .map { Class.forName(it.removeSuffix(".class").replace('/', '.'), false, javaClass.classLoader) }
    }

    companion object {
        private lateinit var instance: BukkitPlugin

        fun getInstance(): BukkitPlugin = instance
    }
}
