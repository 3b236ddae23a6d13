/*
 * Exposes plugin values to PlaceholderAPI under the "sds" identifier, and registers itself at
 * enable only when PlaceholderAPI is installed. Other code adds handlers with register(params,
 * func). onPlaceholderRequest then calls the handler whose key equals the requested params, and
 * returns an empty string for unknown keys.
 */
package me.allelor.sevendayssign.utils

import me.clip.placeholderapi.expansion.PlaceholderExpansion
import me.allelor.sevendayssign.taboolib.common.LifeCycle
import me.allelor.sevendayssign.taboolib.common.platform.Awake

import org.bukkit.Bukkit
import org.bukkit.entity.Player

object PlaceholderHook : PlaceholderExpansion() {

    @Awake(LifeCycle.ENABLE)
    fun init() {
        if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null) {
            // This no-argument call is PlaceholderExpansion's own registration, not the
            // two-argument overload below.
            register()
        }
    }

    override fun getIdentifier(): String {
        return "sds"
    }

    override fun getAuthor(): String {
        return "sample-author"
    }

    override fun getVersion(): String {
        return "1.0.0"
    }

    override fun onPlaceholderRequest(player: Player, params: String): String {
        for (papi in papiMap) {
            if (params == papi.key)
                return papi.value(player)
        }
        return ""
    }

    private val papiMap = HashMap<String, (Player) -> String>()

    fun register(params: String, func: (Player) -> String) {
        // Registering the same key again replaces the earlier handler.
        papiMap.put(params, func)
    }
}
