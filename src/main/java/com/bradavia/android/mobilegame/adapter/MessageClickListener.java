/*
 * Opens the clicked message's URL through WebLinkRouter.openCommunityDetail, using the adapter's
 * context; the entity is fixed when MessageAdapter binds the row.
 */
package com.bradavia.android.mobilegame.adapter;

import android.view.View;

import com.bradavia.android.mobilegame.entity.resp.MessageRespEntity;
import com.bradavia.android.mobilegame.navigation.WebLinkRouter;

/**
 * @description 消息列表点击监听
 */
class MessageClickListener implements View.OnClickListener
{
	final MessageAdapter	adapter;
	final MessageRespEntity	entity;

	MessageClickListener(MessageAdapter adapter, MessageRespEntity entity)
	{
		this.adapter = adapter;
		this.entity = entity;
	}

	@Override
	public void onClick(View v)
	{
		WebLinkRouter.openCommunityDetail(adapter.getContext(), entity.getUrl());
	}
}
