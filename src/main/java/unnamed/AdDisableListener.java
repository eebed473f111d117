/*
 * Dialog button handler that dismisses the dialog and posts a disable request carrying the card's
 * ad id. AdDisableCallback handles the reply and reads the card back through this listener's
 * adCard field.
 */
package unnamed;

import android.content.DialogInterface;

import com.belvilor.android.framework.ServiceManager;
import com.belvilor.android.vertical_zhongchao.ui.card.CardAdView;

public class AdDisableListener implements DialogInterface.OnClickListener {

	final CardAdView adCard;

	public AdDisableListener(CardAdView adCard) {
		this.adCard = adCard;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

		ApiParamBuilder builder = new ApiParamBuilder();
		builder.addParam("adid", adCard.advertisement.adid);
		String url = ApiUrls.buildUrl(builder.getParams(), "http://videoapp.example/v3/ad/disable.json");
		ServiceManager.getNetworkService().post(url, new AdDisableCallback(this));
	}
}
