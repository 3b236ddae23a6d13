// Plain stand-in for Bukkit's Player: an online player with the offline-mode UUID of its name.
package org.bukkit.entity

import java.util.UUID

import org.bukkit.Bukkit
import org.bukkit.command.CommandSender

class Player(name: String) : CommandSender(name) {

    val uniqueId: UUID = UUID.nameUUIDFromBytes("OfflinePlayer:$name".toByteArray())

    fun performCommand(command: String): Boolean = Bukkit.dispatchCommand(this, command)

    fun closeInventory() {}
}
