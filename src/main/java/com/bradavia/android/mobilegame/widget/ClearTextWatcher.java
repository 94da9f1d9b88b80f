/*
 * Checks the clear icon of its ClearableEditText again after every edit, so the icon appears once
 * there is text and goes away when the field is emptied.
 */
package com.bradavia.android.mobilegame.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * @Description: ClearableEditText内容变化监听(刷新清除图标)
 */
class ClearTextWatcher implements TextWatcher
{
	final ClearableEditText	editText;

	/**
	 * 构造函数
	 */
	ClearTextWatcher(ClearableEditText editText)
	{
		this.editText = editText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}

	@Override
	public void afterTextChanged(Editable s)
	{
		// The edit has already been applied here, so getText() holds the new content.
		editText.updateClearIcon();
	}
}
