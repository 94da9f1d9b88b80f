package com.bradavia.android.mobilegame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.view.View;

import com.bradavia.android.mobilegame.activity.DetailFragmentActivity;
import com.bradavia.android.mobilegame.navigation.WebLinkRouter;
import com.bradavia.android.mobilegame.parser.UserSession;
import com.renrelix.android.fw2.utils.StringUtils;

import forumstub.ForumServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

/**
 * Test helpers: waiting while the app's threads and the forum stand-in answer, and starting the
 * activity that the app itself asked for.
 */
public final class TestSupport {

	private TestSupport() {
	}

	/** A fresh forum stand-in and no session: the state every test starts from. */
	public static ForumServer freshStart() {
		ForumServer.stop();
		UserSession.getInstance().clearUserInfo();
		// LocalBroadcastManager keeps one process-wide instance in mInstance. Clearing it drops
		// receivers that earlier tests registered, whose activities are gone.
		ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
		return ForumServer.start();
	}

	/** Keeps the session the forum's login hands back for the user. */
	public static void login(String userId, String userName) {
		// The values go in unescaped, so they must not contain quotes or backslashes.
		UserSession.getInstance().saveUserInfo("{\"UserId\":\"" + userId + "\",\"UserName\":\"" + userName + "\"}");
	}

	/** A login result in the page's wire form: the encoded text with 3 random characters after its first 3. */
	public static String loginResult(String json) {
		String encoded = StringUtils.encodeString(json);
		// Example: "abcdef" becomes "abcxYzdef".
		return encoded.substring(0, 3) + "xYz" + encoded.substring(3);
	}

	/** Runs the main looper until the condition holds; fails after 30 s. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		// A final idle runs whatever was posted together with the change the condition saw.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Pulls a pull-to-refresh view down by distance px (up, if it is negative) and lets go. */
	public static void pull(View view, int distance) {
		float x = view.getWidth() / 2f;
		// A pull down starts at y 100 and a pull up at y 500, so the gesture stays on screen. A
		// distance of 0 gives a plain tap at y 100.
		float from = distance > 0 ? 100 : 500;
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
		// The move goes halfway and then all the way, so the view sees a drag rather than a jump.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, from + distance / 2f, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, from + distance, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, from + distance, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens a detail page through the app's own router, from a bare detail activity. */
	public static DetailFragmentActivity open(String fragmentName, Bundle args) throws Exception {
		DetailFragmentActivity host = Robolectric.buildActivity(DetailFragmentActivity.class).setup().get();
		WebLinkRouter.openFragment(host, fragmentName, args);
		// The router only asks for the activity; it is started here from the recorded intent.
		return launch(nextStarted(host));
	}

	/** The fragment class a started detail intent asks for. */
	public static String fragmentOf(Intent intent) {
		return intent.getStringExtra("KEY_FRAGMENT_NAME");
	}

	/** The next activity that the given activity (or, with null, the application) started. */
	public static Intent nextStarted(Activity from) {
		// Idling first lets a start that was posted to the main looper be recorded before it is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		return from == null ? shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
				: shadowOf(from).getNextStartedActivity();
	}

	/** Starts, as Android would, the activity that the intent names. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T launch(Intent intent) throws Exception {
		// The intent must name an explicit component; for an implicit one getComponent returns
		// null.
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}
}
