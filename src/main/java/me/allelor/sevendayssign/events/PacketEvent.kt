/*
 * Handles the DragonCore custom packet from the sign button. If the player has not signed today,
 * it advances the stored day by one, records the last sign, runs the reward commands for the new
 * day and reopens the GUI. Otherwise it sends the isSigned message.
 */
package me.allelor.sevendayssign.events

import eos.moe.dragoncore.api.gui.event.CustomPacketEvent

import me.allelor.sevendayssign.guis.Gui
import me.allelor.sevendayssign.taboolib.common.platform.event.SubscribeEvent
import me.allelor.sevendayssign.taboolib.module.chat.colored
import me.allelor.sevendayssign.taboolib.platform.util.asLangText
import me.allelor.sevendayssign.utils.Judger
import me.allelor.sevendayssign.utils.PlayerInfo
import me.allelor.sevendayssign.utils.Reward

object PacketEvent{

    @SubscribeEvent
    fun clickSignButton(e:CustomPacketEvent) {
        // Packets with any other identifier are ignored.
        if (e.identifier != "SevenDaysSign_Sign") {return}
        val player = e.player
        if (!Judger.isPlayerSignedToDay(player)) {
            val nowDay = PlayerInfo.getNowDay(player)
            // The day is stored as a string, so "2" becomes "3"; toInt throws if the stored value
            // is not numeric.
            val nextDay = (nowDay.toInt() + 1).toString()
            // The day and last-sign updates happen before rewards and reopening, so openGui sees
            // the new day and the signed state.
            PlayerInfo.changeNowDay(player, nextDay)
            PlayerInfo.changeLast(player)
            Reward.dispatchCommand(player, nextDay)
            player.closeInventory()
            Gui.openGui(player)
        } else {
            player.sendMessage(player.asLangText("isSigned").colored())
        }
    }
}
