package com.bradavia.android.mobilegame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.bradavia.android.mobilegame.parser.UserSession;

import forumstub.ForumServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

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
		return ForumServer.start();
	}

	/** Keeps the session the forum's login hands back for the user. */
	public static void login(String userId, String userName) {
		UserSession.getInstance().saveUserInfo("{\"UserId\":\"" + userId + "\",\"UserName\":\"" + userName + "\"}");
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
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The next activity that the given activity (or, with null, the application) started. */
	public static Intent nextStarted(Activity from) {
		shadowOf(Looper.getMainLooper()).idle();
		return from == null ? shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
				: shadowOf(from).getNextStartedActivity();
	}

	/** Starts, as Android would, the activity that the intent names. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T launch(Intent intent) throws Exception {
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}
}
