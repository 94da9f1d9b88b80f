/*
 * Maps pull-to-refresh gestures on MessageListFragment to paging: pulling up fetches the next
 * page, and pulling down starts again from the first.
 */
package com.bradavia.android.mobilegame.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

/**
 *
 * 下拉刷新监听
 *
 */
class MessageRefreshListener implements OnRefreshListener2 {
    final MessageListFragment fragment;
    
    MessageRefreshListener(MessageListFragment fragment) {
        this.fragment = fragment;
    }
    
    /**
     * @see com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2#onPullUpToRefresh()
     */
    @Override
    public void onPullUpToRefresh() {
        // The page index is advanced before the request, so starting from 0, two pull-ups request
        // page 1 and then page 2.
        fragment.pageIndex++;
        fragment.requestMessages();
    }

    /**
     * @see com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2#onPullDownToRefresh()
     */
    @Override
    public void onPullDownToRefresh() {
        // Resets to page 0 so the request reloads the list from the start.
        fragment.pageIndex = 0;
        fragment.requestMessages();
    }
}
