// Stand-in for TabooLib's language files (relocated): texts from lang/zh_CN.yml in the data folder.
package me.allelor.sevendayssign.taboolib.platform.util

import me.allelor.sevendayssign.taboolib.common.platform.function.releaseResourceFile
import me.allelor.sevendayssign.taboolib.module.configuration.Configuration

import org.bukkit.command.CommandSender

fun CommandSender.asLangText(node: String): String =
    Configuration.empty().apply { loadFromFile(releaseResourceFile("lang/zh_CN.yml")) }.getString(node) ?: node
