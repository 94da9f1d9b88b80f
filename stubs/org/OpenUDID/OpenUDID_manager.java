/*
 * Stand-in for the OpenUDID library's OpenUDID_manager, which is not served from Maven Central:
 * makes a random device id once and keeps it in SharedPreferences, so every later sync returns the
 * same id.
 */
package org.OpenUDID;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Holds this device's id. Call {@link #sync(Context)} before {@link #getOpenUDID()}.
 */
public class OpenUDID_manager {

    private static final String PREFS_NAME = "openudid_prefs";
    private static final String KEY_ID = "openudid";

    private static String openUdid;

    private OpenUDID_manager() {
    }

    /**
     * Returns whether {@link #sync(Context)} has loaded or made the id.
     */
    public static synchronized boolean isInitialized() {
        return openUdid != null;
    }

    /**
     * Loads the stored id, or makes a new one (random UUID as 32 hex digits) and stores it.
     */
    public static synchronized void sync(Context context) {
        // The library finds the id in the background; this stub has it set before sync returns.
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_ID, null);
        if (id == null || id.length() == 0) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_ID, id).commit();
        }
        openUdid = id;
    }

    /**
     * Returns the id, or null before the first {@link #sync(Context)}.
     */
    public static synchronized String getOpenUDID() {
        return openUdid;
    }
}
