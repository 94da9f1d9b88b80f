/*
 * Shows a community post in a WebView, along with a write-comment bar and a complaint dialog. The
 * URL comes from the arguments, and page loading goes through DetailWebViewClient, which receives
 * the base class's loading, progress, error and retry views. showComplaintsThreadDialog records
 * the post id and shows a bottom dialog whose options all share one listener. sendComplaint builds
 * a request from that id, sends it with tag 0 and shows a loading dialog, which onRequestSucceeded
 * then closes. A local broadcast receiver for THREAD_REPLY_STATUS stays registered from onCreate
 * until onDestroy.
 */
package com.bradavia.android.mobilegame.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradavia.android.luanshiqu.R;
import com.bradavia.android.mobilegame.BaseWebViewFragment;
import com.bradavia.android.mobilegame.entity.req.ComplaintsThreadReqEntity;
import com.bradavia.android.mobilegame.impl.ComplaintsThreadImpl;
import com.bradavia.android.mobilegame.navigation.DialogUtils;
import com.renrelix.android.fw2.utils.StringUtils;

public class CommunityDetailFragment extends BaseWebViewFragment implements ComplaintsThreadImpl {

    /**
     * The post id that the next complaint is filed against; it stays 0 until
     * showComplaintsThreadDialog sets it.
     */
    private int pid = 0;
    String url;
    private BroadcastReceiver replyStatusReceiver = new ThreadReplyReceiver(this);
    /**
     * Null until the first showComplaintsThreadDialog call, which creates it; after that it is
     * kept and reused.
     */
    Dialog dialog;
    private View.OnClickListener complaintClickListener = new CompliantsClickListener(this);

    private LinearLayout writeCommentLayout;
    private View.OnClickListener writeCommentClickListener = new WriteCommentClickListener(this);

    /**
     * The inflated layout must contain lin_write_comment, or setOnClickListener throws.
     */
    private void bindCommentButton(View view) {
        writeCommentLayout = (LinearLayout) view.findViewById(R.id.lin_write_comment);
        writeCommentLayout.setOnClickListener(writeCommentClickListener);
    }

    /**
     * Sends the complaint with tag 0 and shows a loading dialog that onRequestSucceeded
     * dismisses on success, and BaseFragment's onRequestFailed on failure.
     */
    void sendComplaint(String message) {
        // pid is read at send time, so the complaint targets the post last passed to
        // showComplaintsThreadDialog, or 0 if none was passed.
        ComplaintsThreadReqEntity complaintsThreadReqEntity = new ComplaintsThreadReqEntity.Builder().setPid(pid)
                .setMessage(message).getComplaintsThreadReqEntity();
        sendRequest(0, complaintsThreadReqEntity);
        DialogUtils.showLoading(getActivity());
    }

    /**
     * Paired with unregisterReplyReceiver in onDestroy; both calls must use the same receiver
     * instance for the removal to match.
     */
    private void registerReplyReceiver() {
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(replyStatusReceiver,
                new IntentFilter("THREAD_REPLY_STATUS"));
    }

    private void unregisterReplyReceiver() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(replyStatusReceiver);
    }

    @Override
    public boolean onRequestSucceeded(int tag, String json, Object... params) {
        // The loading dialog is closed and the success hint shown only when the base class leaves
        // the response unhandled. Any tag counts, and true is returned either way.
        if (!super.onRequestSucceeded(tag, json, params)) {
            DialogUtils.dismissDialog();
            DialogUtils.showResultRes(getActivity(), R.string.hint_compliant_success, 0);
        }

        return true;
    }

    @Override
    protected WebViewClient createWebViewClient() {
        return new DetailWebViewClient(this, getLoadingView(), getProgressView(), getErrorView(),
                getRetryView());
    }

    @Override
    protected String resolveUrl() {
        // The URL is also kept in the package-visible url field as well as being returned.
        url = getArguments().getString("KEY_WEB_DETAIL_URL");

        return url;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerReplyReceiver();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_community_detail, container, false);
    }

    @Override
    public void onDestroy() {
        // Unregistering happens before super.onDestroy, while the fragment is still attached and
        // getActivity can supply the LocalBroadcastManager.
        unregisterReplyReceiver();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base setup, so the comment bar is bound on the view that onCreateView
        // inflated.
        bindCommentButton(view);
    }

    /**
     * The dialog is built once and reused. The first call builds it through
     * fw2 DialogUtils.createCustomDialog, which shows it; later calls only show it again. pid is
     * updated on every call, so a reused dialog reports against the latest post.
     */
    @Override
    public void showComplaintsThreadDialog(int pid) {
        this.pid = pid;
        if (StringUtils.isNull(dialog)) {
            View contentView = LayoutInflater.from(getActivity()).inflate(
                    R.layout.dlg_compliants_thread, null);
            TextView compliants_label_1 = (TextView) contentView
                    .findViewById(R.id.txv_compliants_label_1);
            TextView compliants_label_2 = (TextView) contentView
                    .findViewById(R.id.txv_compliants_label_2);
            TextView compliants_label_3 = (TextView) contentView
                    .findViewById(R.id.txv_compliants_label_3);

            TextView cancel_complaint = (TextView) contentView.findViewById(R.id.txv_cancel);

            compliants_label_1.setOnClickListener(complaintClickListener);
            compliants_label_2.setOnClickListener(complaintClickListener);
            compliants_label_3.setOnClickListener(complaintClickListener);
            cancel_complaint.setOnClickListener(complaintClickListener);
            dialog = com.renrelix.android.fw2.utils.DialogUtils.createCustomDialog(getActivity(), contentView,
                    Gravity.BOTTOM, 0.9F);
        } else {
            dialog.show();
        }

    }

}
