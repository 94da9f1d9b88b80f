/*
 * Click handler for the post view that ViewModeFragment shows in the activity title bar; it opens
 * the reply screen for the page the fragment is showing.
 */
package com.bradavia.android.mobilegame.fragment;

import android.view.View;

import com.bradavia.android.luanshiqu.R;
import com.bradavia.android.mobilegame.navigation.WebLinkRouter;
import com.renrelix.android.fw2.utils.StringUtils;

class PostReplyClickListener implements View.OnClickListener {
    final ViewModeFragment fragment;
    
    PostReplyClickListener(ViewModeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * @param view
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txv_detail_post_reply:
                // detailUrl is filled in by ViewModeFragment.resolveUrl; until then, or when the
                // argument was empty, the click does nothing.
                if (!StringUtils.isEmpty(fragment.detailUrl)) {
                    WebLinkRouter.openReplyThreadByUrl(fragment.getActivity(), fragment.detailUrl);
                }
                break;
            default:
                break;
        }
    }
}
