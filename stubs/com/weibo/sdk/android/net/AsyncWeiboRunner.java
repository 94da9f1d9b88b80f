/*
 * Stand-in for the Weibo Android SDK's AsyncWeiboRunner, which is not served from Maven Central.
 * It makes no network call: each request is answered locally on a background thread, with an
 * error when no access token was given and otherwise a small JSON object built from the request.
 */
package com.weibo.sdk.android.net;

import com.weibo.sdk.android.WeiboParameters;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Runs Weibo API requests off the calling thread and reports to a {@link RequestListener}.
 */
public class AsyncWeiboRunner {

    /** Ids given to answered requests, counting from 1. */
    static final AtomicLong NEXT_ID = new AtomicLong();

    private AsyncWeiboRunner() {
    }

    /**
     * Starts the request on a new thread. Without an access_token parameter the listener gets an
     * error; otherwise it gets {"id": n, "text": status} where status is the "status" parameter.
     *
     * @param url        API address the request is meant for
     * @param params     request parameters, including access_token
     * @param httpMethod "GET" or "POST"
     * @param listener   receives the answer, may be null
     */
    public static void request(String url, WeiboParameters params, String httpMethod,
            RequestListener listener) {
        Thread thread = new Thread(new WeiboRequestTask(url, params, httpMethod, listener),
                "AsyncWeiboRunner");
        thread.start();
    }
}
