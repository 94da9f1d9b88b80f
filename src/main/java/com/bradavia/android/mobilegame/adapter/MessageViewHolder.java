/*
 * Caches a row's note TextView so that rebinding skips findViewById.
 */
package com.bradavia.android.mobilegame.adapter;

import android.widget.TextView;

/**
 * @description 消息列表缓存对象
 */
class MessageViewHolder
{
	TextView	noteView;		// 消息提示
}
