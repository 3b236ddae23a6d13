// Stand-in for TabooLib's LifeCycle (relocated): the stage an @Awake function runs at.
package me.allelor.sevendayssign.taboolib.common

enum class LifeCycle { ENABLE }
