// Stand-in for TabooLib's platform functions (relocated): console log, data folder, released resources.
package me.allelor.sevendayssign.taboolib.common.platform.function

import java.io.File

import me.allelor.sevendayssign.taboolib.platform.BukkitPlugin

/**
 * Unlike TabooLib's, releaseResourceFile here has no replace flag and never overwrites an existing
 * file.
 */
val dataFolder: File
    get() = BukkitPlugin.getInstance().dataFolder

fun info(message: Any?) {
    println("[${BukkitPlugin.getInstance().name}] $message")
}

fun releaseResourceFile(path: String): File {
    val file = File(dataFolder, path)
    if (!file.exists()) {
        file.parentFile.mkdirs()
        file.writeBytes(BukkitPlugin::class.java.getResourceAsStream("/$path")!!.use { it.readBytes() })
    }
    return file
}
