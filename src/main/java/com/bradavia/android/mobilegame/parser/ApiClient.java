/*
 * Builds forum request addresses from the PHP gateway address. It also turns JSON replies into
 * response entities with the framework's JsonUtils, giving each entity type its own Gson type
 * token class.
 */
package com.bradavia.android.mobilegame.parser;

import com.bradavia.android.mobilegame.config.UrlConfig;
import com.bradavia.android.mobilegame.entity.resp.LoadingPicRespEntity;
import com.bradavia.android.mobilegame.entity.resp.MessageRespEntity;
import com.bradavia.android.mobilegame.entity.resp.PostThreadRespEntity;
import com.bradavia.android.mobilegame.entity.resp.ReplyThreadRespEntity;
import com.renrelix.android.fw2.utils.JsonUtils;

import java.util.ArrayList;

public class ApiClient
{
	public static String getBaseUrl()
	{
		return UrlConfig.indexUrl;
	}

	public static String getAddPostUrl()
	{
		// Yields the gateway address followed by ?act=addposts.
		return String.format("%s?act=%s", getBaseUrl(), "addposts");
	}
	
	public static String getReplyUrl(int tid)
	{
		// A tid of 42 yields the gateway address followed by ?act=replies&tid=42.
		return String.format("%s?act=%s&tid=%s", getBaseUrl(),"replies",tid);
	}

	/**App欢迎页*/
	public static LoadingPicRespEntity parseLoadingPic(String json)
	{
		// The token keeps the generic type at runtime.
		return JsonUtils.fromJsonType(json,new LoadingPicType().getType());
	}
	
	/**解析留言列表*/
	public static ArrayList<MessageRespEntity> parseMessageList(String json)
	{
		return JsonUtils.fromJsonType(json,new MessageListType().getType());
	}

	/**解析回帖结果*/
	public static ReplyThreadRespEntity parseReplyThread(String json)
	{
		return JsonUtils.fromJsonType(json,new ReplyThreadType().getType());
	}

	/**解析发帖结果*/
	public static PostThreadRespEntity parsePostThread(String json)
	{
		return JsonUtils.fromJsonType(json,new PostThreadType().getType());
	}
}
