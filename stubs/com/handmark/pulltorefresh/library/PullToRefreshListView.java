/*
 * Stand-in for the pull-to-refresh library's PullToRefreshListView, which is not served from Maven
 * Central: a PullToRefreshBase that owns a ListView fed by the app's BaseListAdapter, with paging
 * helpers and an "end of list" footer.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bradavia.android.mobilegame.adapter.BaseListAdapter;

import java.util.List;

/**
 * A pull-to-refresh list. It creates its own ListView (no XML children); pulling down at the top
 * asks for a refresh, pulling up at the bottom asks for more while {@link #setLoadMoreEnabled(boolean)} allows it.
 * The adapter and item lists are raw types so that lists of any row type can be passed.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class PullToRefreshListView extends PullToRefreshBase {

    /** Text of the footer row shown by {@link #setEndFooterShown(boolean)}. */
    static final String END_TEXT = "没有更多了";

    private final ListView listView;
    private BaseListAdapter refreshAdapter;
    private TextView endFooter;
    private boolean endFooterShown;

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    // The library's list is generic over ListView and built in createRefreshableView; here it is
    // simply added as the first child.
    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        addView(listView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Sets the adapter that holds the rows and attaches it to the ListView.
     */
    public void setRefreshAdapter(BaseListAdapter adapter) {
        this.refreshAdapter = adapter;
        listView.setAdapter(adapter);
    }

    /**
     * Returns the adapter given to {@link #setRefreshAdapter(BaseListAdapter)}, or null.
     */
    public BaseListAdapter getRefreshAdapter() {
        return refreshAdapter;
    }

    /**
     * Shows a first page: the current rows are replaced by the given items.
     */
    public void showFirstPage(List items) {
        refreshAdapter.getItems().clear();
        if (!refreshAdapter.prependItems(items)) {
            // Nothing was added, so the adapter did not notify the list about the clear.
            refreshAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Appends a further page of items after the current rows.
     */
    public void appendPage(List items) {
        refreshAdapter.appendItems(items);
    }

    /**
     * Sets whether pulling up at the end of the list asks the listener for more items.
     */
    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    /**
     * Shows (true) or hides (false) the "end of list" footer row.
     */
    public void setEndFooterShown(boolean end) {
        if (end == endFooterShown) {
            return;
        }
        if (end) {
            if (endFooter == null) {
                endFooter = createEndFooter();
            }
            listView.addFooterView(endFooter, null, false);
        } else {
            listView.removeFooterView(endFooter);
        }
        endFooterShown = end;
    }

    private TextView createEndFooter() {
        TextView footer = new TextView(getContext());
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        footer.setPadding(padding, padding, padding, padding);
        footer.setGravity(Gravity.CENTER);
        footer.setText(END_TEXT);
        return footer;
    }
}
