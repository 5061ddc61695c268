/*
 * Runs a pair of private hooks, onMyPause and onMyResume, only when the fragment is both resumed
 * and visible, so that lifecycle events and hide/show changes both pass through them. It also
 * forwards requests to show or dismiss a loading indicator to the host activity.
 */
package cc.valnerio.astroweather.Base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class BaseFragment extends Fragment {

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment skips the hook here; onHiddenChanged fires it once the fragment is
        // shown again.
        if (!isHidden())
            onMyResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden())
            onMyPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // Checking isResumed keeps a hide or show while paused from firing a hook; the next
            // onResume covers the show case.
            if (isResumed())
                onMyPause();
        }
        else {
            if (isResumed())
                onMyResume();
        }
    }

    private void onMyPause() {
    }

    private void onMyResume() {
    }

    protected void showLoading(String msg) {
        FragmentActivity parentActivity = getActivity();
        if (parentActivity == null)
            return;

        // The host must be a BaseActivity; any other host makes this cast throw
        // ClassCastException.
        BaseActivity baseActivity = (BaseActivity) parentActivity;
        baseActivity.showLoading(msg);
    }

    protected void dismissLoading() {
        FragmentActivity parentActivity = getActivity();
        if (parentActivity == null)
            return;

        BaseActivity baseActivity = (BaseActivity) parentActivity;
        baseActivity.dismissLoading();
    }
}
