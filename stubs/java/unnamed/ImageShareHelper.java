/*
 * Stand-in for the app's sharing through Tencent's QQ / Qzone SDK (com.tencent.tauth), which no registry serves.
 * Sharing services are not rebuilt: there is no QQ app to share to, so nothing is handed on.
 */
package unnamed;

import android.app.Activity;

public class ImageShareHelper {

	private static final ImageShareHelper INSTANCE = new ImageShareHelper();

	public static ImageShareHelper getInstance() {
		return INSTANCE;
	}

	public void shareToQQ(Activity activity, String title, String summary, String imageUrl, String targetUrl) {
	}

	public void shareToQzone(Activity activity, String title, String summary, String imageUrl, String targetUrl) {
	}

	void doShare(Activity activity, String title, String url, String image, String content) {
	}
}
