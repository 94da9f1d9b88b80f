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
     * Would set whether activities are tracked automatically; here it does nothing.
     */
    public static void openActivityDurationTrack(boolean enabled) {
        // Nothing is tracked.
    }
}
