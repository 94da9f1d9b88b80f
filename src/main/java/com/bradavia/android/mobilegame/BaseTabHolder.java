package com.bradavia.android.mobilegame;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.bradavia.android.mobilegame.navigation.WebLinkRouter;
import com.renrelix.android.fw2.utils.R$string;

/**
 * @Description: WebViewClient基类. Shows the global overlay with its loading view while a page
 * loads, hides it when the page has finished and shows the error view with its text when loading
 * fails; every link the page opens goes through WebLinkRouter.handleUrl.
 */
public class BaseTabHolder extends WebViewClient
{
	private final View		globalView;
	private final View		loadingView;
	private final View		errorView;
	private final TextView	errorText;

	/**
	 * This is set by onReceivedError so that the finish which follows a failed load leaves the
	 * error view up instead of hiding the overlay.
	 */
	private boolean			failed;

	public BaseTabHolder(View globalView, View loadingView, View errorView, TextView errorText)
	{
		this.globalView = globalView;
		this.loadingView = loadingView;
		this.errorView = errorView;
		this.errorText = errorText;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon)
	{
		super.onPageStarted(view, url, favicon);
		// It is reset on every start, so a successful reload after a failure hides the overlay
		// again.
		failed = false;
		globalView.setVisibility(View.VISIBLE);
		loadingView.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.GONE);
	}

	@Override
	public void onPageFinished(WebView view, String url)
	{
		super.onPageFinished(view, url);
		if (!failed)
		{
			// The WebView is made visible only after a page has finished without error.
			view.setVisibility(View.VISIBLE);
			globalView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
	{
		super.onReceivedError(view, errorCode, description, failingUrl);
		failed = true;
		globalView.setVisibility(View.VISIBLE);
		loadingView.setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);
		errorText.setText(R$string.global_loading_error);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		// A true answer from WebLinkRouter stops the WebView from loading the link itself.
		return WebLinkRouter.handleUrl(view, url);
	}
}
