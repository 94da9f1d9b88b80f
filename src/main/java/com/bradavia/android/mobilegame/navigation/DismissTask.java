/*
 * Carries a dialog and its activity; when the delay ends, it hands the dismiss to the activity's
 * UI thread through DismissRunnable.
 */
package com.bradavia.android.mobilegame.navigation;

import android.app.Activity;
import android.app.Dialog;

final class DismissTask implements Runnable
{
	final Activity activity;
	final Dialog   dialog;

	DismissTask(Activity activity,Dialog dialog)
	{
		this.activity=activity;
		this.dialog=dialog;
	}

	@Override
	public void run()
	{
		activity.runOnUiThread(new DismissRunnable(this));
	}
}
