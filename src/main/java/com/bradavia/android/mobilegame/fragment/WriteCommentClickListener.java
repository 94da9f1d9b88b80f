/*
 * Opens the reply screen for the thread that CommunityDetailFragment shows when the write-comment
 * area is clicked, taking the thread id from the page URL.
 */
package com.bradavia.android.mobilegame.fragment;

import android.net.Uri;
import android.view.View;

import com.bradavia.android.luanshiqu.R;
import com.bradavia.android.mobilegame.navigation.WebLinkRouter;

class WriteCommentClickListener implements View.OnClickListener {
    final CommunityDetailFragment fragment;
    
    WriteCommentClickListener(CommunityDetailFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_write_comment:
                String url = fragment.getArguments().getString("KEY_WEB_DETAIL_URL");
                Uri uri = Uri.parse(url);
                
                // Stays 0 when the id can't be read: a non-hierarchical URI throws
                // UnsupportedOperationException, and a missing or non-numeric id throws
                // NumberFormatException. So ?id=123 gives 123, while ?id=abc gives 0.
                int threadId = 0;
                
                try {
                    threadId = Integer.parseInt(uri.getQueryParameter("id"));
                } catch (UnsupportedOperationException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                
                // The full URL is passed along with the id and an empty string.
                WebLinkRouter.openReplyThread(fragment.getActivity(), threadId, "", url);
                break;
            default :
                break;
        }
    }
}
