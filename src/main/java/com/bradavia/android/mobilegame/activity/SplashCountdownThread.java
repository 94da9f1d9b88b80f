/*
 * Waits a given number of seconds on its own thread, then opens HomeActivity and finishes the
 * loading activity. pause and resumeCountdown set a flag under a shared lock. The flag is checked
 * only after the sleep, so a pause delays the move to the home page until resume instead of
 * stretching the timer itself.
 */
package com.bradavia.android.mobilegame.activity;

import android.content.Intent;

/**
 * @Description: Splash倒计时控制Thread
 */
public class SplashCountdownThread extends Thread
{
	/************************************************************************
	 * Object对象
	 ************************************************************************/
	
	private Object lock;

	/************************************************************************
	 * 所属Activity
	 ************************************************************************/

	final LoadingActivity activity;

	/************************************************************************
	 * 业务数据相关
	 ************************************************************************/

	public int seconds;
	/**
	 * Guarded by lock, and read once after the sleep ends.
	 */
	private boolean paused;

	// 构造函数
	public SplashCountdownThread(LoadingActivity activity, int seconds)
	{
		this.activity = activity;
		this.seconds = seconds;
		this.lock = new Object();
		this.paused = false;
	}

	/**
	 * 等待恢复
	 */
	private void waitIfPaused()
	{
		synchronized (lock)
		{
			if (paused)
				try
				{
					lock.wait();
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
		}
	}

	public void pause()
	{
		synchronized (lock)
		{
			paused = true;
		}
	}

	public void resumeCountdown()
	{
		synchronized (lock)
		{
			paused = false;
			lock.notifyAll();
		}
	}

	@Override
	public void run()
	{
		try
		{
			if (seconds == 0)
			{
				// A timer of 0 from the server becomes 3 seconds, the same wait as the default
				// splash.
				seconds = 3;
			}

			Thread.sleep(seconds * 1000);

			waitIfPaused();

			Intent intent = new Intent(activity, HomeActivity.class);
			/** 跳转到主页 **/
			activity.startActivity(intent);
			// Finishing removes the loading page, so back from the home page does not return to
			// it.
			activity.finish();
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
	}

}
