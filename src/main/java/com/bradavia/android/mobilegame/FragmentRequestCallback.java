/*
 * Adapts the request framework's response listener to one BaseFragment: failures go to
 * onRequestFailed and successes to onRequestSucceeded, with the status code and headers dropped.
 */
package com.bradavia.android.mobilegame;

import org.apache.http.Header;

import com.renrelix.android.fw2.request.DefaultResponseListener;

/**
 * @Description: hands a fragment's request results and failures back to the fragment
 */
class FragmentRequestCallback extends DefaultResponseListener
{
	final BaseFragment	fragment;

	FragmentRequestCallback(BaseFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public boolean onFailureWithError(int requestCode, int statusCode, Header[] headers, String result, Throwable error, Object... extraArgs)
	{
		// The fragment's boolean is passed back as is; BaseFragment's own onRequestFailed shows
		// its error view or a toast and then returns false.
		return fragment.onRequestFailed(requestCode, result, error, extraArgs);
	}

	@Override
	public boolean onSuccess(int requestCode, int statusCode, Header[] headers, String result, Object... extraArgs)
	{
		return fragment.onRequestSucceeded(requestCode, result, extraArgs);
	}
}
