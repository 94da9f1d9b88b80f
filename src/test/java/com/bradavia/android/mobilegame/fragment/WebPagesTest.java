/*
 * Robolectric tests cover the web-view pages: the home tab, CommonWebViewFragment opened with a
 * URL, the search pager, the image browser dialog, and the terms and feedback pages. They read the
 * WebView's Robolectric shadow for the last loaded URL, the extra HTTP headers and the reload
 * count. They also call the page's WebViewClient directly to simulate page start, finish, errors
 * and link clicks. Each started intent is read with TestSupport.nextStarted to check which
 * fragment a link opens and with which arguments. The image test registers FakeMediaProvider under
 * the media store authority, so a saved picture lands in its IMAGES list.
 */
package com.bradavia.android.mobilegame.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import com.bradavia.android.luanshiqu.R;
import com.bradavia.android.mobilegame.BaseWebViewFragment;
import com.bradavia.android.mobilegame.TestSupport;
import com.bradavia.android.mobilegame.activity.DetailFragmentActivity;
import com.bradavia.android.mobilegame.activity.HomeActivity;
import com.bradavia.android.mobilegame.config.UrlConfig;
import com.bradavia.android.mobilegame.widget.ZoomableImageView;
import com.renrelix.android.fw2.utils.StringUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

	@Before
	public void setUp() {
		TestSupport.freshStart();
	}

	/**
	 * Takes the User-Agent1 header, drops the characters at indexes 3 to 5, and passes the rest to
	 * StringUtils.decodeString; tests then search the result for parameters. A missing header
	 * throws a NullPointerException here.
	 */
	private static String deviceString(Map<String, String> headers) {
		String ua = headers.get("User-Agent1");
		return StringUtils.decodeString(ua.substring(0, 3).concat(ua.substring(6)));
	}

	/**
	 * Opens CommonWebViewFragment in a DetailFragmentActivity with KEY_WEB_DETAIL_URL as its only
	 * argument.
	 */
	private static DetailFragmentActivity openPage(String url) throws Exception {
		Bundle args = new Bundle();
		args.putString("KEY_WEB_DETAIL_URL", url);
		return TestSupport.open(CommonWebViewFragment.class.getName(), args);
	}

	@Test
	public void tabPageLoadsWithTheDeviceHeadersUnderTheOverlay() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// The first fragment in the home activity's manager is taken as the shown tab. It loads
		// UrlConfig.jxUrl with the device header and shows its loading overlay until a page
		// finishes.
		BaseWebViewFragment chosen = (BaseWebViewFragment) home.getSupportFragmentManager().getFragments().get(0);
		WebView web = chosen.getWebView();
		assertEquals(UrlConfig.jxUrl, shadowOf(web).getLastLoadedUrl());
		assertTrue(deviceString(shadowOf(web).getLastAdditionalHttpHeaders()).contains("&pid=7001&pt=11&ch=1&"));
		assertEquals(View.VISIBLE, chosen.getLoadingView().getVisibility());

		WebViewClient client = shadowOf(web).getWebViewClient();
		// Start followed by finish hides the overlay. Start, then an error, then finish leaves it
		// visible, showing the error view and retry text instead of progress, so the error
		// outweighs the later finish.
		client.onPageStarted(web, UrlConfig.jxUrl, null);
		client.onPageFinished(web, UrlConfig.jxUrl);
		assertEquals(View.GONE, chosen.getLoadingView().getVisibility());

		client.onPageStarted(web, UrlConfig.jxUrl, null);
		client.onReceivedError(web, WebViewClient.ERROR_CONNECT, "refused", UrlConfig.jxUrl);
		client.onPageFinished(web, UrlConfig.jxUrl);
		assertEquals(View.VISIBLE, chosen.getLoadingView().getVisibility());
		assertEquals(View.VISIBLE, chosen.getErrorView().getVisibility());
		assertEquals(View.GONE, chosen.getProgressView().getVisibility());
		assertEquals("加载失败，请下拉刷新重试", chosen.getRetryView().getText().toString());

		// The web view is moved to another URL first, so the pull proves the reload returns to the
		// tab's own URL rather than reloading whatever is showing.
		web.loadUrl("http://forum.example/detail.php?id=2001");
		TestSupport.pull(home.getWindow().getDecorView(), 300);
		assertEquals(UrlConfig.jxUrl, shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void linksAreRoutedToTheirScreens() throws Exception {
		DetailFragmentActivity page = openPage("http://forum.example/list.php");
		WebView web = ((BaseWebViewFragment) page.getCurrentFragment()).getWebView();
		WebViewClient client = shadowOf(web).getWebViewClient();
		// Each row pairs a link with the fragment it must start. For the user page the uid is
		// checked, for the reply link the other-login flag, and for the rest the link itself must
		// be passed on as the URL.
		String[][] routes = {
				{ "http://forum.example/a.php?tgt=1", CommonWebViewFragment.class.getName() },
				{ "http://forum.example/list.php?viewmode=1&id=3&typename=x", ViewModeFragment.class.getName() },
				{ "http://forum.example/detail.php?id=2001", CommunityDetailFragment.class.getName() },
				{ "http://forum.example/userinfo.php?uid=1002", OtherUserInfoFragment.class.getName() },
				{ "http://track.example/gact.aspx?gact=7", CommonWebViewFragment.class.getName() },
				{ "http://forum.example/d.php?act=hf&tid=2001&userName=x", MyCenterToLoginFragment.class.getName() } };
		for (String[] route : routes) {
			// Every routed link must return true, meaning it is handled and the web view does not
			// load it itself.
			assertTrue(route[0], client.shouldOverrideUrlLoading(web, route[0]));
			Intent started = TestSupport.nextStarted(page);
			assertEquals(route[0], route[1], TestSupport.fragmentOf(started));
			Bundle args = started.getBundleExtra("KEY_FRAGMENT_ARGUMENTS");
			if (route[1].equals(OtherUserInfoFragment.class.getName())) {
				assertEquals(1002, args.getInt("KEY_USER_UID"));
			} else if (route[1].equals(MyCenterToLoginFragment.class.getName())) {
				assertTrue(args.getBoolean("KEY_IS_OTHER_LOGIN"));
			} else {
				assertEquals(route[0], args.getString("KEY_WEB_DETAIL_URL"));
			}
		}

		// A user link without a uid still opens the user page, with uid 0.
		assertTrue(client.shouldOverrideUrlLoading(web, "http://forum.example/userinfo.php"));
		assertEquals(0, TestSupport.nextStarted(page).getBundleExtra("KEY_FRAGMENT_ARGUMENTS").getInt("KEY_USER_UID"));

		// After login the same reply link carries reply id 2001, taken from tid, and the userName
		// value, instead of asking for a login.
		TestSupport.login("1001", "江湖小虾");
		assertTrue(client.shouldOverrideUrlLoading(web, "http://forum.example/d.php?act=hf&tid=2001&userName=x"));
		Bundle reply = TestSupport.nextStarted(page).getBundleExtra("KEY_FRAGMENT_ARGUMENTS");
		assertEquals(2001, reply.getInt("KEY_REPLY_ID"));
		assertEquals("x", reply.getString("KEY_REPLY_USERNAME"));

		// tgt=3 leaves the app: the started intent is ACTION_VIEW with the link as its data.
		assertTrue(client.shouldOverrideUrlLoading(web, "http://forum.example/a.php?tgt=3"));
		Intent browser = TestSupport.nextStarted(page);
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://forum.example/a.php?tgt=3", browser.getDataString());

		// These links are handled but start nothing, so nextStarted returns null for each.
		for (String stays : new String[] { "http://forum.example/a.php?tgt=2", "http://forum.example/a.php?islogin=1",
				"http://forum.example/d.php?act=jb&commentId=5", "http://forum.example/d.php?act=jb" }) {
			assertTrue(stays, client.shouldOverrideUrlLoading(web, stays));
			assertNull(stays, TestSupport.nextStarted(page));
		}
		// The bbs.appsite.example link is loaded in the same web view with the User-Agent1 header
		// added. The plain paging link returns false and is left to the web view.
		assertTrue(client.shouldOverrideUrlLoading(web, "http://bbs.appsite.example"));
		assertEquals("http://bbs.appsite.example", shadowOf(web).getLastLoadedUrl());
		assertTrue(shadowOf(web).getLastAdditionalHttpHeaders().containsKey("User-Agent1"));
		assertFalse(client.shouldOverrideUrlLoading(web, "http://forum.example/list.php?page=2"));
	}

	@Test
	public void imageLinkOpensTheBrowserThatATapCloses() throws Exception {
		DetailFragmentActivity page = openPage("http://forum.example/list.php");
		WebView web = ((BaseWebViewFragment) page.getCurrentFragment()).getWebView();
		// An image link opens a dialog holding a ZoomableImageView, whose drawable arrives
		// asynchronously.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://forum.example/splash.png"));
		Dialog browser = ShadowDialog.getLatestDialog();
		assertTrue(browser.isShowing());
		ZoomableImageView image = browser.findViewById(R.id.imv_web_image);
		TestSupport.waitFor(() -> image.getDrawable() != null);

		// With no images filled in, the download's insert adds saved0.jpg and returns the URI
		// ending in 1. openFile maps that back to index 1 - 1 = 0, so one entry that decodes as a
		// bitmap shows the image bytes were written.
		FakeMediaProvider.fill(new File(RuntimeEnvironment.getApplication().getFilesDir(), "DCIM"), 0);
		Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
		browser.findViewById(R.id.imb_download).performClick();
		assertEquals("图片保存成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(1, FakeMediaProvider.IMAGES.size());
		assertNotNull(BitmapFactory.decodeFile(FakeMediaProvider.IMAGES.get(0).getAbsolutePath()));

		// A down and an up at the same point, 50 ms apart, make a tap. Idling the looper 500 ms
		// lets any posted tap handling run, after which the dialog must be closed.
		long t = SystemClock.uptimeMillis();
		image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
		image.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, 50, 0));
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		assertFalse(browser.isShowing());
	}

	@Test
	public void searchLoadsTheResultsPageAndClearsTheInput() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// Fragment index 2 is the search pager; its search button stays disabled while the input
		// is empty.
		SearchPagerFragment search = (SearchPagerFragment) home.getSupportFragmentManager().getFragments().get(2);
		EditText input = search.getView().findViewById(R.id.edt_search_input);
		View button = search.getView().findViewById(R.id.imb_search);
		assertFalse(button.isEnabled());

		// The keyword is percent-encoded as UTF-8 into keys, so the ampersand becomes %26 and
		// cannot split the query. After the search the input is cleared and the button is disabled
		// again.
		input.setText("攻城&1");
		assertTrue(button.isEnabled());
		button.performClick();
		assertEquals("http://forum.example/search.php?keys=%E6%94%BB%E5%9F%8E%261", shadowOf(search.getWebView()).getLastLoadedUrl());
		assertTrue(shadowOf(search.getWebView()).getLastAdditionalHttpHeaders().containsKey("User-Agent1"));
		assertEquals("", input.getText().toString());
		assertFalse(button.isEnabled());

		// The input is laid out 400 px wide and tapped at x 395, just inside its right edge, where
		// a tap is expected to clear the text.
		input.setText("abc");
		input.layout(0, 0, 400, 60);
		long t = SystemClock.uptimeMillis();
		input.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 395, 30, 0));
		input.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 395, 30, 0));
		assertEquals("", input.getText().toString());

		// A pull reloads the last search URL even though the input is now empty.
		TestSupport.pull(search.getPullToRefreshView(), 300);
		assertEquals("http://forum.example/search.php?keys=%E6%94%BB%E5%9F%8E%261", shadowOf(search.getWebView()).getLastLoadedUrl());
	}

	@Test
	public void detailPagesCloseByBackButtonAndBySwipeUnlessTheyLeadHome() throws Exception {
		DetailFragmentActivity page = openPage("http://forum.example/list.php");
		page.findViewById(R.id.txv_detail_back).performClick();
		assertTrue(page.isFinishing());

		DetailFragmentActivity swiped = openPage("http://forum.example/list.php");
		View decor = swiped.getWindow().getDecorView();
		long t = SystemClock.uptimeMillis();
		// A nearly level swipe from x 5 to 80% of the decor width finishes the page. The same
		// swipe, with the width read from the first page's decor, leaves a KEY_IS_SWITCH_TO_MAIN
		// page open, and back then starts HomeActivity.
		swiped.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 200, 0));
		swiped.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, decor.getWidth() * 0.8f, 210, 0));
		assertTrue(swiped.isFinishing());

		Bundle args = new Bundle();
		args.putString("KEY_WEB_DETAIL_URL", "http://forum.example/list.php");
		args.putBoolean("KEY_IS_SWITCH_TO_MAIN", true);
		DetailFragmentActivity toHome = TestSupport.open(CommonWebViewFragment.class.getName(), args);
		toHome.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 200, 0));
		toHome.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, decor.getWidth() * 0.8f, 210, 0));
		assertFalse(toHome.isFinishing());
		toHome.onBackPressed();
		assertEquals(HomeActivity.class.getName(), TestSupport.nextStarted(toHome).getComponent().getClassName());
	}

	@Test
	public void termsAndFeedbackPagesLoadAndReload() throws Exception {
		// The terms page loads its fixed URL without reloading. A pull calls reload once rather
		// than loading the URL again.
		DetailFragmentActivity terms = TestSupport.open(UserTermFragment.class.getName(), null);
		WebView termsWeb = ((BaseWebViewFragment) terms.getCurrentFragment()).getWebView();
		assertEquals("http://b.appsite.example/Contract.aspx", shadowOf(termsWeb).getLastLoadedUrl());
		assertEquals(0, shadowOf(termsWeb).getReloadInvocations());
		TestSupport.pull(((BaseWebViewFragment) terms.getCurrentFragment()).getPullToRefreshView(), 300);
		assertEquals(1, shadowOf(termsWeb).getReloadInvocations());

		// The feedback page also sends User-Agent1, but here everything from the second character
		// on is decoded. The expected parameter order differs from the tab page's header.
		DetailFragmentActivity feedback = TestSupport.open(FeedBackFragment.class.getName(), null);
		WebView feedbackWeb = ((BaseWebViewFragment) feedback.getCurrentFragment()).getWebView();
		assertEquals("http://feedback.example/FeedBackNew.aspx", shadowOf(feedbackWeb).getLastLoadedUrl());
		assertEquals(0, shadowOf(feedbackWeb).getReloadInvocations());
		String ua = shadowOf(feedbackWeb).getLastAdditionalHttpHeaders().get("User-Agent1");
		assertTrue(StringUtils.decodeString(ua.substring(1)).startsWith("pid=7001&ch=1&pt=11&dt=51&ver=1&openid="));
	}
}
