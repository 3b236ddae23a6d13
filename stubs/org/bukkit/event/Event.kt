// Plain stand-in for Bukkit's Event, the base of every event the server calls.
package org.bukkit.event

open class Event
