/*
 * Checks the launch path and the Home screen against ForumServer, which setUp restarts with no
 * session before each test. Three tests follow the splash from the launcher intent: with an ad
 * image, with no server, and with an ad whose image does not decode. Each of these ends with the
 * splash finishing after starting HomeActivity. Two more tests build HomeActivity directly to
 * check its four tabs, how the action bar changes between them, and the two-press exit.
 */
package com.bradavia.android.mobilegame.activity;

import static java.net.HttpURLConnection.HTTP_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradavia.android.luanshiqu.R;
import com.bradavia.android.mobilegame.TestSupport;
import com.sun.net.httpserver.HttpServer;

import forumstub.ForumServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class SplashHomeTest {

	@Before
	public void setUp() {
		// Stops the previous server, clears the stored user and resets LocalBroadcastManager's
		// singleton, so that nothing from an earlier test is carried over.
		TestSupport.freshStart();
	}

	/**
	 * Resolves the manifest's launcher activity; the generic launch casts it to LoadingActivity,
	 * so a different launcher activity fails here.
	 */
	private LoadingActivity launchFromLauncher() throws Exception {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		return TestSupport.launch(launcher);
	}

	@Test
	public void splashShowsTheAdImageThenOpensHome() throws Exception {
		LoadingActivity splash = launchFromLauncher();
		ImageView background = splash.findViewById(R.id.imv_loading_background);
		TestSupport.waitFor(() -> background.getDrawable() != null);
		// The served ad image is expected to decode 180 px wide, which shows that the decoded
		// picture itself went into the image view.
		assertEquals(180, background.getDrawable().getIntrinsicWidth());
		// With an ad shown the default background stays unset; only one of the two is ever
		// expected.
		assertNull(background.getBackground());

		TestSupport.waitFor(splash::isFinishing);
		assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void splashWithoutServerShowsTheDefaultThenOpensHome() throws Exception {
		// With no server the ad request fails. The splash must still reach Home, showing
		// bg_loading_default as its background and no image.
		ForumServer.stop();
		LoadingActivity splash = launchFromLauncher();
		TestSupport.waitFor(splash::isFinishing);
		ImageView background = splash.findViewById(R.id.imv_loading_background);
		assertNull(background.getDrawable());
		assertEquals(R.drawable.bg_loading_default, shadowOf(background.getBackground()).getCreatedFromResId());
		assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void anAdImageThatDoesNotDecodeShowsTheDefaultAndOpensHomeOnce() throws Exception {
		// Otherwise Robolectric decodes any bytes into a bitmap; turning this off makes
		// undecodable data really fail, so the fallback path runs.
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		ForumServer.stop();
		HttpServer forum = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		forum.createContext("/", exchange -> {
			byte[] body = "{\"screenSplash\":{\"PUrl\":\"http://forum.example/broken.png\"}}".getBytes("UTF-8");
			exchange.sendResponseHeaders(HTTP_OK, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		forum.start();
		try {
			LoadingActivity splash = launchFromLauncher();
			ImageView background = splash.findViewById(R.id.imv_loading_background);
			// Waits for the background rather than for finishing, since the fallback has to be set
			// once the decode has failed.
			TestSupport.waitFor(() -> background.getBackground() != null);
			assertEquals(R.drawable.bg_loading_default, shadowOf(background.getBackground()).getCreatedFromResId());
			TestSupport.waitFor(splash::isFinishing);
			// Gives a second hand-off time to happen. Home must be started exactly once, so after
			// the first intent is popped the queue has to be empty.
			Thread.sleep(500);
			assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
			assertNull(shadowOf(splash).getNextStartedActivity());
		} finally {
			// Stopped with no delay so the address is free again for the next test's freshStart.
			forum.stop(0);
		}
	}

	@Test
	public void homeShowsFourTabsAndTheSettingsButtonOnlyOnMyCenter() throws Exception {
		// Built directly, without the splash, so no ad request is involved.
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		ViewGroup tabs = home.findViewById(R.id.tpi_main);
		// Each tab needs a title and a top compound drawable, which is index 1 of left, top,
		// right, bottom.
		assertEquals(4, tabs.getChildCount());
		String[] titles = { "精选", "社区", "搜索", "我的" };
		for (int i = 0; i < titles.length; i++) {
			assertEquals(titles[i], ((TextView) tabs.getChildAt(i)).getText().toString());
			assertNotNull(((TextView) tabs.getChildAt(i)).getCompoundDrawables()[1]);
		}
		View setting = home.findViewById(R.id.imb_action_setting);
		TextView title = home.findViewById(R.id.actionbar_title);

		// Tab 3 shows the settings button; tab 1 hides it again, and tab 0 clears the title text
		// and shows ic_logo as its background. Each change is awaited because it lands on the main
		// looper.
		tabs.getChildAt(3).performClick();
		TestSupport.waitFor(() -> setting.getVisibility() == View.VISIBLE);
		assertEquals("个人中心", title.getText().toString());

		tabs.getChildAt(1).performClick();
		TestSupport.waitFor(() -> setting.getVisibility() == View.GONE);
		assertEquals("社区", title.getText().toString());

		tabs.getChildAt(0).performClick();
		TestSupport.waitFor(() -> title.getText().length() == 0);
		assertEquals(R.drawable.ic_logo, shadowOf(title.getBackground()).getCreatedFromResId());
	}

	@Test
	public void backTwiceWithinTwoSecondsLeavesHome() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// The first press only shows a toast and keeps the activity; the second press finishes it.
		// Both come with no delay between them, so they fall well inside the time limit.
		home.onBackPressed();
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());
		home.onBackPressed();
		assertTrue(home.isFinishing());
	}
}
