/*
 * Covers the reply and post editor (ReplyThreadFragment) and the community detail page against
 * ForumServer, with user 1001 signed in and FakeMediaProvider serving the gallery. The editor is
 * reached through WebLinkRouter or TestSupport.open, and pictures are chosen by tapping grid
 * cells. Results are checked as records ForumServer keeps and as local broadcasts caught by
 * Recorder, and the source page must reload exactly once more. Further tests cover camera and
 * picker results, sharing a reply to Weibo with a stored token, and the detail page's complaint
 * dialog, including its failure path.
 */
package com.bradavia.android.mobilegame.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.bradavia.android.luanshiqu.R;
import com.bradavia.android.mobilegame.TestSupport;
import com.bradavia.android.mobilegame.activity.DetailFragmentActivity;
import com.bradavia.android.mobilegame.navigation.WebLinkRouter;
import com.renrelix.android.fw2.utils.PreferenceUtils;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;

import forumstub.ComplaintRecord;
import forumstub.ForumServer;
import forumstub.PostRecord;
import forumstub.ReplyRecord;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

	private static final String DETAIL = "http://forum.example/detail.php?id=2001";

	/**
	 * Kept from freshStart so that tests can read the replies, posts and complaints it stored.
	 */
	private ForumServer server;

	/**
	 * Filled by the Recorder that setUp registers; freshStart reset the broadcast manager, so the
	 * list holds only this test's broadcasts.
	 */
	private final List<Intent> broadcasts = new ArrayList<Intent>();

	/**
	 * Records both local broadcasts and Weibo request answers. An error is stored as text with an
	 * "error: " prefix, so one list shows either outcome.
	 */
	static final class Recorder extends BroadcastReceiver implements RequestListener {
		final List<Intent> intents;
		final List<String> answers = new ArrayList<String>();

		Recorder(List<Intent> intents) {
			this.intents = intents;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			intents.add(intent);
		}

		@Override
		public void onComplete(String response) {
			answers.add(response);
		}

		@Override
		public void onError(WeiboException error) {
			answers.add("error: " + error.getMessage());
		}
	}

	@Before
	public void setUp() throws Exception {
		server = TestSupport.freshStart();
		TestSupport.login("1001", "江湖小虾");
		// The files have to exist before the provider is registered and before any editor opens,
		// so the gallery query finds them.
		FakeMediaProvider.fill(new File(RuntimeEnvironment.getApplication().getFilesDir(), "DCIM"), 12);
		Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
		// Catches the reply-status and post-success broadcasts that the editor sends when an
		// upload ends.
		IntentFilter filter = new IntentFilter("THREAD_REPLY_STATUS");
		filter.addAction("POST_THREAD_SUCCESS");
		LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new Recorder(broadcasts), filter);
	}

	private static DetailFragmentActivity detailPage() throws Exception {
		DetailFragmentActivity host = Robolectric.buildActivity(DetailFragmentActivity.class).setup().get();
		WebLinkRouter.openCommunityDetail(host, DETAIL);
		return TestSupport.launch(TestSupport.nextStarted(host));
	}

	/** Opens the picture panel and taps the gallery cells at the given grid positions. */
	private static GridView pick(DetailFragmentActivity editor, int... positions) {
		editor.findViewById(R.id.imb_reply_select_pic).performClick();
		TestSupport.pull(editor.getWindow().getDecorView(), 0);
		GridView grid = editor.findViewById(R.id.grd_gallery);
		for (int position : positions) {
			// Passes the position as both position and id; the getChildAt index matches the
			// adapter position only while the grid's first visible item is 0.
			grid.performItemClick(grid.getChildAt(position), position, position);
		}
		return grid;
	}

	@Test
	public void replyWithOnePictureIsStoredAndReloadsTheThread() throws Exception {
		DetailFragmentActivity detail = detailPage();
		WebView page = ((CommunityDetailFragment) detail.getCurrentFragment()).getWebView();
		// Counted before replying, so the wait at the end can require exactly one more reload.
		int reloads = shadowOf(page).getReloadInvocations();
		detail.findViewById(R.id.lin_write_comment).performClick();
		DetailFragmentActivity editor = TestSupport.launch(TestSupport.nextStarted(detail));
		ReplyThreadFragment reply = (ReplyThreadFragment) editor.getCurrentFragment();
		TextView send = editor.findViewById(R.id.txv_detail_post_reply);
		assertEquals("评论", ((TextView) editor.findViewById(R.id.txv_detail_title)).getText().toString());
		// Send stays disabled while the input is empty, and it follows each text change.
		assertFalse(send.isEnabled());

		EditText input = editor.findViewById(R.id.edt_reply_input);
		input.setText("同区，求带");
		assertTrue(send.isEnabled());
		input.setText("");
		assertFalse(send.isEnabled());
		input.setText("同区，求带");

		// The camera tile, tapped last, leaves the chosen photo alone.
		GridView grid = pick(editor, 1, 2, 0);
		// The grid holds 12 cells, with the camera tile at 0 and the picker entry at 11, as
		// cameraAndPickerResultsAddTheirPicture shows.
		assertEquals(12, grid.getCount());
		// A reply keeps one picture: the tap at position 2 replaced the picture from position 1,
		// and the camera tap after it added nothing.
		assertEquals(1, reply.selectedImagePaths.size());
		assertEquals(FakeMediaProvider.IMAGES.get(10).getAbsolutePath(), reply.selectedImagePaths.get(0));
		assertFalse(grid.getChildAt(1).findViewById(R.id.imv_gallery_select).isSelected());
		assertTrue(grid.getChildAt(2).findViewById(R.id.imv_gallery_select).isSelected());

		send.performClick();
		TestSupport.waitFor(editor::isFinishing);
		// Takes the last stored reply, so replies stored earlier do not affect the check.
		ReplyRecord stored = server.replies().get(server.replies().size() - 1);
		assertEquals(2001, stored.threadId);
		assertEquals("1001", stored.author);
		assertEquals("同区，求带", stored.content);
		// The whole file must have been uploaded, checked by comparing byte lengths.
		assertEquals(FakeMediaProvider.IMAGES.get(10).length(), stored.imageSize());
		assertEquals("THREAD_REPLY_STATUS", broadcasts.get(0).getAction());
		assertTrue(broadcasts.get(0).getBooleanExtra("KEY_IS_REPLY_SUCCESS", false));
		TestSupport.waitFor(() -> shadowOf(page).getReloadInvocations() == reloads + 1);

		// A THREAD_REPLY_STATUS broadcast without KEY_IS_REPLY_SUCCESS counts as a failure, so the
		// detail page shows the failure toast.
		LocalBroadcastManager.getInstance(detail).sendBroadcast(new Intent("THREAD_REPLY_STATUS"));
		TestSupport.waitFor(() -> "操作失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void postFromViewModeTakesAtMostThreePicturesAndReloadsThePage() throws Exception {
		DetailFragmentActivity host = Robolectric.buildActivity(DetailFragmentActivity.class).setup().get();
		// The typename in the URL becomes the page title, and id 3 becomes the post's typeId.
		WebLinkRouter.openViewMode(host, "http://forum.example/list.php?viewmode=1&id=3&typename=组队");
		DetailFragmentActivity viewMode = TestSupport.launch(TestSupport.nextStarted(host));
		assertEquals("组队", ((TextView) viewMode.findViewById(R.id.txv_detail_title)).getText().toString());
		WebView page = ((ViewModeFragment) viewMode.getCurrentFragment()).getWebView();
		int reloads = shadowOf(page).getReloadInvocations();
		TextView postButton = viewMode.findViewById(R.id.txv_detail_post_reply);
		assertEquals("发帖", postButton.getText().toString());
		postButton.performClick();
		DetailFragmentActivity editor = TestSupport.launch(TestSupport.nextStarted(viewMode));
		ReplyThreadFragment post = (ReplyThreadFragment) editor.getCurrentFragment();
		TextView counter = editor.findViewById(R.id.txv_selected_image_num);
		assertEquals("0/3", counter.getText().toString());

		((EditText) editor.findViewById(R.id.edt_reply_input)).setText("周六晚八点副本");
		// A post takes three pictures: the fourth tap is refused with a toast, and the counter
		// stays at 3/3.
		pick(editor, 1, 2, 3, 4);
		assertEquals("最多只能选择3张图片", ShadowToast.getTextOfLatestToast());
		assertEquals("3/3", counter.getText().toString());
		assertEquals(3, post.selectedImagePaths.size());

		editor.findViewById(R.id.txv_detail_post_reply).performClick();
		TestSupport.waitFor(editor::isFinishing);
		PostRecord stored = server.posts().get(server.posts().size() - 1);
		assertEquals(3, stored.typeId);
		assertEquals("周六晚八点副本", stored.content);
		assertEquals(3, stored.imageCount());
		// Index 0 is enough here because each test gets a new list and a reset broadcast manager.
		assertEquals("POST_THREAD_SUCCESS", broadcasts.get(0).getAction());
		TestSupport.waitFor(() -> shadowOf(page).getReloadInvocations() == reloads + 1);
	}

	@Test
	public void cameraAndPickerResultsAddTheirPicture() throws Exception {
		Bundle args = new Bundle();
		// KEY_VIEW_MODE_URL opens the editor directly in post mode, with a limit of three pictures
		// shown as 0/3.
		args.putString("KEY_VIEW_MODE_URL", "http://forum.example/list.php?viewmode=1&id=3&typename=组队");
		DetailFragmentActivity editor = TestSupport.open(ReplyThreadFragment.class.getName(), args);
		ReplyThreadFragment post = (ReplyThreadFragment) editor.getCurrentFragment();

		pick(editor, 0);
		Intent camera = TestSupport.nextStarted(editor);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The path the camera intent writes to is kept in the private field cameraImagePath; the
		// test writes three bytes there so the result has a file to add.
		File shot = new File((String) ReflectionHelpers.getField(post, "cameraImagePath"));
		try (FileOutputStream out = new FileOutputStream(shot)) {
			out.write(new byte[] { 1, 2, 3 });
		}
		// Null data: the camera result is taken from the saved path, not from the intent.
		shadowOf(editor).receiveResult(camera, Activity.RESULT_OK, null);
		assertEquals(shot.getAbsolutePath(), post.selectedImagePaths.get(0));

		pick(editor, 11);
		Intent picker = TestSupport.nextStarted(editor);
		// The picker answers with a content URI from FakeMediaProvider, which is resolved to its
		// file path; the counter then reads 2/3.
		shadowOf(editor).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(FakeMediaProvider.uriOf(0)));
		assertEquals(FakeMediaProvider.IMAGES.get(0).getAbsolutePath(), post.selectedImagePaths.get(1));
		assertEquals("2/3", ((TextView) editor.findViewById(R.id.txv_selected_image_num)).getText().toString());

		// A picker result with no data cannot be resolved, so the editor shows the failure toast.
		shadowOf(editor).receiveResult(picker, Activity.RESULT_OK, null);
		assertEquals("获取图片失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void weiboShareSendsTheInputWithTheStoredToken() throws Exception {
		DetailFragmentActivity editor = TestSupport.open(ReplyThreadFragment.class.getName(), replyArgs());
		TextView share = editor.findViewById(R.id.txv_sina_share);
		editor.findViewById(R.id.imb_reply_share).performClick();
		assertEquals(View.VISIBLE, share.getVisibility());
		// Without a token, tapping share opens the Weibo login page and leaves share unselected;
		// once a token is stored, the same tap selects it.
		share.performClick();
		assertEquals(WebLoginFragment.class.getName(), TestSupport.fragmentOf(TestSupport.nextStarted(editor)));
		assertFalse(share.isSelected());

		PreferenceUtils.getInstance().putString("KEY_SINA_ACCESSTOKEN", "tok123");
		share.performClick();
		assertTrue(share.isSelected());
		ReplyThreadFragment reply = (ReplyThreadFragment) editor.getCurrentFragment();
		Recorder weibo = new Recorder(broadcasts);
		// Replacing shareCallback sends the Weibo request's answer to the Recorder. Its "text"
		// field must be the input followed by a suffix naming the detail URL.
		reply.shareCallback = weibo;
		((EditText) editor.findViewById(R.id.edt_reply_input)).setText("好帖");
		editor.findViewById(R.id.txv_detail_post_reply).performClick();
		TestSupport.waitFor(() -> !weibo.answers.isEmpty());
		assertEquals("好帖（来自乱世曲社区：" + DETAIL + "）", new JSONObject(weibo.answers.get(0)).getString("text"));
	}

	/**
	 * KEY_REPLY_ID makes the editor a reply to thread 2001, and KEY_WEB_DETAIL_URL supplies the
	 * link added to shared text.
	 */
	private static Bundle replyArgs() {
		Bundle args = new Bundle();
		args.putInt("KEY_REPLY_ID", 2001);
		args.putString("KEY_WEB_DETAIL_URL", DETAIL);
		return args;
	}

	@Test
	public void detailTitleAndComplaintReasonIsSentAndNoted() throws Exception {
		DetailFragmentActivity detail = detailPage();
		WebView page = ((CommunityDetailFragment) detail.getCurrentFragment()).getWebView();
		TextView title = detail.findViewById(R.id.txv_detail_title);
		// Cleared so that the assertion proves onPageFinished copies the page title into it.
		title.setText("");
		shadowOf(page).getWebViewClient().onPageFinished(page, DETAIL);
		assertEquals(page.getTitle(), title.getText().toString());
		// A link with act=jb is intercepted, returning true, and opens the reason dialog; its
		// commentId becomes the complaint's pid, 3003.
		assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, DETAIL + "&act=jb&commentId=3003"));
		Dialog reasons = ShadowDialog.getLatestDialog();
		TextView reason = reasons.findViewById(R.id.txv_compliants_label_1);
		reason.performClick();
		// Choosing a reason closes the dialog at once. The request runs afterwards, and its result
		// appears in a later dialog.
		assertFalse(reasons.isShowing());
		TestSupport.waitFor(() -> !server.complaints().isEmpty());
		ComplaintRecord stored = server.complaints().get(0);
		assertEquals(3003, stored.pid);
		assertEquals(reason.getText().toString(), stored.message);
		TestSupport.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.txv_operate_result) != null);
		assertEquals("举报成功", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txv_operate_result)).getText().toString());

		// A second complaint shows the same dialog object again; cancelling sends nothing, so one
		// complaint remains.
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, DETAIL + "&act=jb&commentId=3004");
		assertTrue(reasons.isShowing());
		reasons.findViewById(R.id.txv_cancel).performClick();
		assertFalse(reasons.isShowing());
		assertEquals(1, server.complaints().size());
	}

	@Test
	public void aComplaintWithoutTheForumClosesTheLoadingDialogAndSaysSo() throws Exception {
		WebView page = ((CommunityDetailFragment) detailPage().getCurrentFragment()).getWebView();
		shadowOf(page).getWebViewClient().onPageFinished(page, DETAIL);
		// Stopped after the page has loaded, so only the complaint request fails.
		ForumServer.stop();
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, DETAIL + "&act=jb&commentId=3003");
		ShadowDialog.getLatestDialog().findViewById(R.id.txv_compliants_label_1).performClick();
		// Right after a reason is chosen, the latest dialog is the loading dialog; it must close
		// when the request fails, and a toast then reports the failure.
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		TestSupport.waitFor(() -> !loading.isShowing());
		assertEquals("请求失败，请稍后重试", ShadowToast.getTextOfLatestToast());
	}
}
