package com.bradavia.android.mobilegame.fragment;

import com.handmark.pulltorefresh.library.z;

/**
 *
 * 下拉刷新监听
 *
 */
class MessageRefreshListener implements z {
    final MessageListFragment fragment;
    
    MessageRefreshListener(MessageListFragment fragment) {
        this.fragment = fragment;
    }
    
    /**
     * @see com.handmark.pulltorefresh.library.z#a()
     */
    @Override
    public void a() {
        fragment.pageIndex++;
        fragment.requestMessages();
    }

    /**
     * @see com.handmark.pulltorefresh.library.z#b()
     */
    @Override
    public void b() {
        fragment.pageIndex = 0;
        fragment.requestMessages();
    }
}
