/*
 * Passes each pinch step's scale factor and focus point to ZoomableImageView.scaleBy.
 */
package com.bradavia.android.mobilegame.widget;

import android.view.ScaleGestureDetector;

/**
 * @Description: ZoomableImageView双指缩放监听
 */
class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener
{
	final ZoomableImageView	imageView;

	/**
	 * 构造函数
	 */
	ZoomScaleListener(ZoomableImageView imageView)
	{
		this.imageView = imageView;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector)
	{
		imageView.scaleBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
		// Returning true tells the detector the factor was used, so the next factor is measured
		// from this step.
		return true;
	}
}
