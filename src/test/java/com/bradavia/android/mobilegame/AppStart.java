/*
 * Runs the app as the launcher would and reports what appears. It starts ForumServer, builds the
 * activity named by the package's launch intent, and waits until the splash image view has an
 * image or a background. It then waits for the splash to hand off and builds HomeActivity itself.
 * The output is console lines plus two PNGs drawn from each window's decor view; nothing is
 * asserted, so the method fails only on a timeout in waitFor or an exception.
 */
package com.bradavia.android.mobilegame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradavia.android.luanshiqu.R;
import com.bradavia.android.mobilegame.activity.HomeActivity;
import com.bradavia.android.mobilegame.activity.LoadingActivity;

import forumstub.ForumServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: starts the forum stand-in, then runs the app in Robolectric from
 * the manifest's launcher activity through the splash to Home, prints what the screen holds and
 * saves the splash and Home screens as PNGs under target/. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		// The server has to be up before the splash is built, because the splash asks it for the
		// ad; without it the splash falls back to its default background, as SplashHomeTest shows.
		ForumServer.start();
		// The activity comes from the manifest's launcher entry rather than being named here, so
		// the generic launch casts it to LoadingActivity and fails if the launcher points
		// elsewhere.
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		LoadingActivity splash = TestSupport.launch(launcher);
		ImageView background = splash.findViewById(R.id.imv_loading_background);
		// Either outcome ends the wait: a drawable means the ad image arrived, a background alone
		// means the default splash was set.
		TestSupport.waitFor(() -> background.getDrawable() != null || background.getBackground() != null);
		System.out.println("Splash: " + (background.getDrawable() != null ? "ad image from the forum stand-in, "
				+ background.getDrawable().getIntrinsicWidth() + "x" + background.getDrawable().getIntrinsicHeight()
				: "default splash (no ad)"));
		// Saved before the hand-off wait, so the picture shows the splash and not a finishing
		// window.
		save(splash, "splash.png");

		// getNextStartedActivity pops the recorded intent when it finds one, so Home is built
		// below from a new explicit intent rather than from the one the splash sent.
		TestSupport.waitFor(() -> shadowOf(splash).getNextStartedActivity() != null || splash.isFinishing());
		HomeActivity home = TestSupport.launch(new Intent(splash, HomeActivity.class));
		ViewGroup tabs = home.findViewById(R.id.tpi_main);
		StringBuilder titles = new StringBuilder();
		// Joins the titles as "A | B | C", with no separator before the first; every child of
		// tpi_main is cast to TextView, so any other child type throws ClassCastException.
		for (int i = 0; i < tabs.getChildCount(); i++) {
			titles.append(i == 0 ? "" : " | ").append(((TextView) tabs.getChildAt(i)).getText());
		}
		TextView title = home.findViewById(R.id.actionbar_title);
		// Fragment 0 is taken to be the first tab's page; the cast fails if the fragment manager
		// lists anything else first.
		BaseWebViewFragment first = (BaseWebViewFragment) home.getSupportFragmentManager().getFragments().get(0);
		System.out.println("Activity: " + home.getClass().getName());
		// An empty title text means the action bar shows the logo in its place, as SplashHomeTest
		// checks for the first tab.
		System.out.println("Action bar title: " + (title.getText().length() > 0 ? title.getText() : "(logo)")
				+ ", settings button " + (home.findViewById(R.id.imb_action_setting).getVisibility() == View.VISIBLE ? "shown" : "hidden"));
		System.out.println("Tabs: " + titles);
		// The last URL Robolectric recorded for the web view's loadUrl, or null if nothing has
		// been loaded yet.
		System.out.println("First tab page: " + shadowOf(first.getWebView()).getLastLoadedUrl());
		save(home, "home.png");
	}

	/**
	 * Draws the decor view at its laid-out size into an ARGB_8888 bitmap and writes it as PNG,
	 * where the quality argument has no effect. The target directory must already exist, or
	 * FileOutputStream throws FileNotFoundException, and a zero width or height makes createBitmap
	 * throw IllegalArgumentException.
	 */
	private static void save(Activity activity, String name) throws Exception {
		View screen = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		File file = new File("target", name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + file.getAbsolutePath());
	}
}
