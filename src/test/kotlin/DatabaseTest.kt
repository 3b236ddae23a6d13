/*
 * Integration test of database storage against a MariaDB server on localhost (user, password and
 * database as in the config it writes). It drops the table, plays a console session, restarts the
 * plugin, and checks both the output and the rows left in the table. It uses capture, console,
 * startServer and date from the other files.
 */
import java.io.File
import java.sql.DriverManager
import kotlin.test.*

import org.bukkit.Bukkit
import org.bukkit.entity.Player

class DatabaseTest {

    @Test
    fun playerDataInDatabase() {
        File("plugins").deleteRecursively()
        File("plugins/SevenDaysSign").mkdirs()
        // Written before start-up, and releaseResourceFile only writes files that are missing, so
        // this config wins over the bundled one.
        File("plugins/SevenDaysSign/config.yml").writeText(
            "databaseEnable: true\ndatabase: {host: localhost, port: 3306, user: sds, password: sds, database: sevendayssign}\n"
        )
        DriverManager.getConnection("jdbc:mariadb://localhost:3306/sevendayssign", "sds", "sds").use { db ->
            db.createStatement().use { it.execute("DROP TABLE IF EXISTS sevendayssign") }
            val out = capture("join Steve", "click Steve", "quit Steve", "join Steve", "papi Steve %sds_day%", "join Alex", "papi Alex %sds_day%") {
                startServer()
            }
            assertContains(out, "已启用数据库存储!")
            // The two papi lines print Steve's day after his sign-in and rejoin (1) and Alex's day
            // as a new player (0), each on its own line.
            assertContains(out, "\n1\n0\n")
            // Disabling and re-enabling the plugin before rejoining means Steve's day 1 and the
            // refused second click must come from the stored data.
            val restarted = capture("join Steve", "papi Steve %sds_day%", "click Steve") {
                Bukkit.getPluginManager().disablePlugin(Bukkit.getPluginManager().getPlugin("SevenDaysSign")!!)
                startServer()
            }
            assertContains(restarted, "1\n[Steve] §c你今天已经签到过了")
            // Rows are keyed by the offline UUID of the name, the same value the Player stub
            // gives.
            val values = db.prepareStatement("SELECT data_key, data_value FROM sevendayssign WHERE player = ?").use {
                it.setString(1, Player("Steve").uniqueId.toString())
                val rows = it.executeQuery()
                generateSequence { if (rows.next()) rows.getString(1) to rows.getString(2) else null }.toMap()
            }
            assertEquals(mapOf("day" to "1", "lastDay" to date), values)
        }
    }
}
