/*
 * Shows a paged message list in a pull-to-refresh view, ten rows per page. pageIndex holds the
 * page being requested: onViewCreated and refreshData both request page 0, and a failed request
 * above page 0 steps it back by one. Each successful reply is parsed by
 * ApiClient.parseMessageList. Page 0 replaces the list, later pages append to it, and a short page
 * stops further loading. Attaching the fragment sets the host's title view.
 */
package com.bradavia.android.mobilegame.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bradavia.android.luanshiqu.R;
import com.bradavia.android.mobilegame.BaseFragment;
import com.bradavia.android.mobilegame.adapter.MessageAdapter;
import com.bradavia.android.mobilegame.entity.req.MessageReqEntity;
import com.bradavia.android.mobilegame.entity.resp.MessageRespEntity;
import com.bradavia.android.mobilegame.parser.ApiClient;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renrelix.android.fw2.utils.StringUtils;

import java.util.ArrayList;

public class MessageListFragment extends BaseFragment {
    private PullToRefreshListView listView;

    private OnRefreshListener2 refreshListener = new MessageRefreshListener(this);

    /**
     * Zero-based page number sent with each request. It is package-visible, so other code in the
     * package can change it before calling requestMessages.
     */
    int pageIndex = 0;

    private void initListView(View contentView) {
        // The dividers set next are 1dp high in whole pixels: a density of 2.0 gives 2 px, and 1.5
        // truncates to 1 px.
        listView = (PullToRefreshListView) contentView.findViewById(R.id.lsv_common);
        ((ListView) listView.getRefreshableView()).setDivider(getResources().getDrawable(R.drawable.bg_horizontal_line));
        ((ListView) listView.getRefreshableView()).setDividerHeight((int) (1.0F * getResources().getDisplayMetrics().density));

        listView.setLoadMoreEnabled(true);
        // The adapter starts empty, and rows arrive only through showFirstPage and appendPage in
        // onRequestSucceeded.
        listView.setRefreshAdapter(new MessageAdapter(getActivity()));
        listView.setOnRefreshListener(refreshListener);
    }

    final void requestMessages() {
        // The page size of 10 matches the number onRequestSucceeded compares against when deciding
        // whether more pages exist.
        MessageReqEntity messageReqEntity = new MessageReqEntity.Builder()
                .setAct("membernotilist").setAgain(1).setPageindex(pageIndex)
                .setPagesize(10)
                .getMessageReqEntity();

        sendRequest(0, messageReqEntity);
    }

    /**
     * Automatic loading is turned off; the first page is asked for from onViewCreated once the
     * list exists.
     */
    @Override
    protected boolean isAutoLoad() {
        return false;
    }

    @Override
    public boolean onRequestFailed(int tag, String json, Throwable e, Object... params) {
        // A failed next page is asked for again by the next pull.
        if (pageIndex > 0) {
            pageIndex--;
        }
        return super.onRequestFailed(tag, json, e, params);
    }

    @Override
    public boolean onRequestSucceeded(int tag, String json, Object... params) {
        if (!super.onRequestSucceeded(tag, json, params)) {
            ArrayList<MessageRespEntity> messageList = ApiClient.parseMessageList(json);

            // A page shorter than the page size is treated as the last one. For example, 7 rows
            // shows the end footer and stops load-more, while exactly 10 keeps load-more on, even
            // if the next page turns out to be empty.
            if (StringUtils.isEmpty(messageList)
                    || messageList.size() < 10) {
                listView.setEndFooterShown(true);
                listView.setLoadMoreEnabled(false);
            } else {
                listView.setEndFooterShown(false);
                listView.setLoadMoreEnabled(true);
            }

            // Page 0 replaces the adapter contents; later pages append. An empty first page shows
            // a hint and returns false without calling showContentView.
            if (pageIndex == 0) {
                if (StringUtils.isEmpty(messageList)) {
                    showEmptyView();
                    setEmptyHint(R.string.hint_empty);
                    return false;
                }

                // Clearing before showFirstPage stops a refresh from stacking new rows on top of
                // the ones already shown.
                listView.getRefreshAdapter().getItems().clear();
                listView.showFirstPage(messageList);

            } else {
                listView.appendPage(messageList);
            }

            showContentView();
        }

        // true is returned for both handled and unhandled responses, except for the empty first
        // page.
        return true;
    }

    @Override
    public void refreshData() {
        super.refreshData();

        // Resetting to 0 makes the reply replace the list instead of appending to it.
        pageIndex = 0;
        requestMessages();
    }

    @Override
    public void onAttach(Activity activity) {
        // The host activity must have a txv_detail_title view, or the setText call below throws.
        super.onAttach(activity);
        ((TextView) activity.findViewById(R.id.txv_detail_title))
                .setText(R.string.label_private_msg);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.common_listview, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initListView(view);

        requestMessages();
    }
}
