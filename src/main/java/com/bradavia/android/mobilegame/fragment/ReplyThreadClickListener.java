/*
 * Click handler for the reply and new-post screen. The share and picture buttons both reload
 * galleryImages and show the bottom panel; they differ in whether the Weibo share toggle or the
 * gallery grid is visible. Tapping the input hides the panel. The share toggle works only when an
 * access token is stored and otherwise opens the web login. Posting first shares to Weibo if the
 * toggle is on, then submits a post or reply according to typeId.
 */
package com.bradavia.android.mobilegame.fragment;

import android.os.Bundle;
import android.view.View;

import com.bradavia.android.luanshiqu.R;
import com.bradavia.android.mobilegame.navigation.DialogUtils;
import com.bradavia.android.mobilegame.navigation.WebLinkRouter;
import com.bradavia.android.mobilegame.parser.WeiboShare;
import com.renrelix.android.fw2.utils.PreferenceUtils;
import com.renrelix.android.fw2.utils.StringUtils;

class ReplyThreadClickListener implements View.OnClickListener {

    final ReplyThreadFragment fragment;
    ReplyThreadClickListener(ReplyThreadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edt_reply_input:
                // Hides the picture panel on a tap in the text box, but only if the panel exists
                // and is shown.
                if (StringUtils.isNotNull(this.fragment.selectPicLayout) && this.fragment.selectPicLayout.isShown()) {
                    this.fragment.selectPicLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.imb_reply_share:
                // The list is replaced before notifyDataSetChanged because the adapter reads
                // fragment.galleryImages on every call; the reverse order would redraw the old
                // entries.
                this.fragment.galleryImages = this.fragment.loadGalleryImages();
                this.fragment.galleryAdapter.notifyDataSetChanged();
                this.fragment.selectPicLayout.setVisibility(View.VISIBLE);
                this.fragment.sinaShareText.setVisibility(View.VISIBLE);
                this.fragment.sinaShareCheck.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the grid's layout space while the share
                // controls are shown.
                this.fragment.galleryGrid.setVisibility(View.INVISIBLE);
                break;
            case R.id.imb_reply_select_pic:
                this.fragment.galleryImages = this.fragment.loadGalleryImages();
                this.fragment.galleryAdapter.notifyDataSetChanged();
                this.fragment.selectPicLayout.setVisibility(View.VISIBLE);
                this.fragment.galleryGrid.setVisibility(View.VISIBLE);
                this.fragment.sinaShareText.setVisibility(View.INVISIBLE);
                this.fragment.sinaShareCheck.setVisibility(View.INVISIBLE);
                break;
            case R.id.txv_sina_share:
                // The toggle state lives in the selected flags of the text and the check: the text
                // turns red when on and dark gray when off. Posting later reads the text's
                // isSelected.
                if (StringUtils.isNotEmpty(PreferenceUtils.getInstance().getString("KEY_SINA_ACCESSTOKEN"))) {
                    if (this.fragment.sinaShareText.isSelected()) {
                        this.fragment.sinaShareText.setTextColor(this.fragment.getResources().getColor(R.color.gray_dark));
                        this.fragment.sinaShareText.setSelected(false);
                        this.fragment.sinaShareCheck.setSelected(false);
                    } else {
                        this.fragment.sinaShareText.setTextColor(this.fragment.getResources().getColor(R.color.red_light));
                        this.fragment.sinaShareText.setSelected(true);
                        this.fragment.sinaShareCheck.setSelected(true);
                    }
                } else {
                    // With no stored token, the toggle stays off and a web login fragment opens
                    // with a fixed Weibo login page and LOGIN_FROM_WEIBO as its mode.
                    Bundle webLoginExtras = new Bundle();
                    webLoginExtras.putString("KEY_WEB_DETAIL_URL",
                            "https://ins.appsite.example/loginweibo2.aspx?pid=7001&access=2&mode=1");
                    webLoginExtras.putInt("KEY_LOGIN_MODE", MyCenterToLoginClickListener.LOGIN_FROM_WEIBO);
                    WebLinkRouter.openFragment(this.fragment.getActivity(), WebLoginFragment.class.getName(), 
                            webLoginExtras);
                }
                break;
            case R.id.txv_detail_post_reply:
                if (this.fragment.sinaShareText.isSelected()) {
                    // Sharing runs before submitting, and any exception while building or sending
                    // the share is only logged, so the post still goes out. The share text is
                    // formatted from the typed reply and detailUrl, and the result goes to
                    // shareCallback.
                    try {
                        String accessToken = PreferenceUtils.getInstance().getString("KEY_SINA_ACCESSTOKEN");
                        WeiboShare weiboshare = new WeiboShare(accessToken);
                        weiboshare.updateStatus(
                                this.fragment.getString(R.string.model_share_content, this.fragment.replyInput.getText().toString(),
                                        this.fragment.detailUrl), this.fragment.shareCallback);// 分享微博
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // A nonzero typeId submits a new post; zero submits a reply to the thread.
                if (this.fragment.typeId != 0)
                    this.fragment.submitPost();
                else
                    this.fragment.submitReply();
                DialogUtils.showLoading(this.fragment.getActivity());
                break;
            default:
                break;
        }
    }

}
