// Plain stand-in for Bukkit's JavaPlugin: a named plug-in with its data folder under plugins/.
package org.bukkit.plugin.java

import java.io.File

import org.bukkit.Server

open class JavaPlugin(val name: String) {

    val server = Server

    val dataFolder = File("plugins/$name")

    open fun onEnable() {}

    open fun onDisable() {}
}
