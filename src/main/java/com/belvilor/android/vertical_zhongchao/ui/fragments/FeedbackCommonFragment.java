package com.belvilor.android.vertical_zhongchao.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.belvilor.android.vertical_zhongchao.R;

import unnamed.FeedbackDownloadListener;
import unnamed.FeedbackWebViewClient;

/**
 * 反馈中心：常见问题网页，切到该标签时加载
 */
public class FeedbackCommonFragment extends BaseFragment {

	private static final long serialVersionUID = 1L;

	private static final String FAQ_URL = "http://feedback.mediaapp.example/faq.html";

	private WebView webView;

	public static WebView getWebView(FeedbackCommonFragment fragment) {
		return fragment.webView;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		webView = (WebView) inflater.inflate(R.layout.layer_fb_my_common, container, false);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new FeedbackWebViewClient(this, null));
		webView.setDownloadListener(new FeedbackDownloadListener(this));
		return webView;
	}

	@Override
	public void onFragmentSelected() {
		if (webView != null && webView.getUrl() == null) {
			webView.loadUrl(FAQ_URL);
		}
	}
}
