/*
 * Prepares each player's storage on join and releases it on quit. With the database enabled it
 * sets up the data container and fills in missing day and lastDay keys. Otherwise it creates a
 * per-player YAML file holding the same two keys. New players start at day 0, with lastDay set one
 * below the current DateUtils.getWeekOfDate value.
 */
package me.allelor.sevendayssign.events

import java.io.File
import java.util.Date

import me.allelor.sevendayssign.taboolib.common.platform.event.SubscribeEvent
import me.allelor.sevendayssign.taboolib.expansion.getDataContainer
import me.allelor.sevendayssign.taboolib.expansion.releaseDataContainer
import me.allelor.sevendayssign.taboolib.expansion.setupDataContainer
import me.allelor.sevendayssign.utils.DateUtils
import me.allelor.sevendayssign.utils.Judger

import org.bukkit.event.player.PlayerJoinEvent
import org.bukkit.event.player.PlayerQuitEvent

object PlayerEvent {

    @SubscribeEvent
    fun join(e:PlayerJoinEvent) {
        val player = e.player
        val uuid = player.uniqueId
        if (Judger.isDatabaseEnabled())
        {
            player.setupDataContainer()
            // An unset key reads as null, which becomes the string "null", so only absent keys are
            // set and existing progress is kept.
            if (player.getDataContainer().get("day").toString() == "null"){
                player.getDataContainer().set("day",0)
            }
            if (player.getDataContainer().get("lastDay").toString() == "null") {
                // For example, if getWeekOfDate gives "3", lastDay is stored as "2".
                player.getDataContainer().set("lastDay",(DateUtils.getWeekOfDate(Date()).toInt() - 1).toString())
            }
        } else {
            val file = File("plugins/SevenDaysSign/data/${player.uniqueId}.yml")
            // An existing file is left untouched, so rejoining never resets progress.
            // createNewFile needs the data directory made in onEnable.
            if (!file.exists()) {
                file.createNewFile()
                file.appendText("day: '0'\n")
                file.appendText("lastDay: '${DateUtils.getWeekOfDate(Date()).toInt() - 1}'\n")
            }
        }
    }

    @SubscribeEvent
    fun quit(e:PlayerQuitEvent) {
        val player = e.player
        // Only the database path holds a container, so file storage has nothing to release.
        if (Judger.isDatabaseEnabled()) player.releaseDataContainer()
    }
}
