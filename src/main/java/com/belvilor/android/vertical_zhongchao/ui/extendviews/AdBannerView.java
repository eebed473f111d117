package com.belvilor.android.vertical_zhongchao.ui.extendviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.framework.store.model.Advertisement;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.FileHelper;
import com.belvilor.android.framework.utils.ImageUtil;
import com.belvilor.android.framework.utils.NetworkUtil;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_zhongchao.R;

import unnamed.AdDownloadListener2;
import unnamed.AdOpenUrlListener2;
import unnamed.AdPlacement;
import unnamed.ApkInstaller;
import unnamed.DialogHelper;

/**
 * 列表顶部的图片广告横幅
 */
public class AdBannerView extends LinearLayout implements View.OnClickListener {

	private Context context;
	private String refer;
	private Advertisement advert;
	private ImageView bannerImage;

	public static boolean isApkDownloaded(AdBannerView view, String downloadUrl) {
		if (StringUtil.isNull(downloadUrl)) {
			return false;
		}
		return FileHelper.downloadApk(CommonUtil.getMd5String(downloadUrl) + "_prom.apk");
	}

	public static Advertisement getAdvert(AdBannerView view) {
		return view.advert;
	}

	public static Context getHostContext(AdBannerView view) {
		return view.context;
	}

	public static String getRefer(AdBannerView view) {
		return view.refer;
	}

	public AdBannerView(Context context, String refer) {
		super(context);
		this.context = context;
		this.refer = refer;
		LayoutInflater.from(context).inflate(R.layout.include_ad_banner_view, this);
		bannerImage = (ImageView) findViewById(R.id.iv_ad_banner);
		bannerImage.setOnClickListener(this);
		setAdvertisement(null);
	}

	/**
	 * 设置横幅广告，没有广告时隐藏
	 */
	public void setAdvertisement(Advertisement advertisement) {
		advert = advertisement;
		bannerImage.setVisibility(advertisement == null ? View.GONE : View.VISIBLE);
		if (advertisement != null) {
			ImageUtil.loadImage(StringUtil.isNull(advertisement.bannerUrl) ? advertisement.image : advertisement.bannerUrl,
					bannerImage);
		}
	}

	@Override
	public void onClick(View v) {
		if (advert == null) {
			return;
		}
		if (!StringUtil.isNull(advert.openUrl)) {
			if (!NetworkUtil.isConnected(context)) {
				CommonUtil.showToast(context, R.string.net_error, Toast.LENGTH_SHORT);
			} else {
				DialogHelper.showCustomDialog(context, "", context.getString(R.string.action_open_url_message),
						R.string.action_confirm, "", "", new AdOpenUrlListener2(this));
			}
		} else if (ApkInstaller.isPackageInstalled(context, advert.download_pkgname)) {
			CommonUtil.showToast(context, R.string.apk_installed, Toast.LENGTH_SHORT);
		} else {
			boolean downloaded = isApkDownloaded(this, advert.download_url);
			DialogHelper.showCustomDialog(context, advert.download_appname,
					downloaded ? context.getString(R.string.action_install_apk_message) : advert.download_desc,
					downloaded ? R.string.action_install_now : R.string.action_download_now, advert.confirm_bg,
					advert.confirm_icon, new AdDownloadListener2(this));
		}
		Analytics.getInstance().event("adcli", "type:" + AdPlacement.INFO_IMAGE.toString(), "refer:" + refer,
				"adid:" + advert.adid, "pos:0");
	}
}
