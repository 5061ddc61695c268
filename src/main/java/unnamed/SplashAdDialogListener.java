/*
 * Click listener for the splash screen's dialogs, with the byte given at construction choosing the
 * action. Type 0 opens the privacy policy page in a viewing app, or shows a toast when none can
 * handle it, then shows the privacy dialog again. Type 1 records privacy consent, saves the
 * settings and starts the SDK and the main screen. Any other type cancels the dialog and closes
 * the activity. The clicked button index is not read.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import cc.valnerio.astroweather.Other.SplashAdActivity;
import cc.valnerio.astroweather.R;

public final class SplashAdDialogListener implements DialogInterface.OnClickListener {
    public final byte type;
    public final SplashAdActivity activity;

    public SplashAdDialogListener(SplashAdActivity splashAdActivity, byte b) {
        this.type = b;
        this.activity = splashAdActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        byte b = this.type;
        SplashAdActivity splashAdActivity = this.activity;
        switch (b) {
            case 0:
                int i2 = SplashAdActivity.DEFAULT_CODE;
                Uri parse = Uri.parse("https://app-site.example/privacy.html");
                parse.getClass();
                Intent intent = new Intent("android.intent.action.VIEW", parse);
                // resolveActivity is null when no installed app handles VIEW for this URI;
                // startActivity would then throw ActivityNotFoundException, so a short toast is
                // shown instead.
                if (intent.resolveActivity(splashAdActivity.getPackageManager()) != null) {
                    splashAdActivity.startActivity(intent);
                } else {
                    Toast.makeText(splashAdActivity, R.string.no_activity_to_handle, 0).show();
                }
                // The privacy dialog comes back after either outcome, so the user still has to
                // accept or decline.
                splashAdActivity.showPrivacyDialog();
                return;
            case 1:
                int i3 = SplashAdActivity.DEFAULT_CODE;
                // The flag is set before save so that the saved settings include the consent
                // before the SDK starts.
                splashAdActivity.getSettingsManager().settings.privacyPermission = true;
                splashAdActivity.getSettingsManager().save(splashAdActivity);
                splashAdActivity.initSdkAndOpenMain();
                return;
            default:
                int i4 = SplashAdActivity.DEFAULT_CODE;
                // The dialog is cancelled before finish, so it is not left showing for the closing
                // activity.
                dialogInterface.cancel();
                splashAdActivity.finish();
                return;
        }
    }
}
