/*
 * Reads settings from the app-private shared preferences file "prefs"; only the premium flag is
 * read here, and nothing in this class writes it.
 */
package com.zalradex.binfilereaderbinfileviewer;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings.
 */
public class Prefs {
    private final SharedPreferences preferences;

    public Prefs(Context context) {
        preferences = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    /**
     * 1 for a premium user, who sees no ads; 0, the default, otherwise.
     */
    public int getPremium() {
        return preferences.getInt("premium", 0);
    }
}
