/*
 * Builds and shows the seven-day sign GUI. It loads gui.yml from the plugin data folder,
 * overwrites each day's status text based on the player's stored day and the signed-today check,
 * then sends the modified YAML and an open request through DragonCore's PacketSender.
 */
package me.allelor.sevendayssign.guis

import eos.moe.dragoncore.network.PacketSender

import java.io.File

import me.allelor.sevendayssign.SevenDaysSign
import me.allelor.sevendayssign.utils.Judger
import me.allelor.sevendayssign.utils.PlaceholderHook
import me.allelor.sevendayssign.utils.PlayerInfo

import org.bukkit.configuration.file.YamlConfiguration
import org.bukkit.entity.Player

object Gui {

    /**
     * Entry i-1 is the status path for day i, so the list must keep seven entries in order for the
     * 1..7 loop.
     */
    val sevenDaysOption: List<String> = listOf("第一天状态.texts","第二天状态.texts","第三天状态.texts","第四天状态.texts","第五天状态.texts","第六天状态.texts","第七天状态.texts")

    fun openGui(player: Player) {
        val nowDay = PlayerInfo.getNowDay(player)
        // For example, a stored day of 2 gives nextDay 3: days 1-2 show claimed, day 3 is
        // claimable if not yet signed today, and days 4-7 show not reached.
        val nextDay = (nowDay.toInt() + 1)
        // The file is reloaded on every open and edited only in memory, so gui.yml on disk is
        // never changed.
        val gui = YamlConfiguration.loadConfiguration(File(SevenDaysSign.dataFolder,"gui.yml"))
        for (i in 1..7) {
            // If today is already signed and i equals nextDay, no branch matches and the
            // value from gui.yml is kept.
            when (true) {
                (nextDay == i && !Judger.isPlayerSignedToDay(player)) -> gui[sevenDaysOption[i - 1]] = "&a可领取"
                (i < nextDay) -> gui[sevenDaysOption[i - 1]] = "&7已领取"
                (i > nextDay) -> gui[sevenDaysOption[i - 1]] = "&c未达到"
                else -> {}
            }
        }
        PlaceholderHook.register("day") {PlayerInfo.getNowDay(it)}
        // The YAML path sent here and the GUI name opened next must stay matched.
        PacketSender.sendYaml(player,"GUI/qq1234567890_sds_qiandao.yml",gui)
        PacketSender.sendOpenGui(player,"qq1234567890_sds_qiandao")
    }
}
