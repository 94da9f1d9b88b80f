/*
 * Shows each MessageRespEntity's note text in a list row. Recycled rows are reused through a
 * MessageViewHolder stored as the view tag, and a click opens the message's URL as a community
 * detail page.
 */
package com.bradavia.android.mobilegame.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradavia.android.luanshiqu.R;
import com.bradavia.android.mobilegame.entity.resp.MessageRespEntity;
import com.renrelix.android.fw2.utils.StringUtils;

/**
 * @description 消息列表适配器
 */
public class MessageAdapter extends BaseListAdapter<MessageRespEntity>
{
	/**
	 * 构造函数
	 */
	public MessageAdapter(Context context)
	{
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		MessageViewHolder holder = null;

		if (StringUtils.isNull(convertView))
		{
			// Inflated without a parent, so the layout params of the row's root element in the XML
			// are not applied.
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_message_or_notice, null);
			holder = new MessageViewHolder();
			holder.noteView = (TextView) convertView.findViewById(R.id.txv_message_note);
			convertView.setTag(holder);
		}
		else
		{
			holder = (MessageViewHolder) convertView.getTag();
		}

		MessageRespEntity entity = getItem(position);

		if (StringUtils.isNotNull(entity))
		{
			holder.noteView.setText(entity.getNote());
		}

		// A new listener is set on every bind, so a recycled row opens the URL of the item it
		// currently shows.
		convertView.setOnClickListener(new MessageClickListener(this, entity));

		return convertView;
	}
}
