// Plain stand-in for DragonCore's PacketSender: prints what it would send to the player's client.
package eos.moe.dragoncore.network

import org.bukkit.configuration.file.YamlConfiguration
import org.bukkit.entity.Player

object PacketSender {

    fun sendYaml(player: Player, fileName: String, yaml: YamlConfiguration) {
        println("[DragonCore -> ${player.name}] $fileName:\n${yaml.saveToString()}")
    }

    fun sendOpenGui(player: Player, gui: String) {
        println("[DragonCore -> ${player.name}] open GUI $gui")
    }
}
