/*
 * Hands every download the web view requests to the system as a view intent for its URL, rather
 * than downloading it inside the app.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.belvilor.android.framework.utils.LogUtil;
import com.belvilor.android.vertical_zhongchao.ui.CommonWebviewActivity;

public class WebDownloadListener implements DownloadListener {
  final CommonWebviewActivity activity;

  public WebDownloadListener(final CommonWebviewActivity owner) {
    super();
    this.activity = owner;
  }

  @Override
  public void onDownloadStart(String url, String userAgent, String contentDisposition,
          String mimetype, long contentLength) {
    // Any failure, such as no installed app being able to handle the URL, is logged and the
    // download is dropped.
    try {
      Uri intentUri = Uri.parse(url);
      Intent intent = new Intent(Intent.ACTION_VIEW, intentUri);
      this.activity.startActivity(intent);
    } catch (Exception e) {
      LogUtil.e(e);
    }
  }
}
