/*
 * A message written locally with no sender, which the adapter shows with the outgoing layout.
 */
package cc.valnerio.astroweather.Astroweather.Model

import java.util.Date

class OutMessage(override val type: Int, override val time: Date, override val text: String) : ChatMessage {
    override val sender: String?
        get() = null
}
