// Stand-in for Bukkit's YamlConfiguration: a tree of maps on SnakeYAML, read and written by dotted paths.
package org.bukkit.configuration.file

import java.io.File
import java.io.Reader

import org.yaml.snakeyaml.DumperOptions
import org.yaml.snakeyaml.Yaml

@Suppress("UNCHECKED_CAST")
open class YamlConfiguration(private val root: MutableMap<String, Any?> = LinkedHashMap()) {

    /**
     * deep is ignored here and only top-level keys come back. In Bukkit, deep = true also returns
     * the nested paths.
     */
    fun getKeys(deep: Boolean): Set<String> = root.keys

    operator fun get(path: String): Any? = path.split('.').fold<String, Any?>(root) { node, key -> (node as? Map<*, *>)?.get(key) }

    // Creates the sections on the way; null removes the key.
    operator fun set(path: String, value: Any?) {
        val keys = path.split('.')
        var node = root
        for (key in keys.dropLast(1)) node = node.getOrPut(key) { LinkedHashMap<String, Any?>() } as MutableMap<String, Any?>
        if (value == null) node.remove(keys.last()) else node[keys.last()] = value
    }

    fun getString(path: String): String? = get(path)?.toString()

    fun getBoolean(path: String): Boolean = get(path) == true

    /**
     * Every list item is turned into a string here. Bukkit keeps only strings and primitive
     * wrappers.
     */
    fun getStringList(path: String): List<String> = (get(path) as? List<*>)?.map { it.toString() } ?: emptyList()

    fun getConfigurationSection(path: String): YamlConfiguration? =
        (get(path) as? MutableMap<String, Any?>)?.let { YamlConfiguration(it) }

    // Keys are read as strings, so `rewards.1` finds `1:` and `'1':`.
    fun loadFromString(text: String) {
        root.clear()
        root.putAll(stringKeys(Yaml().load<Any?>(text) as? Map<*, *> ?: emptyMap<String, Any?>()) as Map<String, Any?>)
    }

    fun saveToString(): String = Yaml(DumperOptions().apply { defaultFlowStyle = DumperOptions.FlowStyle.BLOCK }).dump(root)

    fun load(file: File) = loadFromString(file.readText())

    fun save(file: File) = file.writeText(saveToString())

    private fun stringKeys(node: Any?): Any? = when (node) {
        is Map<*, *> -> node.entries.associateTo(LinkedHashMap()) { it.key.toString() to stringKeys(it.value) }
        is List<*> -> node.map { stringKeys(it) }
        else -> node
    }

    companion object {
        fun loadConfiguration(file: File) = loadConfiguration(file.reader())

        fun loadConfiguration(reader: Reader) = YamlConfiguration().apply { loadFromString(reader.use { it.readText() }) }
    }
}
