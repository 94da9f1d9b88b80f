/*
 * Deprecated flag holder: isEnabled returns false, since the private flag starts false and nothing
 * in the class sets it.
 */
package com.renrelix.android.fw2.request;

/**
 * 已经作废
 */
@Deprecated
public class HttpSettings {

	private static final String TAG = HttpSettings.class.getSimpleName();
	
	private static com.loopj.android.http.AsyncHttpClient client = new com.loopj.android.http.AsyncHttpClient();
	
	private static boolean enabled = false;

	public static boolean isEnabled() {
		return enabled;
	}

}
