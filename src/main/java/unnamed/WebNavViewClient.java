/*
 * Web view client for the common web view screen. URLs starting with http load inside the web
 * view, while any other scheme is sent to the system as a view intent and the current load is
 * stopped. After each page finishes, the forward and back buttons switch between normal and grey
 * icons depending on whether the web view can move that way.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belvilor.android.framework.utils.LogUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.CommonWebviewActivity;

/*
 * 
 * 1.WebViewClient就是帮助WebView处理各种通知、请求事件的
 */
public class WebNavViewClient extends WebViewClient {
  final CommonWebviewActivity activity;

  private WebNavViewClient(final CommonWebviewActivity owner) {
    super();
    this.activity = owner;
  }

  /**
   * The marker argument is not used; this constructor delegates to the private one.
   */
  public WebNavViewClient(final CommonWebviewActivity owner, WebDownloadListener marker) {
    this(owner);
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    // The prefix check also matches https, so an https URL loads in place, while a tel: or market:
    // URL is opened externally.
    if (url.startsWith("http")) {
      return super.shouldOverrideUrlLoading(view, url);
    } else {
      openExternal(url);
      activity.webView.stopLoading();
      // Returning true tells the WebView the URL has been handled and must not be loaded.
      return true;
    }
  }

  private void openExternal(String url) {
    try {
      Intent intent = new Intent(Intent.ACTION_VIEW);
      intent.setData(Uri.parse(url));
      activity.startActivity(intent);
    } catch (Exception e) {
      LogUtil.e(e);
    }
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    // Both buttons are refreshed after every finished page, so the icons follow the current
    // history state.
    if (activity.webView.canGoForward()) {
      CommonWebviewActivity.getForwardButton(activity).setImageDrawable(
              activity.getResources().getDrawable(R.drawable.web_forward));
    } else {
      CommonWebviewActivity.getForwardButton(activity).setImageDrawable(
              activity.getResources().getDrawable(R.drawable.web_forward_gray));
    }
    if (activity.webView.canGoBack()) {
      CommonWebviewActivity.getBackwardButton(activity).setImageDrawable(
              activity.getResources().getDrawable(R.drawable.web_backward));
    } else {
      CommonWebviewActivity.getBackwardButton(activity).setImageDrawable(
              activity.getResources().getDrawable(R.drawable.web_backward_gray));
    }
    super.onPageFinished(view, url);
  }
}
