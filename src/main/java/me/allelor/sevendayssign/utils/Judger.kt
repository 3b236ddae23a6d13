/*
 * Answers two checks. The first is whether player data goes through the database, which needs the
 * databaseEnable flag set true and a database section present. The second is whether a player has
 * already signed in today.
 */
package me.allelor.sevendayssign.utils

import java.time.LocalDate

import me.allelor.sevendayssign.SevenDaysSign

import org.bukkit.entity.Player

object Judger {
    fun isDatabaseEnabled():Boolean{
        if (!SevenDaysSign.config.getKeys(false).contains("databaseEnable") ||
            !SevenDaysSign.config.getBoolean("databaseEnable") ||
            !SevenDaysSign.config.getKeys(false).contains("database")
        ){
            return false
        }
        return true
    }
    /**
     * A player counts as signed when the stored lastDay equals today's date.
     */
    fun isPlayerSignedToDay(player: Player):Boolean{
        // LocalDate.toString gives yyyy-MM-dd, the same form changeLast stores.
        val today = LocalDate.now().toString()
        if (PlayerInfo.getLast(player) == today){
            return true
        }
        return false
    }
}
