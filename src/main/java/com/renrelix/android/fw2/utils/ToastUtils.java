package com.renrelix.android.fw2.utils;

import android.widget.Toast;

import com.renrelix.android.fw2.utils.app.RenrelixApplication;

/**
 * 提示工具: short toasts on the application context; call it on the main thread.
 */
public class ToastUtils {

	public static void show(int resId) {
		// Needs the application to be set, i.e. after RenrelixApplication.onCreate; earlier
		// getInstance returns null.
		Toast.makeText(RenrelixApplication.getInstance(), resId, Toast.LENGTH_SHORT).show();
	}

	public static void show(String text) {
		Toast.makeText(RenrelixApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
	}

}
