/*
 * Shows a paged list of global notices in a pull-to-refresh list, asking for ten items per request
 * with the "globalnotilist" action. onViewCreated builds the list and asks for the first page, and
 * refreshData sets pageIndex back to 0 and asks again. Pulls on the list go to a
 * NoticeListRefreshListener built with this fragment. Replies arrive in onRequestSucceeded, which
 * replaces the list on page 0, appends on later pages and stops load-more once a page holds fewer
 * than ten items, while onRequestFailed steps pageIndex back by one.
 */
package com.bradavia.android.mobilegame.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * desc : 消息列表
 */
public class NoticeListFragment extends BaseFragment {

    private PullToRefreshListView listView;

	/**
	 * Zero-based page sent with each request; reset to 0 by refreshData().
	 */
	int       pageIndex       = 0;
	/**
	 * Built with a reference to this fragment, and attached to the list in initViews.
	 */
	private OnRefreshListener2 refreshListener = new NoticeListRefreshListener(this);

	private void initViews(View root) {
		// listview
		listView = (PullToRefreshListView) root.findViewById(R.id.lsv_common);
		// Load-more starts on and is switched off by onRequestSucceeded once a short page arrives.
		listView.setLoadMoreEnabled(true);
		listView.setRefreshAdapter(new MessageAdapter(getActivity()));
        listView.setOnRefreshListener(refreshListener);
	}

	/**
	 * 加载数据
	 */
	final void loadNotices() {
		// Page size 10 must match the 10 that onRequestSucceeded compares against to decide
		// whether another page exists; the request goes out with code 0.
		MessageReqEntity reqEntity = new MessageReqEntity.Builder()
				.setAct("globalnotilist").setAgain(1)
				.setPageindex(pageIndex).setPagesize(10)
                .getMessageReqEntity();
		this.sendRequest(0, reqEntity);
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
	public boolean onRequestFailed(int requestCode, String status,
			Throwable error, Object... args) {
		// A failed next page is asked for again by the next pull.
		if (pageIndex > 0) {
			// The check keeps pageIndex from going below 0, so a failure on page 2 leaves 1 and a
			// failure on page 0 leaves 0.
			pageIndex--;
		}
		return super.onRequestFailed(requestCode, status, error, args);
	}

    @Override
	public boolean onRequestSucceeded(int requestCode, String result,
			Object... args) {
		if (!super.onRequestSucceeded(requestCode, result, args)) {
			ArrayList<MessageRespEntity> respEntities = ApiClient
					.parseMessageList(result);
			// A page with fewer than 10 items counts as the last: 7 items show the end footer and
			// turn load-more off, but exactly 10 keep it on, so a final full page needs one more
			// request that comes back short or empty.
			if (StringUtils.isEmpty(respEntities)
					|| respEntities.size() < 10) {
				listView.setEndFooterShown(true);
				listView.setLoadMoreEnabled(false);
			} else {
				listView.setEndFooterShown(false);
				listView.setLoadMoreEnabled(true);
			}
			if (pageIndex == 0) {
				if (StringUtils.isEmpty(respEntities)) {
					showEmptyView();
					setEmptyHint(R.string.hint_empty);
					// An empty first page shows the empty hint and returns false rather than true,
					// and showContentView is skipped.
					return false;
				} else {
                    listView.showFirstPage(respEntities);
				}
			} else {
                // Any page after the first is appended, even an empty one.
                listView.appendPage(respEntities);
			}
			showContentView();
		}
		return true;
	}

    @Override
	public void refreshData() {
		super.refreshData();
		pageIndex = 0;
		this.loadNotices();
	}

    @Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// 设置Action Bar信息
		TextView txvDetailTitle = (TextView) activity
				.findViewById(R.id.txv_detail_title);
		// The host activity's layout must contain txv_detail_title, or setText fails on a null
		// view.
		txvDetailTitle.setText(R.string.label_notice);
	}

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.common_listview, container, false);
	}

    @Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// initViews has to run before loadNotices, because the reply handler writes to listView.
		this.initViews(view);
		this.loadNotices();
	}

}
