package com.bradavia.android.mobilegame.fragment;

import com.handmark.pulltorefresh.library.z;

/**
 * Pull-to-refresh callbacks: a() loads the next page, b() reloads from page 0.
 */
class NoticeListRefreshListener implements z {

    final NoticeListFragment fragment;
    NoticeListRefreshListener(NoticeListFragment fragment){
        this.fragment=fragment;
    }
    
    @Override
    public void a() {
        // The page is advanced before loading; a failed load steps it back.
        this.fragment.pageIndex++;
        this.fragment.loadNotices();
    }

    @Override
    public void b() {
        this.fragment.pageIndex = 0;
        this.fragment.loadNotices();
    }

}
