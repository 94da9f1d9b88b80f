/*
 * Stand-in for the Weibo Android SDK's RequestListener, which is not served from Maven Central:
 * the callback that receives the answer to a request made through AsyncWeiboRunner.
 */
package com.weibo.sdk.android.net;

import com.weibo.sdk.android.WeiboException;

/**
 * Receives the outcome of one request. Called on a background thread.
 */
public interface RequestListener {

    /**
     * The request succeeded; response is the JSON answer.
     */
    void onComplete(String response);

    /**
     * The request failed.
     */
    void onError(WeiboException error);
}
