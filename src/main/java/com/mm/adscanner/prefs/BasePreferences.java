/*
 * Base for preference wrappers: it opens a named SharedPreferences file once in the constructor
 * and exposes string get and put helpers over it for subclasses and callers.
 */
package com.mm.adscanner.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class BasePreferences {

    protected Context context;

    protected SharedPreferences preferences;

    protected BasePreferences(Context context, String name, int mode) {
        this.context = context.getApplicationContext();
        this.preferences =  this.context.getSharedPreferences(name, mode);
    }

    public String getString(String key) {
        // A missing key yields an empty string, so callers cannot tell an unset key from a stored
        // empty value.
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {

        if(preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(key, value);
            // commit writes synchronously on the calling thread, and its success result is
            // ignored.
            editor.commit();
        }
    }
}
