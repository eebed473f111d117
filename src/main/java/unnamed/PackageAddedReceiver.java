package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 前贴广告推广的应用装好后结束广告, 接着播放视频
 */
class PackageAddedReceiver extends BroadcastReceiver {
	final AdPreviewController owner;

	PackageAddedReceiver(AdPreviewController controller) {
		owner = controller;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (owner.advertisement.download_pkgname != null
				&& owner.advertisement.download_pkgname.equals(intent.getData().getSchemeSpecificPart())) {
			owner.endAd();
		}
	}
}
