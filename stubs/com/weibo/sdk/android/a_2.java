/*
 * Stand-in for the Weibo Android SDK's request error (obfuscated name "a_2"), which is not served
 * from Maven Central: the exception handed to a RequestListener when a request fails.
 */
package com.weibo.sdk.android;

/**
 * A failed Weibo request.
 */
public class a_2 extends Exception {

    private static final long serialVersionUID = 1L;

    public a_2(String message) {
        super(message);
    }
}
