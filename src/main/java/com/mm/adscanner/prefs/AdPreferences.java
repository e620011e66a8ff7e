/*
 * Singleton over the private shared preferences file named "ad", storing and reading a single uuid
 * string through the base class helpers.
 */
package com.mm.adscanner.prefs;

import android.content.Context;

public class AdPreferences extends BasePreferences {
    private static AdPreferences instance;

    public static AdPreferences getInstance(Context context) {

        // With double-checked locking, the outer check skips the lock once the instance exists,
        // and the inner check stops a second construction by a thread that waited on the lock.
        if(instance == null) {
            synchronized (AdPreferences.class) {
                if(instance == null) {
                    instance = new AdPreferences(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private AdPreferences(Context context) {

        super(context, "ad", Context.MODE_PRIVATE);
    }

    public String getUuid() {
        // Returns an empty string, not null, when no uuid has been stored.
        return getString("uuid");
    }

    public void setUuid(String uuid) {
        putString("uuid", uuid);
    }
}
