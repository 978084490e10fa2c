/*
 * Shows the WebViewActivity's loading indicator when the WebView starts loading a page and hides
 * it when that page finishes, then lets the default WebViewClient handling run.
 */
package com.obrivio.favorite.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class PageLoadClient extends WebViewClient {

	final WebViewActivity activity;

	PageLoadClient(WebViewActivity webViewActivity) {
		activity = webViewActivity;
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		activity.showLoading();
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public final void onPageFinished(WebView view, String url) {

		activity.hideLoading();
		super.onPageFinished(view, url);
	}
}
