// Stand-in for TabooLib's player database expansion (relocated), over MariaDB's JDBC driver.
package me.allelor.sevendayssign.taboolib.expansion

import java.sql.Connection
import java.sql.DriverManager
import java.util.UUID

import org.bukkit.configuration.file.YamlConfiguration
import org.bukkit.entity.Player

/**
 * Connects only to MariaDB, while TabooLib's expansion also offers SQLite; setupPlayerDatabase
 * must run before any container is built, because each container loads all its rows when created
 * and each set writes straight through with REPLACE.
 */
private lateinit var connection: Connection
private lateinit var tableName: String
private val containers = HashMap<UUID, DataContainer>()

fun setupPlayerDatabase(section: YamlConfiguration, table: String) {
    val url = "jdbc:mariadb://${section.getString("host")}:${section.getString("port")}/${section.getString("database")}"
    connection = DriverManager.getConnection(url, section.getString("user"), section.getString("password"))
    tableName = table
    connection.createStatement().use {
        it.execute("CREATE TABLE IF NOT EXISTS `$table` (player VARCHAR(36) NOT NULL, data_key VARCHAR(64) NOT NULL, data_value TEXT, PRIMARY KEY (player, data_key))")
    }
}

class DataContainer(private val player: UUID) {

    private val values = HashMap<String, String>()

    init {
        connection.prepareStatement("SELECT data_key, data_value FROM `$tableName` WHERE player = ?").use {
            it.setString(1, player.toString())
            val rows = it.executeQuery()
            while (rows.next()) values[rows.getString(1)] = rows.getString(2)
        }
    }

    operator fun get(key: String): String? = values[key]

    operator fun set(key: String, value: Any) {
        values[key] = value.toString()
        connection.prepareStatement("REPLACE INTO `$tableName` (player, data_key, data_value) VALUES (?, ?, ?)").use {
            it.setString(1, player.toString())
            it.setString(2, key)
            it.setString(3, value.toString())
            it.executeUpdate()
        }
    }
}

fun Player.setupDataContainer() {
    containers[uniqueId] = DataContainer(uniqueId)
}

fun Player.getDataContainer(): DataContainer = containers.getValue(uniqueId)

fun Player.releaseDataContainer() {
    containers.remove(uniqueId)
}
