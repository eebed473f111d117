/*
 * Maps a captcha response onto CaptchaCallback: status 200 with a body that StringUtil.isNull does
 * not flag is success, and anything else is failure with that body.
 */
package unnamed;

import com.belvilor.android.framework.lib.RequestListener;
import com.belvilor.android.framework.utils.StringUtil;

final class CaptchaRequestListener extends RequestListener {

	final CaptchaCallback callback;

	CaptchaRequestListener(CaptchaCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onComplete(int statusCode, String t) {
		if (statusCode == 200 && !StringUtil.isNull(t)) {
			if (callback != null) {
				callback.onSuccess(t);
			}
		} else {
			if (callback != null) {
				callback.onFailure(t);
			}
		}
	}

}
