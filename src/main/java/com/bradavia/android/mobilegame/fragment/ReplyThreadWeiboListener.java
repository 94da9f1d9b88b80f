/*
 * Callback for the Weibo status update sent when posting with sharing on. Success and error are
 * both dropped, so the share's outcome never reaches the post flow.
 */
package com.bradavia.android.mobilegame.fragment;

import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;

class ReplyThreadWeiboListener implements RequestListener {

    final ReplyThreadFragment fragment;
    ReplyThreadWeiboListener(ReplyThreadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(String response) {
        // 不处理分享结果
    }

    @Override
    public void onError(WeiboException error) {
        // 不处理分享结果
    }

}
