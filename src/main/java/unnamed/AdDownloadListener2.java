package unnamed;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.widget.Toast;

import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.FileHelper;
import com.belvilor.android.framework.utils.NetworkUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.WaquApplication;
import com.belvilor.android.vertical_zhongchao.service.AdDownLoadService;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.AdBannerView;

/**
 * Click listener of the dialog that installs or downloads the ad apk.
 */
public class AdDownloadListener2 implements OnClickListener {

    /**
     * Banner whose advert, host context and refer are read through static accessors on
     * AdBannerView.
     */
    final AdBannerView banner;

    public AdDownloadListener2(AdBannerView banner) {
        this.banner = banner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissed first, so the dialog closes on every path, including the early network
        // returns.
        dialog.dismiss();
        if (AdBannerView.isApkDownloaded(banner, AdBannerView.getAdvert(banner).download_url)) {
            // The local file path is the app directory plus the MD5 of the download URL plus
            // "_prom.apk".
            ApkInstaller.installApk(WaquApplication.getApp(),
                    FileHelper.getAppDir() + CommonUtil.getMd5String(
                            AdBannerView.getAdvert(banner).download_url) + "_prom.apk");
        } else {
            if (!NetworkUtil.isConnected(AdBannerView.getHostContext(banner))) {
                CommonUtil.showToast(AdBannerView.getHostContext(banner), R.string.net_error, Toast.LENGTH_SHORT);
                return;
            } else if (!NetworkUtil.isWifiAvailable()) {
                CommonUtil.showToast(AdBannerView.getHostContext(banner), R.string.net_wifi_error, Toast.LENGTH_SHORT);
                return;
            }
            // The advert travels to the service as an Intent extra, so its type must be
            // Serializable or Parcelable for putExtra to accept it.
            Intent intent = new Intent(AdBannerView.getHostContext(banner), AdDownLoadService.class);
            intent.putExtra("current_apk", AdBannerView.getAdvert(banner));
            AdBannerView.getHostContext(banner).startService(intent);
        }
        // Runs for both the install and the download paths, but not after a failed network check.
        Analytics.getInstance().event("adcli_con",
                "type:" + AdPlacement.INFO_IMAGE.toString(),
                "refer:" + AdBannerView.getRefer(banner),
                "adid:" + AdBannerView.getAdvert(banner).adid, "pos:0",
                "pkg:" + AdBannerView.getAdvert(banner).download_pkgname);
    }

}
