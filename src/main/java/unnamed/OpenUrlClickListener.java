/*
 * Confirm-button handler for the open-link dialog. It dismisses the dialog, starts an ACTION_VIEW
 * intent for the ad's openUrl, then logs the confirm event with the placement captured at
 * construction.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.framework.utils.LogUtil;

class OpenUrlClickListener implements android.content.DialogInterface.OnClickListener {
	final AdPreviewController owner;

	OpenUrlClickListener(AdPreviewController controller, AdPlacement temp) {
		owner = controller;
		adType = temp;
	}

	final AdPlacement adType;

	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.dismiss();
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(owner.advertisement.openUrl));
			owner.playView.getPlayActivity().startActivity(intent);
		} catch (Exception e) {
			LogUtil.e(e);
		}
		Analytics.getInstance().event("adcli_con", "refer:" + owner.playView.getPlayHelper().getRefer(), "adid:" + owner.advertisement.adid, "pos:" + 0, "type:" + adType.toString());
	}
}
