/*
 * On each broadcast, and only while the host config is enabled, bumps the validator's change
 * counter, resets its state and refreshes every configured host. All of it runs under the
 * validator's lock, so other code holding that lock never sees the steps half done.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Iterator;
import java.util.Set;

public final class LocationStateReceiver extends BroadcastReceiver {
	public final HostValidator holder;

    public LocationStateReceiver(HostValidator holder) {
        this.holder = holder;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        HostValidator validator = this.holder;
        synchronized (validator.lock) {
            HostConfig config = validator.config;
            if (config.enabled) {
                validator.changeCount += 1L;
                validator.resetState();
                Iterator it = ((Set)config.hosts).iterator();

                while(it.hasNext()) {
                    validator.refreshHost((String)it.next());
                }

            }
        }

    }
}
