/*
 * Shows the colour named by the "color" intent extra across the whole screen and keeps the screen
 * awake while it is open. With no extra, the activity closes at once.
 */
package cc.valnerio.astroweather.Astroweather;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;

import cc.valnerio.astroweather.R;

public final class LightActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Cleared again in onDestroy.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_light);
        // Make the activity full screen
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        }
        // Color.parseColor throws IllegalArgumentException for strings it cannot parse, such as
        // one without a leading '#', so a malformed extra crashes here.
        String color = getIntent().getStringExtra("color");
        if (color != null) {
            findViewById(R.id.light_background_id).setBackgroundColor(Color.parseColor(color));
        } else {
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
