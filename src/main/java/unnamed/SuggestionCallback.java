package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import cc.valnerio.astroweather.R;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * No-argument callbacks that hold their screen only weakly; kind picks the callback. Kind 1 gives
 * the location picker's visible map bounds, which the place search is limited to (null once the
 * picker is gone). Kind 0 is the About screen's ICP licence line.
 */
public final class SuggestionCallback implements Function0 {
    public final WeakReference ref;
    public final byte kind;

    public SuggestionCallback(WeakReference ref, byte kind) {
        this.ref = ref;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // The About screen's ICP licence line opens the licence registry, where the number
                // can be checked.
                Fragment fragment = (Fragment) this.ref.get();
                Context context = fragment == null ? null : fragment.getContext();
                // There is no context once the fragment is gone or detached, and the tap is then
                // ignored.
                if (context != null) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://beian.miit.gov.cn/"));
                    // Without an app to open the page, startActivity would throw
                    // ActivityNotFoundException, so a toast is shown instead.
                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(intent);
                    } else {
                        Toast.makeText(context, R.string.no_activity_to_handle, Toast.LENGTH_SHORT).show();
                    }
                }
                return Unit.INSTANCE;
            }
            case 1:
                // The bounds come back as they are, so the caller must accept null.
                return VisibleBoundsLoaderKt.visibleBounds(this.ref);
            default:
                // Any other kind yields null.
                return null;
        }
    }
}
