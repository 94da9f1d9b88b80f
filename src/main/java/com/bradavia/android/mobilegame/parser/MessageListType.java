/*
 * Gson type token for a List of MessageRespEntity, used by ApiClient.parseMessageList.
 */
package com.bradavia.android.mobilegame.parser;

import com.bradavia.android.mobilegame.entity.resp.MessageRespEntity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class MessageListType extends TypeToken<List<MessageRespEntity>>
{
}
