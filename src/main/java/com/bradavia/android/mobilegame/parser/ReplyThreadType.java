/*
 * Gson type token for ReplyThreadRespEntity, used by ApiClient.parseReplyThread.
 */
package com.bradavia.android.mobilegame.parser;

import com.bradavia.android.mobilegame.entity.resp.ReplyThreadRespEntity;
import com.google.gson.reflect.TypeToken;

final class ReplyThreadType extends TypeToken<ReplyThreadRespEntity>
{
}
