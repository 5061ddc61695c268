/*
 * Feeds a RecyclerView with ChatMessage items, using one layout for OutMessage and another for
 * everything else. The list grows only through appendMessages and empties through clearMessages,
 * and each call sends the matching range notification. Binding compares each item with the one
 * before it to decide whether the sender and time headers show. Long presses reach the listener
 * through a weak reference, and only for server messages.
 */
package cc.valnerio.astroweather.Astroweather.Model

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cc.valnerio.astroweather.R

import unnamed.DateFormatter

import java.lang.ref.WeakReference

class AstroChatAdapter(listener: AstroChatAdapterListener) :
    RecyclerView.Adapter<AstroChatViewHolder>() {
    /**
     * New items go at the end, so the range starts at the old size, e.g. 5 existing plus 3 new
     * notifies (5, 3); an empty input returns without notifying.
     */
    fun appendMessages(messages: List<ChatMessage>) {
        if (messages.isEmpty()) {
            return
        }
        val count = this.messages.size
        this.messages.addAll(messages)
        notifyItemRangeInserted(count, messages.size)
    }
    /**
     * Swaps in a fresh empty list and then reports the old count as removed from position 0.
     */
    fun clearMessages() {
        if (messages.isEmpty()) {
            return
        }
        val count = messages.size
        messages = ArrayList<ChatMessage>()
        notifyItemRangeRemoved(0, count)
    }
    override fun getItemCount(): Int {
        return messages.size
    }
    override fun getItemViewType(position: Int): Int {
        val message = messages[position]
        return if (message is OutMessage) OUT else IN
    }
    /**
     * Holders are recycled, so each branch sets visibility both ways rather than relying on a
     * fresh view.
     */
    override fun onBindViewHolder(holder: AstroChatViewHolder, position: Int) {
        val message = messages[position]
        val previousMessage =
            if (position >= 1) messages[position - 1]
            else null
        val isOutMessage = message is OutMessage
        var hasTimeTextView = false
        var hasAuthorTextView = false
        holder.apply {
            // For incoming items the sender shows when it differs from the previous one; the first
            // item compares against null, so it shows its sender.
            if (!isOutMessage &&
                message.sender != previousMessage?.sender
            ) {
                holder.authorTextView.text = message.sender
                holder.authorTextView.visibility = View.VISIBLE
                hasAuthorTextView = true
            } else {
                holder.authorTextView.visibility = View.GONE
            }
            // Show the time when it is more than 10 minutes after the previous message
            if (!isOutMessage && (
                previousMessage == null ||
                    message.time.time - previousMessage.time.time > 600000L)
            ) {
                // The gap test is strict, so exactly 600000 ms keeps the time hidden, and the
                // first incoming item always shows it.
                holder.timeTextView.visibility = View.VISIBLE
                holder.timeTextView.text = DateFormatter.formatDate(message.time)
                hasTimeTextView = true
            } else {
                holder.timeTextView.visibility = View.GONE
            }
            // The spacer appears whenever either header is shown.
            holder.space.visibility = if (hasAuthorTextView || hasTimeTextView) View.VISIBLE else View.GONE
            if (message is AstroChatResponse.Message) {
                holder.chatBubble.setOnLongClickListener { view ->
                    listener.get()?.chatBubbleLongClick(message as AstroChatResponse.Message, view)
                    true
                }
            } else {
                // Clears a listener a recycled holder may still carry from an earlier server
                // message.
                holder.chatBubble.setOnLongClickListener(null)
            }
            holder.authorTextView.text = message.sender
            holder.contentTextView.text = message.text
        }
    }
    /**
     * Any unknown view type falls back to the incoming layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AstroChatViewHolder {
        return when (viewType) {
            OUT -> AstroChatViewHolder(parent, R.layout.recycle_chat_out)
            IN -> AstroChatViewHolder(parent, R.layout.recycle_chat_in)
            else -> AstroChatViewHolder(parent, R.layout.recycle_chat_in)
        }
    }
    var messages = ArrayList<ChatMessage>()
    /**
     * Weak, so the adapter does not keep the activity alive.
     */
    val listener = WeakReference(listener)
    private companion object {
        const val IN: Int = 0
        const val OUT: Int = 1
    }
}
