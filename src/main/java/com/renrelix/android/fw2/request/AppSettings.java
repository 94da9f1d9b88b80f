package com.renrelix.android.fw2.request;

/**
 * 框架设置: the log tag of the framework's request code.
 */
public class AppSettings {

	/**
	 * This is a compile-time constant, so code using it must be recompiled when it changes.
	 */
	public static final String TAG = "renrelix-fw2";

}
