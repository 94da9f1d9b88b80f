/*
 * Stand-in for the Weibo Android SDK's WeiboParameters, which is not served from Maven Central:
 * the key/value parameters of one API request.
 */
package com.weibo.sdk.android;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request parameters, kept in the order they were added. Adding a key again replaces its value.
 */
public class WeiboParameters {

    private final Map<String, String> values = new LinkedHashMap<String, String>();

    /**
     * Adds (or replaces) the parameter key.
     */
    public void add(String key, String value) {
        values.put(key, value);
    }

    /**
     * Returns the value of the parameter key, or null when it was not added.
     */
    public String getValue(String key) {
        return values.get(key);
    }
}
