/*
 * Robolectric tests reach the settings page through HomeActivity's settings button. They check
 * cache clearing, the rate entry when no market app can handle it, the entries that open other
 * pages, and the push switch whose state survives reopening. setUp calls TestSupport.freshStart
 * before each test, so every test starts from the same app state.
 */
package com.bradavia.android.mobilegame.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.bradavia.android.luanshiqu.R;
import com.bradavia.android.mobilegame.TestSupport;
import com.bradavia.android.mobilegame.activity.DetailFragmentActivity;
import com.bradavia.android.mobilegame.activity.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Before
	public void setUp() {
		TestSupport.freshStart();
	}

	/**
	 * Builds and sets up HomeActivity, clicks its settings button and launches the started intent,
	 * returning the settings page as a user would reach it.
	 */
	private static DetailFragmentActivity settingsFromHome() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.imb_action_setting).performClick();
		return TestSupport.launch(TestSupport.nextStarted(home));
	}

	@Test
	public void clearingTheCacheEmptiesItsFolders() throws Exception {
		// Marks external storage as mounted so getExternalCacheDir returns a directory. The loop
		// then writes a 1500-byte file into an images folder under both the internal and external
		// cache.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File[] caches = { RuntimeEnvironment.getApplication().getCacheDir(), RuntimeEnvironment.getApplication().getExternalCacheDir() };
		for (File cache : caches) {
			new File(cache, "images").mkdirs();
			try (FileOutputStream out = new FileOutputStream(new File(cache, "images/a.jpg"))) {
				out.write(new byte[1500]);
			}
		}
		DetailFragmentActivity settings = settingsFromHome();
		TextView size = settings.findViewById(R.id.txv_cache_size);
		// Only the kB suffix is checked, so the exact total of the two files does not matter; the
		// label text is passed as the failure message.
		assertTrue(size.getText().toString(), size.getText().toString().endsWith("kB"));
		assertEquals("当前版本 1.0", ((TextView) settings.findViewById(R.id.txv_current_version)).getText().toString());

		// Clearing asks for confirmation first. Pressing the positive button of the latest dialog
		// starts it, and the test waits for the label to read 0 B before checking the toast and
		// that both files are gone.
		settings.findViewById(R.id.rel_clear_cache).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestSupport.waitFor(() -> "0 B".equals(size.getText().toString()));
		assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
		for (File cache : caches) {
			assertFalse(new File(cache, "images/a.jpg").exists());
		}
	}

	@Test
	public void rateWithoutAMarketShowsAHint() throws Exception {
		// With checkActivities(true), starting an activity that nothing resolves throws, as on a
		// device with no market app. The rate entry is expected to catch this and show the
		// not-found toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		DetailFragmentActivity settings = settingsFromHome();
		settings.findViewById(R.id.txv_evaluate_me).performClick();
		assertEquals("未找到应用市场", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void settingsEntriesOpenTheirPages() throws Exception {
		DetailFragmentActivity settings = settingsFromHome();
		// entries and pages are parallel arrays: clicking entries[i] must start the fragment named
		// at pages[i].
		int[] entries = { R.id.txv_feed_back, R.id.txv_share_setting, R.id.txv_push_setting };
		String[] pages = { FeedBackFragment.class.getName(), ShareSettingFragment.class.getName(), PushSettingFragment.class.getName() };
		for (int i = 0; i < entries.length; i++) {
			settings.findViewById(entries[i]).performClick();
			assertEquals(pages[i], TestSupport.fragmentOf(TestSupport.nextStarted(settings)));
		}
	}

	@Test
	public void pushSwitchFlipsAndKeepsItsState() throws Exception {
		// The switch starts selected with the open background. A click clears it and swaps to the
		// closed background, and a newly opened page shows the same state. Flipping back and
		// reopening checks that the stored value is written in both directions.
		DetailFragmentActivity push = TestSupport.open(PushSettingFragment.class.getName(), null);
		View switcher = push.findViewById(R.id.txv_push_switcher);
		assertTrue(switcher.isSelected());
		assertEquals(R.drawable.bg_checkobx_open, shadowOf(switcher.getBackground()).getCreatedFromResId());

		switcher.performClick();
		assertFalse(switcher.isSelected());
		assertEquals(R.drawable.bg_checkobx_close, shadowOf(switcher.getBackground()).getCreatedFromResId());
		View reopened = TestSupport.open(PushSettingFragment.class.getName(), null).findViewById(R.id.txv_push_switcher);
		assertFalse(reopened.isSelected());

		reopened.performClick();
		assertTrue(reopened.isSelected());
		assertTrue(TestSupport.open(PushSettingFragment.class.getName(), null).findViewById(R.id.txv_push_switcher).isSelected());
	}
}
