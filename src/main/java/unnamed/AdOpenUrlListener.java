/*
 * Dialog button handler that opens the ad's openUrl through a VIEW intent and then logs a
 * confirmation event.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.framework.utils.LogUtil;
import com.belvilor.android.vertical_zhongchao.ui.card.CardAdView;

public class AdOpenUrlListener implements DialogInterface.OnClickListener {

	final CardAdView adCard;

	public AdOpenUrlListener(CardAdView adCard) {
		this.adCard = adCard;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

		// Any failure, such as no activity able to handle the URI, is only logged, so the
		// analytics event below is still sent.
		try {
			Intent intent = new Intent("android.intent.action.VIEW");
			Uri uri = Uri.parse(adCard.advertisement.openUrl);
			intent.setData(uri);
			adCard.context.startActivity(intent);
		} catch (Exception e) {
			LogUtil.e(e);
		}

		Analytics.getInstance()
		         .event("adcli_con",
		                "type:" + AdPlacement.INFO_VIDEO.toString(), "refer:" + adCard.refer,
		                "adid:" + adCard.advertisement.adid, "pos:0");
	}
}
