/*
 * Writes info messages to Android's log under the "weibosdk" tag while enabled.
 */
package com.sina.weibo.sdk.log;

import android.util.Log;

public class Logger {

    private static boolean enabled = true;

    public static void info(String tag, String msg) {
        if (enabled) Log.i("weibosdk", tag + "  " + msg);
    }

}
