/*
 * Handles a dialog click for a LikeFragment. When the host has no connection it asks the fragment
 * for a type-2 data load, then logs analytics event hwl.
 */
package unnamed;

import android.content.DialogInterface;

import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.framework.utils.NetworkUtil;
import com.belvilor.android.vertical_zhongchao.ui.fragments.LikeFragment;

public class LikeNetworkDialogListener implements DialogInterface.OnClickListener {
	final LikeFragment fragment;

	public LikeNetworkDialogListener(LikeFragment likefragment) {
		fragment = likefragment;
	}

	public void onClick(DialogInterface dialog, int i) {
		if (!NetworkUtil.isConnected(LikeFragment.getHost(fragment)))
			fragment.requestData(2);
		// Connectivity is read again after the request, which gives w:1 when connected and w:0
		// otherwise.
		Analytics.getInstance().event("hwl",
				(new StringBuilder()).append("w:")
						.append(NetworkUtil.isConnected(LikeFragment.getHost(fragment)) ? "1" : "0").toString());
	}
}
