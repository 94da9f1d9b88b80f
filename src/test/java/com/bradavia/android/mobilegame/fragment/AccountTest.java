/*
 * Exercises signing in and out against ForumServer. The My Center tab switches between its login
 * chooser and its member fragment as UserSession changes. Web login pages are fed their results by
 * calling the registered JavaScript interface's onJSCallback directly. Settings pages log out, and
 * bind or unbind the Weibo token kept in PreferenceUtils. Every test starts from freshStart, so no
 * session or broadcast receiver carries over.
 */
package com.bradavia.android.mobilegame.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradavia.android.luanshiqu.R;
import com.bradavia.android.mobilegame.TestSupport;
import com.bradavia.android.mobilegame.activity.DetailFragmentActivity;
import com.bradavia.android.mobilegame.activity.HomeActivity;
import com.bradavia.android.mobilegame.impl.LoginResultCallBackImp;
import com.bradavia.android.mobilegame.parser.UserSession;
import com.renrelix.android.fw2.utils.PreferenceUtils;
import com.renrelix.android.fw2.utils.StringUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	/**
	 * A successful login's user JSON with both fields; failedLoginsLeaveNoSession sends one
	 * without UserId, which must be refused.
	 */
	private static final String SESSION = "{\"UserId\":\"1001\",\"UserName\":\"江湖小虾\"}";

	@Before
	public void setUp() {
		TestSupport.freshStart();
	}

	/**
	 * Clicking tab 3 sets the child of the My Center fragment on the main looper, so this waits
	 * until a child exists; which child appears depends on whether a session is stored.
	 */
	private static HomeActivity homeOnMyCenter() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		((ViewGroup) home.findViewById(R.id.tpi_main)).getChildAt(3).performClick();
		TestSupport.waitFor(() -> myCenterChild(home) != null);
		return home;
	}

	private static Fragment myCenterChild(HomeActivity home) {
		// Index 3 assumes the fragment manager lists the tab fragments in tab order; the child
		// sits in the frl_my_center container inside that tab's fragment.
		Fragment pager = home.getSupportFragmentManager().getFragments().get(3);
		return pager.getChildFragmentManager().findFragmentById(R.id.frl_my_center);
	}

	/**
	 * Opens WebLoginFragment through the router with a URL to load and a login mode. These tests
	 * use modes 1 and 2 for pages on login.example and mode 3 for the forum's own login page.
	 */
	private static DetailFragmentActivity openLogin(String url, int mode) throws Exception {
		Bundle args = new Bundle();
		args.putString("KEY_WEB_DETAIL_URL", url);
		args.putInt("KEY_LOGIN_MODE", mode);
		return TestSupport.open(WebLoginFragment.class.getName(), args);
	}

	private static LoginResultCallBackImp loginPage(DetailFragmentActivity page) {
		WebLoginFragment login = (WebLoginFragment) page.getCurrentFragment();
		// The object registered on the web view as "local_obj"; calling it does what the page's
		// script would do.
		return (LoginResultCallBackImp) shadowOf(login.getWebView()).getJavascriptInterface("local_obj");
	}

	@Test
	public void forumAccountLoginSwitchesMyCenterToTheMembersInfo() throws Exception {
		HomeActivity home = homeOnMyCenter();
		assertTrue(myCenterChild(home) instanceof MyCenterToLoginFragment);
		myCenterChild(home).getView().findViewById(R.id.lin_login_gao7).performClick();
		Intent started = TestSupport.nextStarted(home);
		// The chooser's forum-account entry asks for mode 3 in the bundle that the router puts
		// under KEY_FRAGMENT_ARGUMENTS.
		assertEquals(3, started.getBundleExtra("KEY_FRAGMENT_ARGUMENTS").getInt("KEY_LOGIN_MODE"));
		DetailFragmentActivity page = TestSupport.launch(started);
		assertEquals("https://bbs.example/login.php",
				shadowOf(((WebLoginFragment) page.getCurrentFragment()).getWebView()).getLastLoadedUrl());

		// loginResult puts three characters after the first three of the encoded JSON, the shape
		// the page produces, so the app has to drop them before decoding.
		loginPage(page).onJSCallback(TestSupport.loginResult(SESSION));
		TestSupport.waitFor(page::isFinishing);
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		assertEquals("1001", UserSession.getInstance().getUserId());

		// The page finishing makes My Center swap to the member fragment. The counts 13 and 2 then
		// come from the member info ForumServer returns for user 1001.
		TestSupport.waitFor(() -> myCenterChild(home) instanceof MyCenterLoginedFragment);
		View logined = myCenterChild(home).getView();
		TestSupport.waitFor(() -> "江湖小虾".equals(((TextView) logined.findViewById(R.id.txv_user_name)).getText().toString()));
		assertEquals("13", ((TextView) logined.findViewById(R.id.txv_private_msg_count)).getText().toString());
		assertEquals("2", ((TextView) logined.findViewById(R.id.txv_my_theme_count)).getText().toString());
	}

	@Test
	public void weiboLoginKeepsTheTokenThenLogsIntoTheForum() throws Exception {
		DetailFragmentActivity page = openLogin("https://login.example/loginweibo2.aspx?pid=7001&access=2&mode=1", 1);
		// A third-party answer is "status;data", where each part is the encoded JSON with four
		// characters in front. This differs from the forum's form, which inserts three characters
		// inside the text.
		String status = "abcd" + StringUtils.encodeString("{\"status\":1}");
		String data = "abcd" + StringUtils.encodeString("{\"accessToken\":\"tok123\",\"nickName\":\"微博昵称\",\"bbsUserID\":\"1001\"}");

		loginPage(page).onJSCallback(status + ";" + data);
		// Status 1 makes the page store the token and nickname. It then loads the forum's
		// login_save URL with the bbsUserID and a User-Agent1 header, so waiting on that URL shows
		// the step has run.
		TestSupport.waitFor(() -> shadowOf(((WebLoginFragment) page.getCurrentFragment()).getWebView()).getLastLoadedUrl().contains("login_save"));
		assertEquals("tok123", PreferenceUtils.getInstance().getString("KEY_SINA_ACCESSTOKEN"));
		assertEquals("微博昵称", PreferenceUtils.getInstance().getString("KEY_SINA_BIND_NICKNAME"));
		WebLoginFragment login = (WebLoginFragment) page.getCurrentFragment();
		assertEquals("http://bbs.appsite.example/login_save.php?act=dsf&uid=1001", shadowOf(login.getWebView()).getLastLoadedUrl());
		assertTrue(shadowOf(login.getWebView()).getLastAdditionalHttpHeaders().containsKey("User-Agent1"));

		// The forum page then answers like a normal forum login, which stores the session and
		// closes the page.
		loginPage(page).onJSCallback(TestSupport.loginResult(SESSION));
		TestSupport.waitFor(page::isFinishing);
		assertEquals("1001", UserSession.getInstance().getUserId());
	}

	@Test
	public void failedLoginsLeaveNoSession() throws Exception {
		DetailFragmentActivity qq = openLogin("https://login.example/loginweibo2.aspx?pid=7001&access=2&mode=2", 2);
		// Status 0 with a message leaves the token empty and the page open; the data part is only
		// the four-character prefix, with nothing after it.
		loginPage(qq).onJSCallback("abcd" + StringUtils.encodeString("{\"status\":0,\"msg\":\"密码错误\"}") + ";abcd");
		// A condition that is already true makes waitFor idle the main looper once, so posted work
		// runs before the checks.
		TestSupport.waitFor(() -> true);
		assertFalse(qq.isFinishing());
		assertEquals("", PreferenceUtils.getInstance().getString("KEY_SINA_ACCESSTOKEN"));
		// Cleared so the later toast assertion sees only the forum login's toast.
		ShadowToast.reset();

		DetailFragmentActivity own = openLogin("https://bbs.example/login.php", 3);
		// JSON without UserId is refused: the page still closes, shows the failure toast, and
		// restoreFromCache finds no stored session.
		loginPage(own).onJSCallback(TestSupport.loginResult("{\"UserName\":\"江湖小虾\"}"));
		TestSupport.waitFor(own::isFinishing);
		assertEquals("登录失败，请重试", ShadowToast.getTextOfLatestToast());
		assertFalse(UserSession.getInstance().restoreFromCache());
	}

	@Test
	public void myCenterShowsTheMemberAndChecksIn() throws Exception {
		// The session is stored before Home is built, so My Center opens on the member fragment.
		// The value 260 and the unchecked state come from ForumServer's data for 1001.
		TestSupport.login("1001", "江湖小虾");
		HomeActivity home = homeOnMyCenter();
		View view = myCenterChild(home).getView();
		TextView checkIn = view.findViewById(R.id.txv_check_in_text);
		TestSupport.waitFor(() -> "签到".equals(checkIn.getText().toString()));
		assertEquals("人品值：260", ((TextView) view.findViewById(R.id.txv_man_value)).getText().toString());
		assertNotNull(((ImageView) view.findViewById(R.id.imv_gao7_tag)).getDrawable());

		// Checking in goes to the server. The value rises from 260 to 265, and UserSession records
		// the flag as 1.
		view.findViewById(R.id.rel_check_in).performClick();
		TestSupport.waitFor(() -> "已签到".equals(checkIn.getText().toString()));
		assertEquals("人品值：265", ((TextView) view.findViewById(R.id.txv_man_value)).getText().toString());
		assertEquals(1, UserSession.getInstance().getCheckedIn());

		// Cleared by hand so the wait below can only pass if the HAS_NEW_PUSH_MSG broadcast makes
		// the fragment refresh and set the text again.
		checkIn.setText("");
		LocalBroadcastManager.getInstance(home).sendBroadcast(new Intent("HAS_NEW_PUSH_MSG"));
		TestSupport.waitFor(() -> "已签到".equals(checkIn.getText().toString()));

		// Each row starts a detail activity. Private messages and notices name their fragment
		// class, while my themes and reviews pass a forum URL built with the user's id.
		view.findViewById(R.id.rel_private_msg).performClick();
		assertEquals(MessageListFragment.class.getName(), TestSupport.fragmentOf(TestSupport.nextStarted(home)));
		view.findViewById(R.id.rel_notice).performClick();
		assertEquals(NoticeListFragment.class.getName(), TestSupport.fragmentOf(TestSupport.nextStarted(home)));
		view.findViewById(R.id.rel_my_theme).performClick();
		assertEquals("http://forum.example/list.php?uid=1001",
				TestSupport.nextStarted(home).getBundleExtra("KEY_FRAGMENT_ARGUMENTS").getString("KEY_WEB_DETAIL_URL"));
		view.findViewById(R.id.rel_review).performClick();
		assertEquals("http://forum.example/htlist.php?uid=1001",
				TestSupport.nextStarted(home).getBundleExtra("KEY_FRAGMENT_ARGUMENTS").getString("KEY_WEB_DETAIL_URL"));
	}

	@Test
	public void logoutFromSettingsBringsBackTheLoginChooser() throws Exception {
		TestSupport.login("1001", "江湖小虾");
		HomeActivity home = homeOnMyCenter();
		assertTrue(myCenterChild(home) instanceof MyCenterLoginedFragment);
		// The settings button opens settings in a detail activity. The logout button shows there
		// while a session exists and is GONE without one, as the last check shows.
		home.findViewById(R.id.imb_action_setting).performClick();
		DetailFragmentActivity settings = TestSupport.launch(TestSupport.nextStarted(home));
		Button logout = settings.findViewById(R.id.btn_login_out);
		assertEquals(View.VISIBLE, logout.getVisibility());

		// Confirming in the dialog clears the session, finishes settings and sends My Center back
		// to the chooser.
		logout.performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestSupport.waitFor(() -> myCenterChild(home) instanceof MyCenterToLoginFragment);
		assertTrue(settings.isFinishing());
		assertFalse(UserSession.getInstance().restoreFromCache());

		DetailFragmentActivity again = TestSupport.open(SettingFragment.class.getName(), null);
		assertEquals(View.GONE, again.findViewById(R.id.btn_login_out).getVisibility());
	}

	/**
	 * Removes the settings fragment after the confirm dialog opens but before it is confirmed, so
	 * the positive button runs after its fragment is gone; the session must still be cleared.
	 */
	@Test
	public void logoutConfirmedAfterTheSettingsPageHasGoneStillSignsOut() throws Exception {
		TestSupport.login("1001", "江湖小虾");
		DetailFragmentActivity settings = TestSupport.open(SettingFragment.class.getName(), null);
		settings.findViewById(R.id.btn_login_out).performClick();
		settings.getSupportFragmentManager().beginTransaction().remove(settings.getCurrentFragment()).commit();
		settings.getSupportFragmentManager().executePendingTransactions();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestSupport.waitFor(() -> true);
		assertFalse(UserSession.getInstance().restoreFromCache());
	}

	@Test
	public void shareSettingsBindAndUnbindWeibo() throws Exception {
		// With no stored token the button offers binding and starts WebLoginFragment in mode 1
		// with the ins.appsite.example URL.
		DetailFragmentActivity share = TestSupport.open(ShareSettingFragment.class.getName(), null);
		Button bind = share.findViewById(R.id.btn_bind_sina);
		TextView name = share.findViewById(R.id.txv_sina_username);
		assertEquals("绑定", bind.getText().toString());
		bind.performClick();
		Intent login = TestSupport.nextStarted(share);
		assertEquals(WebLoginFragment.class.getName(), TestSupport.fragmentOf(login));
		assertEquals(1, login.getBundleExtra("KEY_FRAGMENT_ARGUMENTS").getInt("KEY_LOGIN_MODE"));
		assertEquals("https://ins.appsite.example/loginweibo2.aspx?pid=7001&access=2&mode=1",
				login.getBundleExtra("KEY_FRAGMENT_ARGUMENTS").getString("KEY_WEB_DETAIL_URL"));

		// Writes the token and nickname as a Weibo login would, then sends SINA_BIND_CHANGE so the
		// page reads them again.
		PreferenceUtils.getInstance().putString("KEY_SINA_ACCESSTOKEN", "tok123");
		PreferenceUtils.getInstance().putString("KEY_SINA_BIND_NICKNAME", "微博昵称");
		LocalBroadcastManager.getInstance(share).sendBroadcast(new Intent("SINA_BIND_CHANGE"));
		TestSupport.waitFor(() -> "解除绑定".equals(bind.getText().toString()));
		assertEquals("（已绑定：微博昵称）", name.getText().toString());

		// With a token stored, the same button unbinds at once, with no dialog, and clears both
		// the label and the stored token.
		bind.performClick();
		assertEquals("绑定", bind.getText().toString());
		assertEquals("", name.getText().toString());
		assertEquals("", PreferenceUtils.getInstance().getString("KEY_SINA_ACCESSTOKEN"));
	}
}
