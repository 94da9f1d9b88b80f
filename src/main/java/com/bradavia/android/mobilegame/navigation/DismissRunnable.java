/*
 * Closes the dialog held by its DismissTask, and runs on the activity's UI thread.
 */
package com.bradavia.android.mobilegame.navigation;

class DismissRunnable implements Runnable
{
	final DismissTask task;

	DismissRunnable(DismissTask task)
	{
		this.task=task;
	}

	@Override
	public void run()
	{
		task.dialog.dismiss();
	}
}
