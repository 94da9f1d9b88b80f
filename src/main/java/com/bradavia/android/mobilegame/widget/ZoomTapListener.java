/*
 * Turns confirmed single taps on a ZoomableImageView into its single-tap callback.
 */
package com.bradavia.android.mobilegame.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * @Description: ZoomableImageView单击监听
 */
class ZoomTapListener extends GestureDetector.SimpleOnGestureListener
{
	final ZoomableImageView	imageView;

	/**
	 * 构造函数
	 */
	ZoomTapListener(ZoomableImageView imageView)
	{
		this.imageView = imageView;
	}

	@Override
	public boolean onDown(MotionEvent e)
	{
		// The down event has to be claimed, or the GestureDetector never goes on to detect the
		// confirmed tap.
		return true;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e)
	{
		imageView.performSingleTag();
		return true;
	}
}
