// Stand-in for PlaceholderAPI's PlaceholderExpansion: answers placeholders under its identifier once registered.
package me.clip.placeholderapi.expansion

import me.clip.placeholderapi.PlaceholderAPI

import org.bukkit.entity.Player

abstract class PlaceholderExpansion {

    abstract fun getIdentifier(): String

    abstract fun getAuthor(): String

    abstract fun getVersion(): String

    open fun onPlaceholderRequest(player: Player, params: String): String? = null

    fun register(): Boolean {
        PlaceholderAPI.expansions[getIdentifier()] = this
        return true
    }
}
