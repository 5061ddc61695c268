package unnamed;

import android.content.Intent;
import android.net.Uri;

import cc.valnerio.astroweather.Event.BaseEventFragment;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The event menu's "details" entry: opens the event's page in the browser.
 */
public final class UrlActionHandler implements Function0 {
    public final WeakReference fragmentRef;
    public final String url;
    public final byte kind;

    public UrlActionHandler(WeakReference fragmentRef, String url, byte kind) {
        this.fragmentRef = fragmentRef;
        this.url = url;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Like the other entries, nothing happens once the fragment has left its activity.
        BaseEventFragment fragment = (BaseEventFragment) fragmentRef.get();
        // getActivity is null once the fragment is detached, and startActivity on a detached
        // fragment would throw IllegalStateException.
        if (fragment != null && fragment.getActivity() != null) {
            // ACTION_VIEW lets the system choose the app that opens the URL.
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
        return Unit.INSTANCE;
    }
}
