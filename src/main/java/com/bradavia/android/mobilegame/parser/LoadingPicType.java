/*
 * Gson type token for LoadingPicRespEntity, used by ApiClient.parseLoadingPic.
 */
package com.bradavia.android.mobilegame.parser;

import com.bradavia.android.mobilegame.entity.resp.LoadingPicRespEntity;
import com.google.gson.reflect.TypeToken;

final class LoadingPicType extends TypeToken<LoadingPicRespEntity>
{
}
