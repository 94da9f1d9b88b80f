package com.bradavia.android.mobilegame;

import android.support.v7.app.ActionBarActivity;
import android.view.MotionEvent;

/**
 * @Description: Activity基类. A swipe that starts at the left edge and goes right over a third of
 * the screen acts as the back key, unless swipe-back is off; setRefreshEnabled turns the hosted
 * fragments' pull-to-refresh off.
 */
public class BaseFragmentActivity extends ActionBarActivity
{
	private boolean	swipeBackEnabled	= true;

	/**
	 * This is package-private for BaseFragment.isPullToRefreshEnabled. Fragments read it when they
	 * set up their views, so it must be set before that.
	 */
	boolean			refreshEnabled		= true;

	private float	swipeStartX			= -1;		// -1: no swipe from the left edge under way

	private float	swipeStartY;

	public void setSwipeBackEnabled(boolean enabled)
	{
		swipeBackEnabled = enabled;
	}

	public void setRefreshEnabled(boolean enabled)
	{
		refreshEnabled = enabled;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event)
	{
		if (swipeBackEnabled)
		{
			// The edge strip is 24dp wide, for example 48px at density 2.
			float edge = 24 * getResources().getDisplayMetrics().density;
			switch (event.getActionMasked())
			{
				case MotionEvent.ACTION_DOWN:
					swipeStartX = event.getX() <= edge ? event.getX() : -1;
					swipeStartY = event.getY();
					break;
				case MotionEvent.ACTION_UP:
					float dx = event.getX() - swipeStartX;
					// The rightward travel must exceed a third of the window width (over 360px for
					// 1080px) and also the vertical travel.
					boolean isSwipe = swipeStartX >= 0 && dx > getWindow().getDecorView().getWidth() / 3
							&& dx > Math.abs(event.getY() - swipeStartY);
					swipeStartX = -1;
					if (isSwipe)
					{
						onBackPressed();
						// The UP is consumed, so the views under the finger never receive it.
						return true;
					}
					break;
				default:
					break;
			}
		}
		return super.dispatchTouchEvent(event);
	}
}
