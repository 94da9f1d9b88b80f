/*
 * Checks that RequestCallback turns raw HTTP answers into calls on a response listener. A Recorder
 * listener logs each call as a string, and the test feeds the callback three successes and one
 * failure, then compares the log in call order.
 */
package com.renrelix.android.fw2.request;

import static java.net.HttpURLConnection.HTTP_INTERNAL_ERROR;
import static java.net.HttpURLConnection.HTTP_OK;
import static org.junit.Assert.assertEquals;

import com.renrelix.android.fw2.utils.JsonUtils;

import org.apache.http.Header;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RequestCallbackTest {

	/**
	 * Logs each callback as requestCode:result, with a "failed " prefix for failures, so the
	 * assertions check both the routing and the body.
	 */
	static final class Recorder extends DefaultResponseListener {
		final List<String> results = new ArrayList<String>();

		@Override
		public boolean onSuccess(int requestCode, int statusCode, Header[] headers, String result, Object... extraArgs) {
			results.add(requestCode + ":" + result);
			return true;
		}

		@Override
		public boolean onFailureWithError(int requestCode, int statusCode, Header[] headers, String result, Throwable error, Object... extraArgs) {
			results.add("failed " + requestCode + ":" + result);
			return true;
		}
	}

	@Test
	public void answersAreUnwrappedWhenWrappedAndPassedThroughWhenRaw() {
		RequestConfig.init(RequestConfig.getDefault());
		Recorder recorder = new Recorder();
		// Request code 7 must reappear as the prefix of every logged result.
		RequestCallback callback = new RequestCallback(recorder, 7, new Object[0]);
		String json = "{\"checkinText\":\"已签到\"}";

		callback.onSuccess(HTTP_OK, null, JsonUtils.wrapWithRandom("0", 0, json).getBytes());
		callback.onSuccess(HTTP_OK, null, json.getBytes());
		// A null body is expected to reach the listener as an empty result, logged as "7:".
		callback.onSuccess(HTTP_OK, null, null);
		// The failure body is wrapped too, and the last assertion expects it unwrapped to {}.
		callback.onFailure(HTTP_INTERNAL_ERROR, null, JsonUtils.wrapWithRandom("0", 0, "{}").getBytes(), new Exception());

		assertEquals("7:" + json, recorder.results.get(0));
		assertEquals("7:" + json, recorder.results.get(1));
		assertEquals("7:", recorder.results.get(2));
		assertEquals("failed 7:{}", recorder.results.get(3));
	}
}
