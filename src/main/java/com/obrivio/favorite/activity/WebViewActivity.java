/*
 * Loads the URL from the extra:url intent extra into a WebView with JavaScript enabled and pages
 * fitted to the screen width. PageLoadClient shows and hides the loading indicator around each
 * page load.
 */
package com.obrivio.favorite.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obrivio.favorite.R;
import com.obrivio.favorite.base.BaseAnalyticActivity;

public class WebViewActivity extends BaseAnalyticActivity {
	private WebView webView;
	private WebViewClient pageClient = new PageLoadClient(this);
	private String url;

	@Override
	protected final void initLayout() {
		setContentView(R.layout.activity_web_view);
	}

	@Override
	protected final void initViews() {
		webView = (WebView) this.findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.setWebViewClient(pageClient);
	}

	@Override
	protected final void initData() {
		url = getIntent().getStringExtra("extra:url");
		webView.loadUrl(url);
	}

}
