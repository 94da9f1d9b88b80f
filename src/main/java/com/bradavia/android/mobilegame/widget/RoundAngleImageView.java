/*
 * An ImageView whose drawing is clipped to a rounded rectangle covering the whole view, with an
 * 8dp corner radius. The clip path is rebuilt from the current size on each draw.
 */
package com.bradavia.android.mobilegame.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * @Description: 圆角ImageView(用于头像显示)
 */
public class RoundAngleImageView extends ImageView
{
	private static final float	RADIUS_DP	= 8f;			// 圆角半径(dp)

	private final Path			clipPath	= new Path();
	private final RectF			clipRect	= new RectF();
	private float				radius;

	/**
	 * 构造函数
	 */
	public RoundAngleImageView(Context context)
	{
		super(context);
		init();
	}

	/**
	 * 构造函数(XML布局使用)
	 */
	public RoundAngleImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	private void init()
	{
		// For example, at density 2 the 8dp radius becomes 16px.
		radius = RADIUS_DP * getResources().getDisplayMetrics().density;
		// clipPath在API 18以下不支持硬件加速
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2)
		{
			setLayerType(LAYER_TYPE_SOFTWARE, null);
		}
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		clipRect.set(0, 0, getWidth(), getHeight());
		clipPath.reset();
		clipPath.addRoundRect(clipRect, radius, radius, Path.Direction.CW);
		// Saving and restoring keeps the clip limited to this view's own drawing.
		int saveCount = canvas.save();
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
		canvas.restoreToCount(saveCount);
	}
}
