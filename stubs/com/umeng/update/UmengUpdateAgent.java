/*
 * Stand-in for the Umeng update SDK's UmengUpdateAgent, which is not served from Maven Central.
 * It is a stand-in that sends nothing: no update server is asked and no update is ever offered.
 */
package com.umeng.update;

import android.content.Context;

/**
 * Update-check entry points the app calls.
 */
public class UmengUpdateAgent {

    private static boolean updateOnlyWifi = true;

    private UmengUpdateAgent() {
    }

    /**
     * Sets whether update checks run only on Wi-Fi; the setting is only kept.
     */
    public static void setUpdateOnlyWifi(boolean onlyWifi) {
        updateOnlyWifi = onlyWifi;
    }

    /**
     * Would check for a newer version; here nothing is asked, so no update is offered.
     */
    public static void update(Context context) {
        // No update server: nothing to do.
    }
}
