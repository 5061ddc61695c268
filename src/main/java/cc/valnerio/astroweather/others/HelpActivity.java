/*
 * Shows the help layout under a toolbar that serves as the action bar, titled with the help string
 * and given an up arrow. Tapping that arrow closes the activity.
 */
package cc.valnerio.astroweather.others;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import cc.valnerio.astroweather.R;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * The forecast tab's teaching card: what its rows mean.
 */
public final class HelpActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The title and up arrow are set only when an action bar exists. Without one the screen
        // still shows, untitled and with no up arrow.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.help_title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            // Returning true marks the tap as handled.
            return true;
        }
        // Any other item gets the default handling.
        return super.onOptionsItemSelected(item);
    }
}
