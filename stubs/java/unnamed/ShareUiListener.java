/*
 * Stand-in for the app's listener over Tencent's QQ SDK callbacks (com.tencent.tauth.IUiListener), which no
 * registry serves: a completed call hands its JSON answer to onResult.
 */
package unnamed;

import org.json.JSONObject;

public class ShareUiListener {

	public void onComplete(Object response) {
		onResult((JSONObject) response);
	}

	public void onResult(JSONObject result) {
	}
}
