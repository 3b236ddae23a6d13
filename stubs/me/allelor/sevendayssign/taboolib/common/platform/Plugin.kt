// Stand-in for TabooLib's Plugin and Awake (relocated): the plug-in object and functions run at a stage.
package me.allelor.sevendayssign.taboolib.common.platform

import me.allelor.sevendayssign.taboolib.common.LifeCycle

abstract class Plugin {

    open fun onEnable() {}

    open fun onDisable() {}
}

@Target(AnnotationTarget.FUNCTION)
annotation class Awake(val value: LifeCycle)
