/*
 * Chrome client that mirrors page load progress on the web view screen's progress bar.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.belvilor.android.vertical_zhongchao.ui.CommonWebviewActivity;

/*
 * WebChromeClient 主要是帮助WebView处理Javascript的对话框，网站图标，网站title，加载进度
 */
public class WebProgressClient extends WebChromeClient {
  final CommonWebviewActivity activity;

  private WebProgressClient(final CommonWebviewActivity owner) {
    super();
    this.activity = owner;
  }

  public WebProgressClient(final CommonWebviewActivity owner, WebDownloadListener marker) {
    this(owner);
  }

  @Override
  public void onProgressChanged(WebView view, int newProgress) {
    // The bar is made visible on every update, so a new load shows it again after an earlier load
    // hid it at 100.
    CommonWebviewActivity.getProgressBar(activity).setVisibility(View.VISIBLE);
    CommonWebviewActivity.getProgressBar(activity).setProgress(newProgress);
    // The bar is hidden only at exactly 100; any lower value keeps it showing.
    if (newProgress == 100) {
      CommonWebviewActivity.getProgressBar(activity).setVisibility(View.GONE);
    }
  }
}
