/*
 * Shows the chat for one location, which must arrive as longitude and latitude intent extras;
 * without them the screen closes at once. onCreate rounds the coordinates into a key, stamps a
 * last-seen date for it in the injected settings, opens a ChatSocket with the location and locale
 * in the query, and centres the map on the rounded point. The send button passes the input text to
 * that socket, and the adapter calls back here when a received message is long-pressed. onDestroy
 * closes the socket and stamps the same key again, and every lifecycle call is forwarded to the
 * MapView.
 */
package cc.valnerio.astroweather.Astroweather

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.PopupMenu

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cc.valnerio.astroweather.Astroweather.Model.AstroChatAdapter
import cc.valnerio.astroweather.Astroweather.Model.AstroChatAdapterListener
import cc.valnerio.astroweather.Astroweather.Model.AstroChatResponse
import cc.valnerio.astroweather.Common.showAlert
import cc.valnerio.astroweather.R
import unnamed.SettingsBundle

import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.LatLng

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.launch

import java.lang.ref.WeakReference
import java.net.URI
import java.util.Date
import java.util.Locale
import java.util.Timer

import javax.inject.Inject

@AndroidEntryPoint
class AstroChatActivity : Hilt_AstroChatActivity(), AstroChatAdapterListener {
    /**
     * Reads the lazy delegate, so the first call (from onCreate) builds the adapter with this
     * activity as its listener.
     */
    fun getAdapter(): AstroChatAdapter {
        return adapter.value
    }
    /**
     * Adapter callback for server messages only: item 0 copies the text to the clipboard, and item
     * 1 puts it into the input field to be edited or resent, without sending it.
     */
    override fun chatBubbleLongClick(message: AstroChatResponse.Message, view: View) {
        val popupMenu = PopupMenu(this, view)
        // The item ids given here, 0 and 1, must match the branches of the when below.
        popupMenu.menu.add(0, 0, 0, R.string.copy)
        popupMenu.menu.add(0, 1, 1, R.string.send)
        popupMenu.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem): Boolean {
                when (item.itemId) {
                    0 -> {
                        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        clipboard.setPrimaryClip(ClipData.newPlainText(null, message.text))
                    }
                    1 -> {
                        messageInput?.setText(message.text)
                    }
                }
                // Both items report the click as handled.
                return true
            }
        })
        popupMenu.show()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_astro_chat)
        // The layout must contain each of these ids, because !! throws if a view is missing.
        listView = findViewById<RecyclerView>(R.id.chat_listView)!!
        listView.layoutManager = LinearLayoutManager(this)
        listView.adapter = getAdapter()
        messageInput = findViewById(R.id.chat_edit)
        sendButton = findViewById<Button>(R.id.chat_sendButton)!!
        mapView = findViewById<MapView>(R.id.chat_mapView)!!
        // The MapView must get onCreate with the saved state before any of the other forwarded
        // lifecycle calls.
        mapView.onCreate(savedInstanceState)
        // Returning here skips the socket, the settings write and locationKey, so onDestroy then
        // writes nothing.
        if (!intent.hasExtra("longitude") || !intent.hasExtra("latitude")) {
            finish()
            return
        }
        sendButton.isEnabled = false
        val longitude = intent.getDoubleExtra("longitude", 0.0)
        val latitude = intent.getDoubleExtra("latitude", 0.0)
        // Rounds to whole degrees with longitude first, e.g. 116.4 and 39.9 give "116 40"; nearby
        // points share a key, and Locale.US keeps the digits and sign ASCII.
        val key = String.format(Locale.US, "%.0f %.0f", longitude, latitude)
        settingsManager.settings.chatLastSeen.put(key, Date())
        settingsManager!!.save(this)
        // Kept so that onDestroy stamps exactly the same key.
        locationKey = key
        // The query values are appended unencoded; Locale.getDefault() gives a form such as en_US.
        // The system property astroweather.chatUrl points runs and tests at another chat server.
        val socket = ChatSocket(this, URI.create(
            System.getProperty("astroweather.chatUrl", "wss://skychat.example:8585/chat") +
                    "?longitude=" +
                    longitude +
                    "&latitude=" +
                    latitude +
                    "&locale=" +
                    Locale.getDefault()
        ))
        chatSocket = socket
        // Turns off the ping-based connection lost detection
        socket.setConnectionLostTimeout(0)
        // If connect throws, the alert's dismissal finishes the activity.
        try {
            chatSocket?.connect()
        } catch (t: Throwable) {
            sendButton.isEnabled = false
            showAlert(t.localizedMessage ?: getString(R.string.status_haseError), null, null) {
                finish()
            }
        }
        // Weak, so the click listener and the coroutine do not hold the activity alive.
        val reference = WeakReference(this)
        sendButton.setOnClickListener(SendClickListener(reference))
        // Same rounding as the key, parsed back, e.g. 39.9 becomes 40.0; LatLng takes latitude
        // first.
        val roundedLongitude = String.format(Locale.US, "%.0f", longitude).toDouble()
        val roundedLatitude = String.format(Locale.US, "%.0f", latitude).toDouble()
        // Runs in lifecycleScope, so it is cancelled if the activity is destroyed first.
        lifecycleScope.launch {
            val activity = reference.get() ?: return@launch
            activity.mapView.map.moveCamera(
                CameraUpdateFactory.newLatLng(LatLng(roundedLatitude, roundedLongitude))
            )
        }
    }
    /**
     * The socket is closed before the last-seen time is stamped, and mapView.onDestroy runs after
     * super.
     */
    override fun onDestroy() {
        refreshTimer?.cancel()
        refreshTimer = null
        val key = locationKey
        try {
            // Errors on close are swallowed so that the last-seen write below still runs.
            chatSocket?.close()
        } catch (ignored: Throwable) {
        }
        key?.let {
            settingsManager.settings.chatLastSeen.put(it, Date())
            settingsManager!!.save(this)
        }
        chatSocket = null
        super.onDestroy()
        mapView.onDestroy()
    }
    override fun onLowMemory() {
        super.onLowMemory()
        mapView.onLowMemory()
    }
    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }
    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }
    override fun onSaveInstanceState(outState: Bundle) {
        // The map writes its state into the bundle before super saves the rest.
        mapView!!.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }
    override fun onStart() {
        super.onStart()
    }
    override fun onStop() {
        super.onStop()
    }
    /**
     * A nested class with only a weak reference, so a pending click cannot leak the activity.
     */
    private class SendClickListener(listener: WeakReference<AstroChatActivity>):
        View.OnClickListener {
        val weakListener: WeakReference<AstroChatActivity>
        /**
         * Reads and clears the input, hides the keyboard, then sends the raw string through the
         * socket.
         */
        override fun onClick(v: View) {
            val activity = weakListener.get() ?: return
            val messageInput = activity.messageInput ?: return
            val text = messageInput.text.toString()
            messageInput.setText("")
            messageInput.requestFocus()
            (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(messageInput.windowToken, 0)
            // Sends nothing once onDestroy has nulled chatSocket.
            activity.chatSocket?.send(text)
        }
        init {
            weakListener = listener
        }
    }
    @Inject
    lateinit var settingsManager: SettingsBundle
    private lateinit var listView: RecyclerView
    private var messageInput: EditText? = null
    private lateinit var sendButton: Button
    private lateinit var mapView: MapView
    /**
     * Set in onCreate and nulled in onDestroy.
     */
    private var chatSocket: ChatSocket? = null
    private var locationKey: String? = null
    private var refreshTimer: Timer? = null
    /**
     * Lazy, so the adapter is built on the first getAdapter call.
     */
    private val adapter = lazy { AstroChatAdapter(this@AstroChatActivity) }
    companion object {
        const val NO_FLAGS = 0
    }
}
