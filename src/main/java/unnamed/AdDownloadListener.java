/*
 * Dialog button handler for a downloadable ad. It installs the APK if it is already on disk, and
 * otherwise starts the download service, but only when a network and Wi-Fi are both available. The
 * install and download paths end in a confirmation analytics event, while the two no-network paths
 * show a toast and return before it.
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
import com.belvilor.android.vertical_zhongchao.ui.card.CardAdView;

public class AdDownloadListener implements DialogInterface.OnClickListener {

	final CardAdView adCard;

	public AdDownloadListener(CardAdView adCard) {
		this.adCard = adCard;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

		// The install path is the app directory plus the MD5 of the download URL plus "_prom.apk",
		// so a given URL always maps to the same file name.
		if (CardAdView.isApkDownloaded(adCard, adCard.advertisement.download_url)) {
			// 安装
			ApkInstaller.installApk(WaquApplication.getApp(),
			                        FileHelper.getAppDir() +
			                        CommonUtil.getMd5String(adCard.advertisement.download_url) + "_prom.apk");
		} else if (!NetworkUtil.isConnected(adCard.context)) {// 下载
			CommonUtil.showToast(adCard.context, R.string.net_error, Toast.LENGTH_SHORT);
			return;
		} else if (!NetworkUtil.isWifiAvailable()) {
			CommonUtil.showToast(adCard.context, R.string.net_wifi_error, Toast.LENGTH_SHORT);
			return;

		} else {
			Intent intent = new Intent(adCard.context, AdDownLoadService.class);
			// The whole advertisement is passed to the service as an intent extra.
			intent.putExtra("current_apk", adCard.advertisement);
			adCard.context.startService(intent);
		}

		Analytics.getInstance()
		         .event("adcli_con",
		                "type:" + AdPlacement.INFO_VIDEO.toString(), "refer:" + adCard.refer,
		                "adid:" + adCard.advertisement.adid, "pos:0",
		                "pkg:" + adCard.advertisement.download_pkgname);
	}
}
