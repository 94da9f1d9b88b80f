/*
 * Robolectric tests drive the private message, notice and other-user pages, each opened in a
 * DetailFragmentActivity, against the ForumServer returned by TestSupport.freshStart. Each test
 * first logs in, or opens the page without a login. It then waits with TestSupport.waitFor until
 * rows or views settle. Next it acts through the pull helper, clicks, or stopping and starting the
 * server. Finally it checks row counts, footers, view visibility, started intents and the server's
 * recorded acts. The list, rows and pull helpers look the list up by id on every call, so they
 * keep no state between tests.
 */
package com.bradavia.android.mobilegame.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bradavia.android.luanshiqu.R;
import com.bradavia.android.mobilegame.BaseFragment;
import com.bradavia.android.mobilegame.TestSupport;
import com.bradavia.android.mobilegame.activity.DetailFragmentActivity;
import com.bradavia.android.mobilegame.entity.resp.MessageRespEntity;
import com.bradavia.android.mobilegame.navigation.WebLinkRouter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import forumstub.ForumServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

	/**
	 * Replaced in setUp before each test; only the paging test reads it, to count requests by act
	 * name.
	 */
	private ForumServer server;

	@Before
	public void setUp() {
		server = TestSupport.freshStart();
	}

	/**
	 * Finds the list by id on each call, so no reference to it is kept past one page.
	 */
	private static PullToRefreshListView list(DetailFragmentActivity page) {
		return (PullToRefreshListView) page.findViewById(R.id.lsv_common);
	}

	private static int rows(DetailFragmentActivity page) {
		// Counts the rows in the refresh adapter rather than in the ListView, so footer views
		// added to the ListView do not change the count.
		return list(page).getRefreshAdapter().getCount();
	}

	/** Scrolls to the first row and pulls down (distance > 0), or to the last row and pulls up. */
	private static void pull(DetailFragmentActivity page, int distance) {
		ListView rows = (ListView) list(page).getRefreshableView();
		// A positive distance selects row 0, so a downward pull refreshes from the top. Zero or a
		// negative distance selects the last row, getCount() - 1, so an upward pull asks for the
		// next page.
		rows.setSelection(distance > 0 ? 0 : rows.getCount() - 1);
		// Runs the main looper for 100 ms so the queued selection is applied before the gesture
		// starts.
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		TestSupport.pull(list(page), distance);
	}

	@Test
	public void privateMessagesPageThroughToTheEndAndRefreshWithoutDuplicates() throws Exception {
		TestSupport.login("1001", "江湖小虾");
		DetailFragmentActivity page = TestSupport.open(MessageListFragment.class.getName(), null);
		assertEquals("私信", ((TextView) page.findViewById(R.id.txv_detail_title)).getText().toString());
		// The first page is expected to hold ten rows, with the loading overlay hidden once they
		// arrive.
		TestSupport.waitFor(() -> rows(page) == 10);
		assertEquals(View.GONE, ((BaseFragment) page.getCurrentFragment()).getLoadingView().getVisibility());

		// An upward pull from the last row loads page two, taking the count from 10 to 13. That is
		// three rows, and the membernotilist act has been requested twice, once per page.
		pull(page, -300);
		TestSupport.waitFor(() -> rows(page) == 13);
		assertEquals(2, Collections.frequency(server.acts(), "membernotilist"));
		ListView listView = (ListView) list(page).getRefreshableView();
		// With the short last page appended, the list shows one footer view.
		assertEquals(1, listView.getFooterViewsCount());

		pull(page, -300);
		// There is no change to wait for, so the test sleeps 300 ms and calls waitFor with a
		// condition that already holds, just to run pending work. Rows staying at 13 and pageIndex
		// staying at 1 show that no third page was added.
		Thread.sleep(300);
		TestSupport.waitFor(() -> true);
		assertEquals(13, rows(page));
		assertEquals(1, ((MessageListFragment) page.getCurrentFragment()).pageIndex);

		// A downward pull from the top refreshes the list back to ten rows. Ten distinct ids prove
		// the refresh replaced the rows instead of appending duplicates, and the footer is removed
		// again.
		pull(page, 300);
		TestSupport.waitFor(() -> rows(page) == 10);
		HashSet<Integer> ids = new HashSet<Integer>();
		for (Object row : (List<?>) list(page).getRefreshAdapter().getItems()) {
			ids.add(((MessageRespEntity) row).getId());
		}
		assertEquals(10, ids.size());
		assertEquals(0, listView.getFooterViewsCount());

		// Clicking the first row starts CommunityDetailFragment, with the detail URL for id 2001
		// in the fragment arguments.
		listView.getChildAt(0).performClick();
		Intent detail = TestSupport.nextStarted(page);
		assertEquals(CommunityDetailFragment.class.getName(), TestSupport.fragmentOf(detail));
		assertEquals("http://forum.example/detail.php?id=2001",
				detail.getBundleExtra("KEY_FRAGMENT_ARGUMENTS").getString("KEY_WEB_DETAIL_URL"));
	}

	@Test
	public void anEmptyFirstPageShowsTheHint() throws Exception {
		// User 1002's first page is empty, so the error view shows the empty-content text with no
		// progress spinner, and the adapter holds zero rows.
		TestSupport.login("1002", "乱世枭雄");
		DetailFragmentActivity page = TestSupport.open(MessageListFragment.class.getName(), null);
		BaseFragment messages = (BaseFragment) page.getCurrentFragment();
		TestSupport.waitFor(() -> messages.getErrorView().getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, messages.getProgressView().getVisibility());
		assertEquals("暂无内容", messages.getRetryView().getText().toString());
		assertEquals(0, rows(page));
	}

	@Test
	public void aPullOnTheErrorScreenLoadsThePageAgain() throws Exception {
		TestSupport.login("1001", "江湖小虾");
		// Stopping the server before the page opens makes the first load fail, so the error view
		// shows the pull-to-retry message.
		ForumServer.stop();
		DetailFragmentActivity page = TestSupport.open(MessageListFragment.class.getName(), null);
		BaseFragment messages = (BaseFragment) page.getCurrentFragment();
		TestSupport.waitFor(() -> messages.getErrorView().getVisibility() == View.VISIBLE);
		assertEquals("加载失败，请下拉刷新重试", messages.getRetryView().getText().toString());

		ForumServer.start();
		// The pull goes to the window's decor view rather than to the list. With the server
		// running again it reloads the first ten rows and hides the loading overlay.
		TestSupport.pull(page.getWindow().getDecorView(), 300);
		TestSupport.waitFor(() -> rows(page) == 10);
		assertEquals(View.GONE, messages.getLoadingView().getVisibility());
	}

	@Test
	public void noticesPageThroughToTheEnd() throws Exception {
		// Notices are opened with no login.
		DetailFragmentActivity page = TestSupport.open(NoticeListFragment.class.getName(), null);
		assertEquals("通知", ((TextView) page.findViewById(R.id.txv_detail_title)).getText().toString());
		TestSupport.waitFor(() -> rows(page) == 10);
		// With the server stopped, a load-more pull produces the request-failed toast. After a
		// restart the same pull appends two rows, 10 to 12, and the footer appears; a downward
		// pull then refreshes back to 10.
		ForumServer.stop();
		pull(page, -300);
		TestSupport.waitFor(() -> "请求失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
		ForumServer.start();
		pull(page, -300);
		TestSupport.waitFor(() -> rows(page) == 12);
		assertEquals(1, ((ListView) list(page).getRefreshableView()).getFooterViewsCount());
		pull(page, 300);
		TestSupport.waitFor(() -> rows(page) == 10);
	}

	@Test
	public void otherUsersInfoShowsThatUserAndOpensTheirThreadsAndReplies() throws Exception {
		// A bare host activity is built only to pass to WebLinkRouter.openUserInfo; the intent it
		// starts is then launched as the user page.
		DetailFragmentActivity host = Robolectric.buildActivity(DetailFragmentActivity.class).setup().get();
		WebLinkRouter.openUserInfo(host, 1002);
		DetailFragmentActivity page = TestSupport.launch(TestSupport.nextStarted(host));
		TextView nickname = page.findViewById(R.id.txv_other_user_nickname);
		// The nickname appears asynchronously, so the test waits for it before checking the title,
		// the thread and reply counts, the stats line and that a level drawable was set.
		TestSupport.waitFor(() -> "乱世枭雄".equals(nickname.getText().toString()));
		assertEquals("乱世枭雄", ((TextView) page.findViewById(R.id.txv_detail_title)).getText().toString());
		assertEquals("2", ((TextView) page.findViewById(R.id.txv_other_user_theme_num)).getText().toString());
		assertEquals("1", ((TextView) page.findViewById(R.id.txv_other_user_reply_num)).getText().toString());
		assertEquals("人品值：1880　金币：210　金豆：980", ((TextView) page.findViewById(R.id.txv_other_user_info)).getText().toString());
		assertNotNull(((ImageView) page.findViewById(R.id.imv_other_user_level)).getDrawable());

		// Both rows start web pages whose URL carries uid 1002, the same uid passed to
		// openUserInfo.
		page.findViewById(R.id.rel_other_user_theme).performClick();
		Bundle theme = TestSupport.nextStarted(page).getBundleExtra("KEY_FRAGMENT_ARGUMENTS");
		assertEquals("http://forum.example/list.php?uid=1002", theme.getString("KEY_WEB_DETAIL_URL"));
		page.findViewById(R.id.rel_other_user_reply).performClick();
		Bundle replies = TestSupport.nextStarted(page).getBundleExtra("KEY_FRAGMENT_ARGUMENTS");
		assertEquals("http://forum.example/htlist.php?uid=1002", replies.getString("KEY_WEB_DETAIL_URL"));
	}
}
