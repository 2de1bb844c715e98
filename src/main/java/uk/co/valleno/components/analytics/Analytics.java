package uk.co.valleno.components.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import uk.co.valleno.components.analytics.interfaces.AnalyticsTracker;
import uk.co.valleno.driverHandbook.R;

/**
 * Forwards screen views to the tracker while the analytics setting is on. The setting is read on
 * every call, so a change made in SettingsActivity takes effect at the next screen.
 */
public class Analytics {

    private final SharedPreferences preferences;
    private final String enabledKey;
    private final AnalyticsTracker tracker;

    public Analytics(Context context, AnalyticsTracker tracker) {
        // The same preferences file that ApplicationModule provides to PreferencesManager.
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.enabledKey = context.getString(R.string.pref_key_analytics_enabled);
        this.tracker = tracker;
    }

    public void trackScreen(String name) {
        // Defaults to true, as the switch in SettingsActivity does.
        if (preferences.getBoolean(enabledKey, true)) {
            tracker.trackScreen(name);
        }
    }
}
