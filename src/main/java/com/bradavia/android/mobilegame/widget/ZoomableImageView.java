/*
 * An ImageView that fits its drawable in the centre, then lets the user pinch to zoom between the
 * fit scale and four times it, drag while zoomed in, and get a single-tap callback. All placement
 * goes through its own Matrix. fitImage resets the matrix whenever the drawable or the size
 * changes. scaleBy and touch drags add further changes, and applyMatrix corrects the translation
 * before each one is shown. Touch events feed a ScaleGestureDetector and a GestureDetector, whose
 * listeners call back into scaleBy and performSingleTag.
 */
package com.bradavia.android.mobilegame.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * @Description: 可缩放ImageView(双指缩放、放大后拖动、单击回调)
 */
public class ZoomableImageView extends ImageView
{
	private static final float		MAX_ZOOM	= 4f;				// 相对适配缩放的最大倍数

	private final Matrix			matrix		= new Matrix();
	private final RectF				rect		= new RectF();
	private final float[]			values		= new float[9];
	private ScaleGestureDetector	scaleDetector;
	private GestureDetector			gestureDetector;
	private SingleTagListener		singleTagListener;
	/**
	 * This is the lowest zoom allowed and the base that MAX_ZOOM multiplies.
	 */
	private float					fitScale	= 1f;				// 适配View的缩放比例
	private float					lastX, lastY;					// 上次触摸焦点
	/**
	 * The previous event's pointer count; a drag step is applied only when the count is unchanged.
	 */
	private int						lastPointerCount;

	/**
	 * 构造函数
	 */
	public ZoomableImageView(Context context)
	{
		super(context);
		init();
	}

	/**
	 * 构造函数(XML布局使用)
	 */
	public ZoomableImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	private void init()
	{
		scaleDetector = new ScaleGestureDetector(getContext(), new ZoomScaleListener(this));
		gestureDetector = new GestureDetector(getContext(), new ZoomTapListener(this));
		// With no size yet, the matrix stays at identity until onSizeChanged fits the image again.
		fitImage();
	}

	/**
	 * 设置单击监听
	 */
	public void setSingleTagListener(SingleTagListener listener)
	{
		this.singleTagListener = listener;
	}

	@Override
	public void setImageDrawable(Drawable drawable)
	{
		super.setImageDrawable(drawable);
		fitImage();
	}

	@Override
	public void setImageResource(int resId)
	{
		super.setImageResource(resId);
		fitImage();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		fitImage();
	}

	/**
	 * 图片居中并等比适配View
	 */
	private void fitImage()
	{
		Drawable d = getDrawable();
		// 父类构造函数中可能先调用setImageDrawable，此时字段尚未初始化
		if (matrix == null || d == null)
		{
			return;
		}
		setScaleType(ScaleType.MATRIX);
		int dw = d.getIntrinsicWidth(), dh = d.getIntrinsicHeight();
		int vw = getWidth(), vh = getHeight();
		matrix.reset();
		if (dw > 0 && dh > 0 && vw > 0 && vh > 0)
		{
			// For example, a 1000x500 image in a 500x500 view gives min(0.5, 1.0) = 0.5; the
			// scaled 500x250 image is then shifted by (0, 125) to centre it.
			fitScale = Math.min((float) vw / dw, (float) vh / dh);
			matrix.postScale(fitScale, fitScale);
			matrix.postTranslate((vw - dw * fitScale) / 2f, (vh - dh * fitScale) / 2f);
		}
		setImageMatrix(matrix);
	}

	private float currentScale()
	{
		matrix.getValues(values);
		// Scaling here is always uniform and never rotated, so the X scale stands for both axes.
		return values[Matrix.MSCALE_X];
	}

	/**
	 * 以焦点为中心缩放(限制在适配比例的1~4倍之间)
	 */
	void scaleBy(float factor, float focusX, float focusY)
	{
		float current = currentScale();
		// For example, with fitScale 0.5, current 1.8 and factor 1.5, the result 2.7 is capped at
		// 2.0. Scaling by target/current around the focus then lands exactly on the capped scale.
		float target = Math.max(fitScale, Math.min(current * factor, fitScale * MAX_ZOOM));
		matrix.postScale(target / current, target / current, focusX, focusY);
		applyMatrix();
	}

	/**
	 * 修正平移：图片小于View时居中，否则不留空白，然后应用矩阵
	 */
	private void applyMatrix()
	{
		Drawable d = getDrawable();
		if (d == null)
		{
			return;
		}
		rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		matrix.mapRect(rect);
		// Maps the drawable's bounds into view space to find how far the image must shift on each
		// axis.
		matrix.postTranslate(fixOffset(rect.left, rect.right, getWidth()), fixOffset(rect.top, rect.bottom, getHeight()));
		setImageMatrix(matrix);
	}

	private static float fixOffset(float start, float end, int size)
	{
		if (end - start <= size)
		{
			// When the image is no larger than the view, it is centred. For example, an image
			// spanning 100..300 in a 500 view gives (500-200)/2-100 = 50, moving it to 150..350.
			return (size - (end - start)) / 2f - start;
		}
		// When the image is larger, a gap at the start edge is closed first, else a gap at the end
		// edge. For example, 50..1050 in a 500 view gives -50.
		return start > 0 ? -start : (end < size ? size - end : 0);
	}

	/**
	 * 单击回调
	 */
	void performSingleTag()
	{
		if (singleTagListener != null)
		{
			singleTagListener.onSingleTag();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		// Without a drawable the detectors still see the events but nothing moves; returning true
		// keeps the rest of the gesture coming here.
		if (getDrawable() == null)
		{
			return true;
		}
		int count = event.getPointerCount();
		// The focus is the average of all pointers, so a two-finger drag moves the image by their
		// midpoint.
		float x = 0, y = 0;
		for (int i = 0; i < count; i++)
		{
			x += event.getX(i);
			y += event.getY(i);
		}
		x /= count;
		y /= count;
		int action = event.getActionMasked();
		// 手指数变化时只记录焦点，避免跳动
		if (action == MotionEvent.ACTION_MOVE && count == lastPointerCount && !scaleDetector.isInProgress()
				&& currentScale() > fitScale)
		{
			matrix.postTranslate(x - lastX, y - lastY);
			applyMatrix();
		}
		lastX = x;
		lastY = y;
		// On a pointer-up the count still includes the lifting finger, so the next move, with one
		// pointer fewer, only records the new focus.
		lastPointerCount = (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) ? 0 : count;
		return true;
	}
}
