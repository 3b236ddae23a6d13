// Plain stand-in for DragonCore's CustomPacketEvent: fired when the client's GUI sends a packet.
package eos.moe.dragoncore.api.gui.event

import org.bukkit.entity.Player
import org.bukkit.event.Event

class CustomPacketEvent(val player: Player, val identifier: String) : Event()
