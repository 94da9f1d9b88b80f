/*
 * Stand-in for the Weibo Android SDK's WeiboException, which is not served from Maven Central:
 * the exception handed to a RequestListener when a request fails.
 */
package com.weibo.sdk.android;

/**
 * A failed Weibo request.
 */
public class WeiboException extends Exception {

    private static final long serialVersionUID = 1L;

    public WeiboException(String message) {
        super(message);
    }
}
