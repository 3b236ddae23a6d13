/*
 * Converts a date into a weekday number string, from Monday "1" through Sunday "7".
 */
package me.allelor.sevendayssign.utils

import java.util.Calendar
import java.util.Date

object DateUtils {

    private val weekDays = listOf("7", "1", "2", "3", "4", "5", "6")

    fun getWeekOfDate(date: Date): String {
        val cal = Calendar.getInstance()
        cal.time = date
        // Calendar gives Sunday as 1, so index 0 maps to "7".
        var w = cal.get(Calendar.DAY_OF_WEEK) - 1
        if (w < 0) w = 0
        return weekDays[w]
    }
}
