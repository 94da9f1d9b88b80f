package com.renrelix.android.fw2.utils.app;

import android.app.Application;
import android.content.Context;

/**
 * 框架应用基类: keeps the running application so that the framework's utilities can reach
 * resources, preferences and system services without a context being handed to them.
 */
public class RenrelixApplication extends Application {

	private static RenrelixApplication instance;

	public static RenrelixApplication getInstance() {
		return instance;
	}

	public static Context getAppContext() {
		return instance.getApplicationContext();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Until this runs, getInstance returns null and getAppContext throws a
		// NullPointerException.
		instance = this;
	}

}
