/*
 * Holds a server reply as a status and a list of messages, to be parsed by the shared Gson, which
 * reads every Date field through SecondsToDateTypeAdapter.
 */
package cc.valnerio.astroweather.Astroweather.Model

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import java.util.Date

class AstroChatResponse(val status: Int,
                        val messages: List<Message>) {
    class Message(override val type: Int,
                  override val time: Date,
                  override val sender:
                      String, override val text: String):
        ChatMessage
    companion object {
        val gson: Gson = GsonBuilder().registerTypeAdapter(
            Date::class.java, SecondsToDateTypeAdapter()).create()
    }
}
