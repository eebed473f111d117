/*
 * In-app browser for the URL carried by a Message passed under "extra_message", with back, forward
 * and refresh buttons and a progress bar. onCreate stops after setting the layout when the message
 * or its URL is missing. Otherwise it titles the screen, binds the buttons, configures the WebView
 * and loads the page. Static accessors hand the private progress bar and navigation buttons to
 * other classes. Back walks the web history first. When the history is used up and the screen was
 * opened with a polling push id, it starts LaunchActivity before closing.
 */
package com.belvilor.android.vertical_zhongchao.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.belvilor.android.framework.Application;
import com.belvilor.android.framework.store.model.Message;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_zhongchao.R;

import unnamed.WebDownloadListener;
import unnamed.WebNavViewClient;
import unnamed.WebProgressClient;

/**
 * 通用的WebView，用于加载消息中的URL
 */
public class CommonWebviewActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * The views are bound only after the message check passes, so all stay null when onCreate
	 * returns early.
	 */
	private ImageView backwardButton;
	private ImageView forwardButton;
	private ImageView refreshButton;
    private ProgressBar progressBar;

	public WebView webView;
	/**
	 * 0 when the intent has no "poll_push_message" extra; only a value above 0 makes back start
	 * LaunchActivity.
	 */
	private long pollMessageId;

	/**
	 * These accessors return null when onCreate returned early.
	 */
	public static ProgressBar getProgressBar(CommonWebviewActivity activity) {
		return activity.progressBar;
	}

	public static ImageView getForwardButton(CommonWebviewActivity activity) {
		return activity.forwardButton;
	}

	public static ImageView getBackwardButton(CommonWebviewActivity activity) {
		return activity.backwardButton;
	}

	/**
	 * Starts the screen with no poll id, so leaving it by back never starts LaunchActivity.
	 */
	public static void startWithMessage(Context context, Message message) {
		Intent intent = new Intent(context, CommonWebviewActivity.class);
		intent.putExtra("extra_message", message);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set first, because BaseActivity's setContentView is what fills
		// titleBar, which is used below.
		setContentView(R.layout.layer_common_webview);

		Message message = (Message) getIntent().getSerializableExtra("extra_message");
		// Returning here leaves webView null, which is why onDestroy and onBackPressed check it.
		if (message == null || StringUtil.isNull(message.url)) {
			return;
		}
		pollMessageId = getIntent().getLongExtra("poll_push_message", 0);

		titleBar.setNaviViewHide();
		titleBar.titleView.setText(message.title);

		forwardButton = (ImageView) findViewById(R.id.forward);
		backwardButton = (ImageView) findViewById(R.id.backward);
		refreshButton = (ImageView) findViewById(R.id.refresh);
        webView = (WebView) findViewById(R.id.zhi_webview);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		forwardButton.setOnClickListener(this);
		backwardButton.setOnClickListener(this);
		refreshButton.setOnClickListener(this);
		loadPage(message.url);
	}

    /**
     * The clients and download listener are attached before loadUrl, so the first load is already
     * observed.
     */
    protected void loadPage(String url) {
        setupWebSettings();
        webView.setWebViewClient(new WebNavViewClient(this, null));
        webView.setWebChromeClient(new WebProgressClient(this, null));
        setupDownloadListener();

        webView.loadUrl(url);
    }

    protected void setupWebSettings() {
        // Starts the page at 70 percent scale.
        webView.setInitialScale(70);
        WebSettings ws = webView.getSettings();

		ws.setSupportZoom(false); //手势缩放
        ws.setBuiltInZoomControls(true);
        ws.setJavaScriptEnabled(true);
        ws.setDomStorageEnabled(true);
        ws.setBlockNetworkImage(false);
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        ws.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Example: a default agent string S becomes "S Waqu/android Version/" followed by the
        // app's version name.
        ws.setUserAgentString(new StringBuilder(ws.getUserAgentString())
                .append(" ")
                .append("Waqu/android Version/")
                .append(Application.getInstance().getVersionName())
                .toString());
    }

    @Override
    protected void onDestroy() {
        // Only clears state when the page view was bound; the early-return path skips it.
        if (this.webView != null) {
            this.webView.cancelLongPress();
            this.webView.clearHistory();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
		} else {
			// Opened from a polling push: once the web history is used up, LaunchActivity gets the
			// id under "extra_polling_msg" before this screen closes.
			if (pollMessageId > 0) {
				Intent launch = new Intent(this, LaunchActivity.class);
				launch.putExtra("extra_polling_msg", pollMessageId);
				startActivity(launch);
			}
            super.onBackPressed();
        }
    }

    protected void setupDownloadListener() {
        webView.setDownloadListener(new WebDownloadListener(this));
    }

	@Override
	public String getRefer() {
		// Refer tag "pcwv" that marks this screen to the analytics base class.
		return "pcwv";
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.forward:
				if (webView.canGoForward()) {
					webView.goForward();
				}
				break;
			case R.id.backward:
				if (webView.canGoBack()) {
					webView.goBack();
				}
				break;
			case R.id.refresh:
				// Reload runs unconditionally, unlike forward and back, which first check that
				// history allows the move.
				webView.reload();
				break;
			default:
				break;
		}
	}
}
