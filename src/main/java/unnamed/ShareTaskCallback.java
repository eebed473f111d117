/*
 * ShareUiListener that remembers one share request's activity, title, url, image and content. When
 * a JSON result arrives, it passes all of them to the helper's doShare.
 */
package unnamed;

import android.app.Activity;

import org.json.JSONObject;

class ShareTaskCallback extends ShareUiListener {
  final ImageShareHelper owner;
  final Activity activity;
  final String shareTitle;
  final String shareUrl;
  final String shareImage;
  final String shareContent;

  ShareTaskCallback(final ImageShareHelper owner, final Activity activity, final String shareTitle,
          final String shareUrl, final String shareImage, final String shareContent) {
    super();
    this.owner = owner;
    this.activity = activity;
    this.shareTitle = shareTitle;
    this.shareUrl = shareUrl;
    this.shareImage = shareImage;
    this.shareContent = shareContent;
  }

  @Override
  public void onResult(JSONObject result) {
    // The result object itself is never read; its arrival alone triggers the share.
    owner.doShare(activity, shareTitle, shareUrl, shareImage, shareContent);
  }
}
