/*
 * Tests that drive the plugin through the console lines of Example.kt and check the printed
 * output, the local data files and the config. The plugin is started once, after plugins/ is
 * wiped. Every test then shares that instance, the console's player map and the data folder, so
 * each test uses its own player name. capture collects everything printed while a block and the
 * given lines run.
 */
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream
import java.time.LocalDate
import java.util.Calendar
import java.util.Date
import kotlin.test.*

import me.allelor.sevendayssign.SevenDaysSign
import me.allelor.sevendayssign.guis.Gui
import me.allelor.sevendayssign.utils.DateUtils
import me.allelor.sevendayssign.utils.Judger
import me.allelor.sevendayssign.utils.Reward

import org.bukkit.Bukkit
import org.bukkit.configuration.file.YamlConfiguration
import org.bukkit.entity.Player
import org.junit.jupiter.api.BeforeAll

/**
 * The block runs before the lines. System.out is put back in finally, so a failing block or line
 * still restores it and the exception propagates.
 */
fun capture(vararg lines: String, block: () -> Unit = {}): String {
    val bytes = ByteArrayOutputStream()
    val out = System.out
    System.setOut(PrintStream(bytes, true, "UTF-8"))
    try {
        block()
        lines.forEach(::console)
    } finally {
        System.setOut(out)
    }
    return bytes.toString("UTF-8")
}

/**
 * The file name is the offline UUID from the Player stub, so dataPath("Bob") is the same file for
 * every Player("Bob").
 */
fun dataPath(name: String) = File("plugins/SevenDaysSign/data/${Player(name).uniqueId}.yml")

fun dataFile(name: String) = YamlConfiguration.loadConfiguration(dataPath(name))

val weekday = DateUtils.getWeekOfDate(Date())
val date = LocalDate.now().toString()

class PluginTest {
    companion object {
        lateinit var started: String

        @BeforeAll @JvmStatic
        fun start() {
            File("plugins").deleteRecursively()
            started = capture { startServer() }
        }
    }

    @Test
    fun startAndStop() {
        assertContains(started, "[SevenDaysSign] 龙之七日签到-已加载!\n[SevenDaysSign] 已启用本地存储!")
        for (file in listOf("config.yml", "gui.yml", "data")) assertTrue(File("plugins/SevenDaysSign/$file").exists())
        assertTrue(SevenDaysSign.config.getStringList("rewards.7").isNotEmpty())
        // The disable is followed by a fresh start, so tests that run after this one still have an
        // enabled plugin.
        assertContains(capture {
            Bukkit.getPluginManager().disablePlugin(Bukkit.getPluginManager().getPlugin("SevenDaysSign")!!)
            startServer()
        }, "龙之七日签到-已卸载!")
    }

    @Test
    fun joinKeepsRecord() {
        capture("join Bob")
        assertEquals("0", dataFile("Bob").getString("day"))
        // A first join stores lastDay as one less than today's weekday number: Monday "1" gives
        // "0" and Sunday "7" gives "6".
        assertEquals((weekday.toInt() - 1).toString(), dataFile("Bob").getString("lastDay"))
        // The record is overwritten on disk, and a quit and rejoin must keep day 3. This shows
        // that a join loads an existing record rather than resetting it.
        dataPath("Bob").writeText("day: '3'\nlastDay: '1'\n")
        capture("quit Bob", "join Bob")
        assertEquals("3", dataFile("Bob").getString("day"))
    }

    @Test
    fun signIn() {
        capture("join Cat")
        dataPath("Cat").writeText("day: '0'\nlastDay: '$weekday'\n")
        assertContains(capture("click Cat"), """
            Cat issued server command: /me 完成了第1天签到
            Cat issued server command: /give @s minecraft:bread 8 [op]
            CONSOLE issued server command: /say 有玩家完成了第1天签到 [op]
        """.trimIndent())
        assertEquals(listOf("1", date), listOf(dataFile("Cat").getString("day"), dataFile("Cat").getString("lastDay")))
        assertEquals("[Cat] §c你今天已经签到过了, 明天再来吧!\n", capture("click Cat"))
        // A click with any identifier other than the default one prints nothing.
        assertEquals("", capture("click Cat Other"))
    }

    @Test
    fun sevenDayGui() {
        // Keeps the YAML printed by the PacketSender stub after the GUI file header and parses it
        // up to the next DragonCore line.
        val sent = capture("join Dan", "click Dan").substringAfter("GUI/qq1234567890_sds_qiandao.yml:\n")
        val gui = YamlConfiguration().apply { loadFromString(sent.substringBefore("[DragonCore")) }
        assertEquals(listOf("&7已领取", "&e明日可领取") + List(5) { "&c未达到" }, Gui.sevenDaysOption.map { gui.getString(it) })
        assertContains(sent, "[DragonCore -> Dan] open GUI qq1234567890_sds_qiandao")
        // capture runs the block first, so the GUI is opened for Eve before her join line is
        // handled.
        capture("join Eve") { Gui.openGui(Player("Eve")) }.let { assertContains(it, "texts: '&a可领取'") }
    }

    @Test
    fun placeholder() {
        // An unknown sds parameter gives an empty string. A placeholder with no registered
        // expansion is left as typed.
        assertEquals("[0||%other_day%]\n", capture("join Fay", "papi Fay [%sds_day%|%sds_x%|%other_day%]"))
    }

    @Test
    fun weekdayNumbers() {
        val sunday = Calendar.getInstance().apply { set(2026, Calendar.DECEMBER, 20) }.time
        assertEquals("7", DateUtils.getWeekOfDate(sunday))
        // 86,400,000 ms is one day, so the day after a Sunday (7) must be 1.
        assertEquals("1", DateUtils.getWeekOfDate(Date(sunday.time + 86_400_000)))
    }

    @Test
    fun rewardOpAndUnknownType() {
        val player = Player("Gus")
        // The config is changed in place. The unknown type prints nothing, the op line runs with
        // [op], and the player's op flag is the same afterwards in both cases.
        SevenDaysSign.config["rewards.8"] = listOf("unknown;say no", "op;say yes")
        assertEquals("Gus issued server command: /say yes [op]\n", capture { Reward.dispatchCommand(player, "8") })
        assertFalse(player.isOp)
        player.isOp = true
        Reward.dispatchCommand(player, "8")
        assertTrue(player.isOp)
    }

    @Test
    fun databaseSwitch() {
        assertFalse(Judger.isDatabaseEnabled())
        SevenDaysSign.config["databaseEnable"] = true
        SevenDaysSign.config["database"] = null
        assertFalse(Judger.isDatabaseEnabled())
    }
}
