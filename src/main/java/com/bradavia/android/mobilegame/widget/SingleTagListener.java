package com.bradavia.android.mobilegame.widget;

/**
 * @Description: 单击回调接口
 */
public interface SingleTagListener
{
	/**
	 * 单击时回调
	 */
	void onSingleTag();
}
