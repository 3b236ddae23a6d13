// Stand-in for TabooLib's SubscribeEvent (relocated): marks a handler for its parameter's event class.
package me.allelor.sevendayssign.taboolib.common.platform.event

@Target(AnnotationTarget.FUNCTION)
annotation class SubscribeEvent
