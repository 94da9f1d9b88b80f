/*
 * Gson type token for PostThreadRespEntity, used by ApiClient.parsePostThread.
 */
package com.bradavia.android.mobilegame.parser;

import com.bradavia.android.mobilegame.entity.resp.PostThreadRespEntity;
import com.google.gson.reflect.TypeToken;

final class PostThreadType extends TypeToken<PostThreadRespEntity>
{
}
