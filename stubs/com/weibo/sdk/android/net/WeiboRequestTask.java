/*
 * Part of the stand-in for the Weibo Android SDK's AsyncWeiboRunner, which is not served from
 * Maven Central: the background job that answers one request without any network.
 */
package com.weibo.sdk.android.net;

import com.weibo.sdk.android.WeiboParameters;
import com.weibo.sdk.android.WeiboException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers one request: an error without an access token, otherwise a JSON object holding a new id
 * and the status text that was sent.
 */
class WeiboRequestTask implements Runnable {

    private final String url;
    private final WeiboParameters params;
    private final String httpMethod;
    private final RequestListener listener;

    WeiboRequestTask(String url, WeiboParameters params, String httpMethod,
            RequestListener listener) {
        this.url = url;
        this.params = params;
        this.httpMethod = httpMethod;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener == null) {
            return;
        }
        String token = params == null ? null : params.getValue("access_token");
        if (token == null || token.length() == 0) {
            listener.onError(new WeiboException("access_token is missing (" + httpMethod + " " + url + ")"));
            return;
        }
        String status = params.getValue("status");
        String response;
        try {
            JSONObject json = new JSONObject();
            json.put("id", AsyncWeiboRunner.NEXT_ID.incrementAndGet());
            json.put("text", status == null ? "" : status);
            response = json.toString();
        } catch (JSONException e) {
            listener.onError(new WeiboException("cannot build the answer: " + e.getMessage()));
            return;
        }
        listener.onComplete(response);
    }
}
