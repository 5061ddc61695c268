/*
 * A chat entry with a type, text, time and optional sender; isValid accepts only the admin and
 * text types, so reports fail it.
 */
package cc.valnerio.astroweather.Astroweather.Model

import java.util.Date

interface ChatMessage {
    val type: Int

    val text: String

    val time: Date

    val sender: String?

    val isValid: Boolean
        get() = type == TYPE_ADMIN || type == TYPE_TEXT

    companion object {
        const val TYPE_ADMIN = 1
        const val TYPE_TEXT = 2
        const val TYPE_REPORT = 3
    }
}
