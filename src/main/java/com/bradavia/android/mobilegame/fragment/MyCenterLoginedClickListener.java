/*
 * Click handler for the logged-in user's centre page, choosing an action by the clicked view's id.
 * Check-in sends a request through the fragment behind a loading indicator. Messages and notices
 * open list fragments. The theme and review rows open a common web view whose URL is a UrlConfig
 * format string filled with the current user id from UserSession. Unknown ids do nothing.
 */
package com.bradavia.android.mobilegame.fragment;

import android.view.View;

import com.bradavia.android.luanshiqu.R;
import com.bradavia.android.mobilegame.config.UrlConfig;
import com.bradavia.android.mobilegame.entity.req.CheckInReqEntity;
import com.bradavia.android.mobilegame.navigation.DialogUtils;
import com.bradavia.android.mobilegame.navigation.WebLinkRouter;
import com.bradavia.android.mobilegame.parser.UserSession;

class MyCenterLoginedClickListener implements View.OnClickListener {

    final MyCenterLoginedFragment fragment;
    MyCenterLoginedClickListener(MyCenterLoginedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_check_in:
                // Only a user whose checked-in flag is not 1 sends the request, so tapping again
                // after checking in does nothing.
                if (UserSession.getInstance().getCheckedIn() != 1) {
                    DialogUtils.showLoading(this.fragment.getActivity());
                    // 1000 is the request code handed to the fragment's sendRequest; the loading
                    // dialog is shown just before the request goes out.
                    this.fragment.sendRequest(1000,
                            new CheckInReqEntity.Builder().setAct("Amupper").getCheckInReqEntity());
                }
                break;
            case R.id.rel_private_msg:
                WebLinkRouter.openFragment(this.fragment.getActivity(),MessageListFragment.class.getName(),null);
                break;
            case R.id.rel_notice:
                WebLinkRouter.openFragment(this.fragment.getActivity(),NoticeListFragment.class.getName(),null);
                break;
            case R.id.rel_my_theme:
                // The user id is read from UserSession at click time and fills the URL pattern's
                // placeholder.
                WebLinkRouter
                        .openCommonWebView(this.fragment.getActivity(), String.format(
                                UrlConfig.userListUrl,
                                UserSession.getInstance().getUserId()));
                break;
            case R.id.rel_review:
                WebLinkRouter.openCommonWebView(this.fragment.getActivity(), String.format(UrlConfig.hotListUrl,
                        UserSession.getInstance().getUserId()));
                break;
            default:
                break;
        }
    }

}
