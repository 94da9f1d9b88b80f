/*
 * Stand-in for the Umeng analytics SDK's MobclickAgent, which is not served from Maven Central.
 * It is a stand-in that sends nothing: no network, no reports; it only accepts the calls.
 */
package com.umeng.analytics;

import android.content.Context;

/**
 * Analytics entry points the app calls. None of them records or sends anything.
 */
public class MobclickAgent {

    private static boolean activityDurationTrack = true;

    private MobclickAgent() {
    }

    /**
     * Would turn on crash reporting; here it does nothing.
     */
    public static void onError(Context context) {
        // Nothing is reported.
    }

    /**
     * Would end a session segment for the given screen; here it does nothing.
     */
    public static void onPause(Context context) {
        // Nothing is reported.
    }

    /**
     * Would start a session segment for the given screen; here it does nothing.
     */
    public static void onResume(Context context) {
        // Nothing is reported.
    }

    /**
     * Sets whether activities are tracked automatically; the setting is only kept.
     */
    public static void openActivityDurationTrack(boolean enabled) {
        activityDurationTrack = enabled;
    }
}
