/*
 * Thin wrapper over one injected SharedPreferences: each setter opens an editor, writes one key
 * and commits with apply(), and each getter returns the stored value or the given default.
 */
package uk.co.valleno.driverHandbook.utils;

import android.content.SharedPreferences;

import javax.inject.Inject;

public class PreferencesManager
{
    SharedPreferences preferences;

    @Inject
    public PreferencesManager(SharedPreferences preferences)
    {
        this.preferences = preferences;
    }

    public void setString(String key, String value)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // following get sees the new value straight away.
        editor.apply();
    }

    public String getString(String key, String value)
    {
        // The second argument is the default returned when the key is absent.
        return preferences.getString(key, value);
    }

    public void setInt(String key, int value)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public int getInt(String key, int value)
    {
        return preferences.getInt(key, value);
    }

    public void setLong(String key, long value)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public long getLong(String key, long value)
    {
        return preferences.getLong(key, value);
    }

    public void setFloat(String key, float value)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putFloat(key, value);
        editor.apply();
    }

    public float getFloat(String key, int value)
    {
        // The int default is widened to float; a value of another type stored under the key makes
        // SharedPreferences throw ClassCastException.
        return preferences.getFloat(key, value);
    }

    public void setBoolean(String key, boolean value)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public boolean getBoolean(String key, boolean value)
    {
        return preferences.getBoolean(key, value);
    }
}
