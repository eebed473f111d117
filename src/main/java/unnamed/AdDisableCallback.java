/*
 * Handles the server reply to an ad-disable request started by an AdDisableListener. On status 200
 * it logs a click event, removes the ad from the card's adapter and from storage, switches ads off
 * globally and tells any removal listener.
 */
package unnamed;

import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.framework.lib.RequestListener;
import com.belvilor.android.framework.store.dao.AdvertisementDao;
import com.belvilor.android.framework.store.dao.DaoManager;

class AdDisableCallback extends RequestListener {

	final AdDisableListener owner;

	AdDisableCallback(AdDisableListener owner) {
		this.owner = owner;
	}

	@Override
	public void onComplete(int statusCode, String content) {
		// Any other status leaves the list, storage and the global ad setting untouched.
		if (statusCode == 200) {

			Analytics.getInstance()
			         .event("adcli",
			                "type:" + AdPlacement.INFO_VIDEO.toString(),
			                "refer:" + owner.adCard.refer, "adid:" + owner.adCard.advertisement.adid,
			                "pos:" + owner.adCard.position);

			owner.adCard.adapter.getItems().remove(owner.adCard.advertisement);
			owner.adCard.adapter.notifyDataSetChanged();
			DaoManager.getDao(AdvertisementDao.class).delete(owner.adCard.advertisement);

			AdConfig.getInstance().setAdEnabled(false);

			if (owner.adCard.adRemoveListener != null) {
				owner.adCard.adRemoveListener.onAdRemoved();
			}
		}
	}
}
