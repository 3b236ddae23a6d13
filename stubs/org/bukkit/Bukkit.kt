// Plain stand-in for the Bukkit server (a host): its plug-in manager, console and command dispatch.
package org.bukkit

import org.bukkit.command.CommandSender
import org.bukkit.plugin.PluginManager

object Bukkit {

    private val pluginManager = PluginManager()

    fun getPluginManager(): PluginManager = pluginManager

    fun dispatchCommand(sender: CommandSender, commandLine: String): Boolean {
        println("${sender.name} issued server command: /$commandLine" + if (sender.isOp) " [op]" else "")
        return true
    }
}

object Server {
    val consoleSender = CommandSender("CONSOLE", true)
}
