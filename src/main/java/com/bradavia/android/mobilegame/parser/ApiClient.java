package com.bradavia.android.mobilegame.parser;

import com.bradavia.android.mobilegame.config.UrlConfig;
import com.bradavia.android.mobilegame.entity.resp.LoadingPicRespEntity;
import com.bradavia.android.mobilegame.entity.resp.MessageRespEntity;
import com.bradavia.android.mobilegame.entity.resp.PostThreadRespEntity;
import com.bradavia.android.mobilegame.entity.resp.ReplyThreadRespEntity;
import com.renrelix.android.fw2.utils.JsonUtils;

import java.util.ArrayList;

/**
 * Builds gateway URLs and turns JSON replies into response entities through Gson type tokens.
 */
public class ApiClient
{
	public static String getBaseUrl()
	{
		return UrlConfig.indexUrl;
	}

	public static String getAddPostUrl()
	{
		// Example: gives indexUrl + "?act=addposts".
		return String.format("%s?act=%s", getBaseUrl(), "addposts");
	}
	
	public static String getReplyUrl(int tid)
	{
		// tid is formatted with %s, so 42 gives "...?act=replies&tid=42".
		return String.format("%s?act=%s&tid=%s", getBaseUrl(),"replies",tid);
	}

	/**App欢迎页*/
	public static LoadingPicRespEntity parseLoadingPic(String json)
	{
		LoadingPicType loadingPicType=new LoadingPicType();
		// The token keeps the generic type at runtime so the cast matches what was parsed.
		return (LoadingPicRespEntity)JsonUtils.fromJsonType(json,loadingPicType.getType());
	}
	
	/**解析留言列表*/
	public static ArrayList<MessageRespEntity> parseMessageList(String json)
	{
		MessageListType messageListType=new MessageListType();
		return (ArrayList<MessageRespEntity>)JsonUtils.fromJsonType(json,messageListType.getType());
	}

	/**解析回帖结果*/
	public static ReplyThreadRespEntity parseReplyThread(String json)
	{
		ReplyThreadType replyThreadType=new ReplyThreadType();
		return (ReplyThreadRespEntity)JsonUtils.fromJsonType(json,replyThreadType.getType());
	}

	/**解析发帖结果*/
	public static PostThreadRespEntity parsePostThread(String json)
	{
		PostThreadType postThreadType=new PostThreadType();
		return (PostThreadRespEntity)JsonUtils.fromJsonType(json,postThreadType.getType());
	}
}
