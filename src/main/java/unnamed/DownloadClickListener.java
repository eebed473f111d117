/*
 * Confirm-button handler for the download dialog opened by AdPreviewController.onClick. If the
 * promoted APK is already on disk, it installs it. Otherwise it requires a connection and Wi-Fi,
 * then passes the Advertisement to AdDownLoadService. The placement is fixed at construction, so
 * the confirm event still reports it after the controller has cleared adType.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.FileHelper;
import com.belvilor.android.framework.utils.NetworkUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.WaquApplication;
import com.belvilor.android.vertical_zhongchao.service.AdDownLoadService;

class DownloadClickListener implements android.content.DialogInterface.OnClickListener {
	final AdPreviewController owner;

	DownloadClickListener(AdPreviewController controller, AdPlacement temp) {
		owner = controller;
		adType = temp;
	}

	final AdPlacement adType;

	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.dismiss();
		// The install path is getAppDir plus the MD5 of download_url plus "_prom.apk", matching
		// the name hasDownloadedApk checks.
		if (owner.hasDownloadedApk(owner.advertisement.download_url)) {
			ApkInstaller.installApk(WaquApplication.getApp(), FileHelper.getAppDir() + CommonUtil.getMd5String(owner.advertisement.download_url) + "_prom.apk");
		} else {
			if (!NetworkUtil.isConnected(WaquApplication.getApp())) {
				CommonUtil.showToast(WaquApplication.getApp(), R.string.net_error, Toast.LENGTH_SHORT);
				// Returning early here also skips the confirm analytics event, which is sent only
				// after an install or a download start.
				return;
			}
			if (!NetworkUtil.isWifiAvailable()) {
				CommonUtil.showToast(WaquApplication.getApp(), R.string.net_wifi_error, Toast.LENGTH_SHORT);
				return;
			}
			Intent intent = new Intent(owner.playView.getPlayActivity(), AdDownLoadService.class);
			// Putting the object into the Intent requires Advertisement to be Serializable or
			// Parcelable.
			intent.putExtra("current_apk", owner.advertisement);
			owner.playView.getPlayActivity().startService(intent);
		}
		Analytics.getInstance().event("adcli_con", "refer:" + owner.playView.getPlayHelper().getRefer(), "adid:" + owner.advertisement.adid, "pos:" + 0, "type:" + adType.toString(), "pkg:" + owner.advertisement.download_pkgname);

	}
}
