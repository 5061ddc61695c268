/*
 * Callback for a long press on a chat bubble that passes the pressed message and its view.
 */
package cc.valnerio.astroweather.Astroweather.Model;

import android.view.View;

public interface AstroChatAdapterListener {
    void chatBubbleLongClick(AstroChatResponse.Message message, View view);
}
