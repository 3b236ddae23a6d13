/*
 * Runs the reward commands listed under rewards.<day> for a player. Each entry has the form
 * "mode;command", and the command gets its placeholders filled for that player. "player" runs the
 * command as the player, "op" runs it as the player with operator status held only for that call,
 * and "console" runs it from the console sender. Any other mode is skipped.
 */
package me.allelor.sevendayssign.utils

import me.clip.placeholderapi.PlaceholderAPI
import me.allelor.sevendayssign.SevenDaysSign

import org.bukkit.Bukkit
import org.bukkit.entity.Player

object Reward{
    fun dispatchCommand(player:Player,day:String){
        for (entry in SevenDaysSign.config.getStringList("rewards.$day")){
            // Only the first two parts are used, and an entry with no ";" has no parts[1].
            val parts = entry.split(";")
            val commandToDispatch = PlaceholderAPI.setPlaceholders(player,parts[1])
            when(parts[0]){
                "player" -> player.performCommand(commandToDispatch)
                "op" -> {
                    if (player.isOp){
                        player.performCommand(commandToDispatch)
                    }else{
                        player.isOp = true
                        try {
                            player.performCommand(commandToDispatch)
                        } finally {
                            player.isOp = false
                        }
                    }
                }
                "console" -> Bukkit.dispatchCommand(SevenDaysSign.plugin.server.consoleSender,commandToDispatch)
            }
        }
    }
}
