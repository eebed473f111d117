/*
 * Handles a dialog click by switching the host to tab 2 with the flag true, then logging analytics
 * event hsz. The dialog and button index are ignored.
 */
package unnamed;

import android.content.DialogInterface;

import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.vertical_zhongchao.ui.fragments.LikeFragment;

public class LikeRefreshDialogListener implements DialogInterface.OnClickListener {
	final LikeFragment fragment;

	public LikeRefreshDialogListener(LikeFragment likefragment) {
		fragment = likefragment;
	}

	public void onClick(DialogInterface dialog, int i) {
		LikeFragment.getHost(fragment).switchTab(2, true);
		Analytics.getInstance().event("hsz");
	}
}
