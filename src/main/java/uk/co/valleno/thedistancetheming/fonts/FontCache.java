/*
 * Maps font keys to file names under assets/fonts and turns them into Typefaces on demand, caching
 * each one by key. One instance serves the process: getInstance builds it from the first context
 * it receives, and the constructor lists the asset directory and registers every file. addFont
 * adds further keys, and get then resolves key to file to Typeface.
 */
package uk.co.valleno.thedistancetheming.fonts;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.Log;

import androidx.collection.ArrayMap;

import java.io.IOException;

public class FontCache {

    private static final String TAG = "FontCache";

    private final Context context;
    private ArrayMap<String, Typeface> cache = new ArrayMap<>();
    private ArrayMap<String, String> fontMapping = new ArrayMap<>();

    private static final String DIR_FONTS = "fonts";
    private static FontCache sInstance;

    private FontCache(Context context) {
        this.context = context;

        final Resources resources = context.getResources();
        final AssetManager assets = resources.getAssets();
        String[] fontFiles;

        try {
            fontFiles = assets.list(DIR_FONTS);
        } catch (final IOException e) {
            Log.e(TAG, "Error loading fonts from assets/" + DIR_FONTS + ".");
            // When listing fails the mapping stays empty, so every later get logs and returns
            // null.
            return;
        }

        // Default behavior will add all fonts under 'assets/fonts' to the font mapping and allow access using their name.
        for (final String fontFile : fontFiles) {
            // Each file is keyed by its name without extension, as-is and lowercased, e.g.
            // "Roboto-Bold.ttf" gives "Roboto-Bold" and "roboto-bold"; a name with no dot is kept whole.
            final int dot = fontFile.lastIndexOf('.');
            final String fontShortname = dot < 0 ? fontFile : fontFile.substring(0, dot);
            fontMapping.put(fontShortname, fontFile);
            fontMapping.put(fontShortname.toLowerCase(), fontFile);
        }
    }

    /**
     * Locking on the class means the instance is created only once across threads; contexts passed
     * after the first are ignored.
     */
    public static FontCache getInstance(Context context) {
        synchronized (FontCache.class) {
            if (sInstance == null) {
                sInstance = new FontCache(context);
            }
            return sInstance;
        }
    }

    public void addFont(String key, String fontFile) {
        fontMapping.put(key, fontFile);
    }

    public Typeface get(final String font) {
        final String fontFile = fontMapping.get(font);
        if (fontFile == null) {
            Log.e(TAG, "Couldn't find font " + font + ".");
            return null;
        }

        // The cache is keyed by lookup key, so "Roboto-Bold" and "roboto-bold" each build their
        // own Typeface, and a key remapped with addFont after first use keeps returning the old
        // Typeface.
        if (cache.containsKey(font)) {
            return cache.get(font);
        }

        final Typeface tf = Typeface.createFromAsset(context.getAssets(), DIR_FONTS + "/" + fontFile);
        cache.put(font, tf);
        return tf;
    }
}
