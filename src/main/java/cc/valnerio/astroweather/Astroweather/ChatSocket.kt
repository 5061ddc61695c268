package cc.valnerio.astroweather.Astroweather

import android.widget.Button

import cc.valnerio.astroweather.Astroweather.Model.AstroChatResponse
import cc.valnerio.astroweather.Astroweather.Model.ChatMessage
import cc.valnerio.astroweather.Astroweather.Model.OutMessage
import cc.valnerio.astroweather.Common.showAlert
import cc.valnerio.astroweather.R

import com.google.gson.JsonParseException

import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake

import java.lang.ref.WeakReference
import java.net.URI
import java.util.Date

/**
 * The chat room's connection. Text goes out as typed; the server sends each batch of messages as
 * a JSON AstroChatResponse. The socket calls back on its own thread, so every change to the screen
 * is posted to the activity's main thread. The activity is held weakly, as by its other listeners.
 */
class ChatSocket(activity: AstroChatActivity, serverUri: URI) : WebSocketClient(serverUri) {
    private val activityRef = WeakReference(activity)

    /**
     * Runs block on the main thread, and never once the activity is gone, finishing or destroyed.
     * The check runs after the post, because the activity can close while the block waits.
     */
    private fun onScreen(block: (AstroChatActivity) -> Unit) {
        val activity = activityRef.get() ?: return
        activity.runOnUiThread {
            if (!activity.isFinishing && !activity.isDestroyed) block(activity)
        }
    }

    /**
     * The send button stays disabled until the room is joined.
     */
    override fun onOpen(handshakedata: ServerHandshake) {
        onScreen { it.findViewById<Button>(R.id.chat_sendButton)!!.isEnabled = true }
    }

    /**
     * Reports and unknown types are left out, as ChatMessage.isValid says; a message that is not
     * an AstroChatResponse is dropped.
     */
    override fun onMessage(message: String) {
        // A malformed frame and a null result both end here, so one bad message neither touches
        // the screen nor ends the connection.
        val response = try {
            AstroChatResponse.gson.fromJson(message, AstroChatResponse::class.java)
        } catch (e: JsonParseException) {
            null
        } ?: return
        // The list is filtered on the socket thread, so the main thread only appends.
        val messages: List<ChatMessage> = response.messages.filter { it.isValid }
        onScreen { it.getAdapter().appendMessages(messages) }
    }

    /**
     * The server passes a message on to the room's other members only, so the sender's own copy
     * is added here.
     */
    override fun send(text: String) {
        // The local copy is added only after super.send returns, so a send that throws shows
        // nothing.
        super.send(text)
        val sent = OutMessage(ChatMessage.TYPE_TEXT, Date(), text)
        onScreen { it.getAdapter().appendMessages(listOf(sent)) }
    }

    /**
     * A lost connection ends the visit like a failed connect: an alert, then the screen closes.
     * Closing from onDestroy finds the activity finishing and shows nothing.
     */
    override fun onClose(code: Int, reason: String?, remote: Boolean) {
        onScreen {
            it.findViewById<Button>(R.id.chat_sendButton)!!.isEnabled = false
            // An empty reason counts as none, so the alert shows only its title.
            it.showAlert(it.getString(R.string.status_haseError), reason?.ifEmpty { null }, null) { it.finish() }
        }
    }

    /**
     * onClose follows every error, and reports it.
     */
    override fun onError(ex: Exception) {
    }
}
