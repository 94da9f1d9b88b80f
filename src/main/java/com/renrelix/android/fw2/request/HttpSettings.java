package com.renrelix.android.fw2.request;

/**
 * 已经作废
 */
@Deprecated
public class HttpSettings {

	/**
	 * Only the enabled flag is readable; it is fixed at false.
	 */
	private static final String TAG = HttpSettings.class.getSimpleName();
	
	private static com.a.a.a.a client = new com.a.a.a.a();
	
	private static boolean enabled = false;

	public static boolean isEnabled() {
		// Always returns false.
		return enabled;
	}

}
