// Plain stand-in for Bukkit's PluginManager: enabled plug-ins and the event handlers they registered.
package org.bukkit.plugin

import org.bukkit.event.Event
import org.bukkit.plugin.java.JavaPlugin

class PluginManager {

    private val plugins = LinkedHashMap<String, JavaPlugin>()
    private val handlers = ArrayList<Triple<JavaPlugin, Class<*>, (Event) -> Unit>>()

    fun getPlugin(name: String): JavaPlugin? = plugins[name]

    fun enablePlugin(plugin: JavaPlugin) {
        plugins[plugin.name] = plugin
        plugin.onEnable()
    }

    // Also drops the plug-in's handlers, so enabling it again does not double them.
    fun disablePlugin(plugin: JavaPlugin) {
        plugin.onDisable()
        plugins.remove(plugin.name)
        handlers.removeAll { it.first == plugin }
    }

    fun registerEvent(eventClass: Class<*>, plugin: JavaPlugin, handler: (Event) -> Unit) {
        handlers.add(Triple(plugin, eventClass, handler))
    }

    fun callEvent(event: Event) {
        handlers.filter { it.second.isInstance(event) }.forEach { it.third(event) }
    }
}
