/*
 * Application entry point: runs the parent setup first, then turns off the analytics agent's
 * automatic activity duration tracking.
 */
package com.bradavia.android.mobilegame.app;

import com.renrelix.android.fw2.utils.app.RenrelixApplication;
import com.umeng.analytics.MobclickAgent;

/**
 * TODO:应用程序入口
 */
public class MobileGameApplication extends RenrelixApplication
{
	
	@Override
	public void onCreate()
	{
		super.onCreate();
		/**友盟统计*/
		MobclickAgent.openActivityDurationTrack(false);
	}
	
}
