// Plain stand-in for Bukkit's CommandSender: a named sender that may be op and prints its messages.
package org.bukkit.command

open class CommandSender(val name: String, var isOp: Boolean = false) {

    fun sendMessage(message: String) {
        println("[$name] $message")
    }
}
