/*
 * Entry object for the plugin. On enable it chooses storage using Judger.isDatabaseEnabled: either
 * it binds the player database to the config's database section, or it falls back to per-player
 * YAML files under plugins/SevenDaysSign/data. It then registers the day placeholder and records
 * the data folder that Gui reads gui.yml from.
 */
package me.allelor.sevendayssign

import java.io.File

import me.allelor.sevendayssign.taboolib.common.platform.Plugin
import me.allelor.sevendayssign.taboolib.common.platform.function.info
import me.allelor.sevendayssign.taboolib.expansion.setupPlayerDatabase
import me.allelor.sevendayssign.taboolib.module.configuration.Config
import me.allelor.sevendayssign.taboolib.module.configuration.Configuration
import me.allelor.sevendayssign.taboolib.platform.BukkitPlugin
import me.allelor.sevendayssign.utils.Judger
import me.allelor.sevendayssign.utils.PlaceholderHook
import me.allelor.sevendayssign.utils.PlayerInfo

object SevenDaysSign : Plugin() {

    val plugin: BukkitPlugin by lazy { BukkitPlugin.getInstance() }

    @Config
    lateinit var config: Configuration
        private set

    @Config("gui.yml")
    lateinit var defaultGuiFile: Configuration // 默认文件为 gui.yml
        private set

    lateinit var dataFolder: File

    override fun onEnable() {
        info("龙之七日签到-已加载!")

        if (Judger.isDatabaseEnabled()) {
            // The !! throws if the database is enabled but the config has no database section,
            // which ends onEnable before dataFolder is assigned.
            val databaseSection = config.getConfigurationSection("database")!!
            setupPlayerDatabase(databaseSection, "sevendayssign")
            info("已启用数据库存储!")
        } else {
            info("已启用本地存储!")
        }

        // The path is resolved against the server's working directory, and mkdir creates only this
        // last folder, not missing parents.
        val storageDir = File("plugins/SevenDaysSign/data")
        if (!storageDir.exists()) storageDir.mkdir()

        PlaceholderHook.register("day") {PlayerInfo.getNowDay(it)}

        // This is assigned last, so Gui.openGui must not run before onEnable completes, or reading
        // dataFolder throws UninitializedPropertyAccessException.
        dataFolder = me.allelor.sevendayssign.taboolib.common.platform.function.dataFolder
    }

    override fun onDisable() {
        info("龙之七日签到-已卸载!")
    }
}
