// Stand-in for PlaceholderAPI: the plug-in and the replacement of %identifier_params% by registered expansions.
package me.clip.placeholderapi

import me.clip.placeholderapi.expansion.PlaceholderExpansion

import org.bukkit.entity.Player
import org.bukkit.plugin.java.JavaPlugin

object PlaceholderAPI {

    internal val expansions = HashMap<String, PlaceholderExpansion>()

    fun setPlaceholders(player: Player, text: String): String = Regex("%([^%_]+)_([^%]*)%").replace(text) {
        expansions[it.groupValues[1]]?.onPlaceholderRequest(player, it.groupValues[2]) ?: it.value
    }
}

class PlaceholderAPIPlugin : JavaPlugin("PlaceholderAPI")
