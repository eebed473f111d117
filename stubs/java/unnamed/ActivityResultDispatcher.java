/*
 * Stand-in for the app's sharing through Sina Weibo's SDK (com.sina.weibo.sdk) and the dispatch of its
 * sign-on results, which no registry serves. Sharing services are not rebuilt: nothing is handed on.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

public class ActivityResultDispatcher {

	private static final ActivityResultDispatcher INSTANCE = new ActivityResultDispatcher();

	public static ActivityResultDispatcher getInstance() {
		return INSTANCE;
	}

	public void shareToWeibo(Activity activity, String text) {
	}

	public void dispatchResult(int requestCode, int resultCode, Intent data) {
	}
}
