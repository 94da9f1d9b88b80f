/*
 * Stand-in for the pull-to-refresh library's refresh listener (obfuscated name "z"), which is not
 * served from Maven Central: the two callbacks PullToRefreshBase fires at the end of a pull.
 */
package com.handmark.pulltorefresh.library;

/**
 * Receives the result of a completed pull gesture on a {@link PullToRefreshBase}.
 */
public interface z {

    /**
     * "Load more": the user pulled up at the end of the content while loading more was enabled.
     */
    void a();

    /**
     * "Refresh": the user pulled down at the top of the content.
     */
    void b();
}
