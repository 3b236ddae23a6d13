// Stand-in for TabooLib's configuration module (relocated), built on the YamlConfiguration stand-in.
package me.allelor.sevendayssign.taboolib.module.configuration

import java.io.File

import org.bukkit.configuration.file.YamlConfiguration

@Target(AnnotationTarget.FIELD)
annotation class Config(val value: String = "config.yml")

enum class Type { YAML }

class Configuration : YamlConfiguration() {

    fun loadFromFile(file: File) = load(file)

    fun saveToFile(file: File) = save(file)

    companion object {
        fun empty(type: Type = Type.YAML) = Configuration()
    }
}
