/*
 * Reads and writes each player's sign-in state: a progress value "day" and the last sign-in date
 * "lastDay". When the database is enabled, the state lives in the player's data container;
 * otherwise it lives in a YAML file under plugins/SevenDaysSign/data named by the player's UUID.
 * Each method picks the backend on every call. In the file branch, each method first creates a
 * missing file with defaults, so loading always finds one. Values are kept as strings, and
 * changeLast writes today's ISO date, which Judger compares with today.
 */
package me.allelor.sevendayssign.utils

import java.io.File
import java.time.LocalDate
import java.util.Date

import me.allelor.sevendayssign.taboolib.expansion.getDataContainer
import me.allelor.sevendayssign.taboolib.module.configuration.Configuration
import me.allelor.sevendayssign.taboolib.module.configuration.Type

import org.bukkit.entity.Player

object PlayerInfo {
    fun getNowDay(player: Player):String{
        if (Judger.isDatabaseEnabled()){
            return player.getDataContainer()["day"].toString()
        }else{
            val file = File("plugins/SevenDaysSign/data/${player.uniqueId}.yml")
            if (!file.exists()){
                file.createNewFile()
                file.appendText("day: '0'\n")
                // The default lastDay is a weekday number minus one. For example, a Wednesday
                // gives "3", so '2' is stored, which never equals an ISO date, so a new player
                // counts as not signed today.
                file.appendText("lastDay: '${DateUtils.getWeekOfDate(Date()).toInt()-1}'\n")
            }
            val config = Configuration.empty(type = Type.YAML)
            config.loadFromFile(file)
            // The !! throws if an existing file has no day key.
            return config.getString("day")!!
        }
    }
    fun changeNowDay(player: Player,day:String){
        if (Judger.isDatabaseEnabled()){
            player.getDataContainer()["day"] = day
        }else{
            val file = File("plugins/SevenDaysSign/data/${player.uniqueId}.yml")
            if (!file.exists()){
                file.createNewFile()
                file.appendText("day: '0'\n")
                file.appendText("lastDay: '${DateUtils.getWeekOfDate(Date()).toInt()-1}'\n")
            }
            val config = Configuration.empty(type = Type.YAML)
            config.loadFromFile(file)
            config["day"] = day
            // The whole loaded file is written back, so lastDay is kept.
            config.saveToFile(file)
        }
    }
    fun getLast(player: Player):String{
        if (Judger.isDatabaseEnabled()){
            return player.getDataContainer()["lastDay"].toString()
        }else{
            val file = File("plugins/SevenDaysSign/data/${player.uniqueId}.yml")
            if (!file.exists()){
                file.createNewFile()
                file.appendText("day: '0'\n")
                file.appendText("lastDay: '${DateUtils.getWeekOfDate(Date()).toInt()-1}'\n")
            }
            val config = Configuration.empty(type = Type.YAML)
            config.loadFromFile(file)
            return config.getString("lastDay")!!
        }
    }
    /**
     * This stores today's date, which isPlayerSignedToDay compares against.
     */
    fun changeLast(player: Player){
        if (Judger.isDatabaseEnabled()){
            player.getDataContainer()["lastDay"] = LocalDate.now().toString()
        }else{
            val file = File("plugins/SevenDaysSign/data/${player.uniqueId}.yml")
            if (!file.exists()){
                file.createNewFile()
                file.appendText("day: '0'\n")
                file.appendText("lastDay: '${DateUtils.getWeekOfDate(Date()).toInt()-1}'\n")
            }
            val config = Configuration.empty(type = Type.YAML)
            config.loadFromFile(file)
            config["lastDay"] = LocalDate.now().toString()
            config.saveToFile(file)
        }
    }
}
