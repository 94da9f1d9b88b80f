/*
 * An EditText that shows a close icon at its right end while it holds text; lifting a finger over
 * that icon empties the field. init sizes the icon and attaches a ClearTextWatcher, which calls
 * updateClearIcon after each edit.
 */
package com.bradavia.android.mobilegame.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * @Description: 带清除按钮的输入框(有内容时右侧显示清除图标，点击清空内容)
 */
public class ClearableEditText extends EditText
{
	private Drawable	clearDrawable;	// 清除图标

	/**
	 * 构造函数
	 */
	public ClearableEditText(Context context)
	{
		super(context);
		init();
	}

	/**
	 * 构造函数(XML布局使用)
	 */
	public ClearableEditText(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	private void init()
	{
		clearDrawable = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
		// The icon is a square 1.5 times the text size; for example, 16px text gives 24px bounds.
		// setBounds is required because setCompoundDrawables draws with the bounds as they are
		// set.
		int size = Math.round(getTextSize() * 1.5f);
		clearDrawable.setBounds(0, 0, size, size);
		addTextChangedListener(new ClearTextWatcher(this));
		updateClearIcon();
	}

	/**
	 * 根据是否有内容显示/隐藏清除图标
	 */
	void updateClearIcon()
	{
		Drawable[] drawables = getCompoundDrawables();
		Drawable right = getText().length() > 0 ? clearDrawable : null;
		// Index 2 is the right drawable; the other three are kept, and the reset is skipped when
		// the icon is already right.
		if (drawables[2] != right)
		{
			setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] == clearDrawable)
		{
			// The hit zone starts at the icon's left edge and runs to the view's edge, so it
			// includes the right padding.
			int left = getWidth() - getPaddingRight() - clearDrawable.getBounds().width();
			if (event.getX() >= left && event.getX() <= getWidth())
			{
				// Emptying the text fires ClearTextWatcher, which removes the icon.
				setText("");
			}
		}
		return super.onTouchEvent(event);
	}
}
