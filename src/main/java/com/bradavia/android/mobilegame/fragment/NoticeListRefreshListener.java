package com.bradavia.android.mobilegame.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

/**
 * Pull-to-refresh callbacks: onPullUpToRefresh() loads the next page, onPullDownToRefresh()
 * reloads from page 0.
 */
class NoticeListRefreshListener implements OnRefreshListener2 {

    final NoticeListFragment fragment;
    NoticeListRefreshListener(NoticeListFragment fragment){
        this.fragment=fragment;
    }
    
    @Override
    public void onPullUpToRefresh() {
        // The page is advanced before loading; a failed load steps it back.
        this.fragment.pageIndex++;
        this.fragment.loadNotices();
    }

    @Override
    public void onPullDownToRefresh() {
        this.fragment.pageIndex = 0;
        this.fragment.loadNotices();
    }

}
