// Stand-in for TabooLib's chat module (relocated): colour codes.
package me.allelor.sevendayssign.taboolib.module.chat

fun String.colored(): String = replace(Regex("&([0-9a-fk-orA-FK-OR])"), "§$1")
