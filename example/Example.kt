// The start: enables PlaceholderAPI and the main class plugin.yml names, runs console lines, disables at the end.

import eos.moe.dragoncore.api.gui.event.CustomPacketEvent

import me.clip.placeholderapi.PlaceholderAPI
import me.clip.placeholderapi.PlaceholderAPIPlugin

import org.bukkit.Bukkit
import org.bukkit.configuration.file.YamlConfiguration
import org.bukkit.entity.Player
import org.bukkit.event.player.PlayerJoinEvent
import org.bukkit.event.player.PlayerQuitEvent
import org.bukkit.plugin.java.JavaPlugin

/**
 * Shared by all console lines and keyed by the typed name, so lines for one name act on the same
 * Player object until quit removes it.
 */
private val players = HashMap<String, Player>()

fun startServer(): JavaPlugin {
    // Enabled first, so a lookup of PlaceholderAPI by name during the plugin's enable already
    // finds it.
    Bukkit.getPluginManager().enablePlugin(PlaceholderAPIPlugin())
    val description = YamlConfiguration.loadConfiguration(JavaPlugin::class.java.getResourceAsStream("/plugin.yml")!!.reader())
    val plugin = Class.forName(description.getString("main")).getDeclaredConstructor().newInstance() as JavaPlugin
    Bukkit.getPluginManager().enablePlugin(plugin)
    return plugin
}

fun console(line: String) {
    // The limit of 3 keeps spaces in the third word ("papi Steve a b" passes "a b"). An empty line
    // yields one word and gets the usage text.
    val words = line.trim().split(" ", limit = 3)
    if (words.size < 2) {
        println("usage: join|click|papi|quit NAME ...")
        return
    }
    // Runs before the command is chosen, so quitting an unseen name still finds an entry for
    // remove.
    val player = players.getOrPut(words[1]) { Player(words[1]) }
    when (words[0]) {
        "join" -> Bukkit.getPluginManager().callEvent(PlayerJoinEvent(player))
        "click" -> Bukkit.getPluginManager().callEvent(CustomPacketEvent(player, words.getOrElse(2) { "SevenDaysSign_Sign" }))
        "papi" -> println(PlaceholderAPI.setPlaceholders(player, words.getOrElse(2) { "" }))
        "quit" -> Bukkit.getPluginManager().callEvent(PlayerQuitEvent(players.remove(words[1])!!))
        else -> println("unknown command: ${words[0]}")
    }
}

fun main() {
    val plugin = startServer()
    generateSequence(::readlnOrNull).forEach(::console)
    Bukkit.getPluginManager().disablePlugin(plugin)
}
