package com.belvilor.android.vertical_zhongchao.ui.card;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.LadEventDao;
import com.belvilor.android.framework.store.model.Advertisement;
import com.belvilor.android.framework.store.model.LadEvent;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.FileHelper;
import com.belvilor.android.framework.utils.ImageUtil;
import com.belvilor.android.framework.utils.NetworkUtil;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_zhongchao.R;

import unnamed.AdCountListener;
import unnamed.AdDisableListener;
import unnamed.AdDownloadListener;
import unnamed.AdOpenUrlListener;
import unnamed.AdPlacement;
import unnamed.ApkInstaller;
import unnamed.DialogHelper;
import unnamed.MixedCardAdapter;

/**
 * 信息流广告卡片：点击打开网页或下载应用，关闭后不再展示广告
 */
public class CardAdView extends AbstractCard<Advertisement> implements View.OnClickListener {

	public Advertisement advertisement;
	public MixedCardAdapter adapter;
	public AdCountListener adRemoveListener;

	private ImageView adImage, closeView;
	private TextView descView;

	public static boolean isApkDownloaded(CardAdView view, String downloadUrl) {
		if (StringUtil.isNull(downloadUrl)) {
			return false;
		}
		return FileHelper.downloadApk(CommonUtil.getMd5String(downloadUrl) + "_prom.apk");
	}

	public CardAdView(Context context, MixedCardAdapter adapter, AdCountListener listener, String refer) {
		super(context, refer);
		this.adapter = adapter;
		this.adRemoveListener = listener;
		LayoutInflater.from(context).inflate(R.layout.include_ad_big_view, this);
		adImage = (ImageView) findViewById(R.id.iv_ad_pic);
		descView = (TextView) findViewById(R.id.tv_ad_title);
		closeView = (ImageView) findViewById(R.id.iv_ad_delete);
		adImage.setOnClickListener(this);
		descView.setOnClickListener(this);
		closeView.setOnClickListener(this);
	}

	@Override
	public void setCardContent(Advertisement data, int position, ViewGroup parent) {
		advertisement = data;
		this.position = position;
		descView.setText(StringUtil.isNull(data.desc) ? "" : Html.fromHtml(data.desc));
		ImageUtil.loadImage(data.image, adImage);
		LadEvent e = new LadEvent(String.valueOf(data.hashCode()), data.adid, getRefer(),
				activity == null ? 0 : activity.getReferSeq());
		e.position = position;
		e.type = AdPlacement.INFO_VIDEO.toString();
		DaoManager.getDao(LadEventDao.class).save(e);
	}

	@Override
	public void onClick(View v) {
		if (v == closeView) {
			DialogHelper.showCustomDialog(context, "", context.getString(R.string.close_ad_tip), R.string.action_confirm,
					"", "", new AdDisableListener(this));
		} else if (!StringUtil.isNull(advertisement.openUrl)) {
			if (!NetworkUtil.isConnected(context)) {
				CommonUtil.showToast(context, R.string.net_error, Toast.LENGTH_SHORT);
			} else {
				DialogHelper.showCustomDialog(context, "", context.getString(R.string.action_open_url_message),
						R.string.action_confirm, "", "", new AdOpenUrlListener(this));
			}
		} else if (ApkInstaller.isPackageInstalled(context, advertisement.download_pkgname)) {
			CommonUtil.showToast(context, R.string.apk_installed, Toast.LENGTH_SHORT);
		} else {
			boolean downloaded = isApkDownloaded(this, advertisement.download_url);
			DialogHelper.showCustomDialog(context, advertisement.download_appname,
					downloaded ? context.getString(R.string.action_install_apk_message) : advertisement.download_desc,
					downloaded ? R.string.action_install_now : R.string.action_download_now,
					advertisement.confirm_bg, advertisement.confirm_icon, new AdDownloadListener(this));
		}
		Analytics.getInstance().event("adcli", "type:" + AdPlacement.INFO_VIDEO.toString(), "refer:" + getRefer(),
				"adid:" + advertisement.adid, "pos:" + position);
	}
}
