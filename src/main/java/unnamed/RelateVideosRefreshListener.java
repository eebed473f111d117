/*
 * On confirmation, starts a new type-2 RelateVideosRequest that reloads the related-videos list.
 */
package unnamed;

import com.belvilor.android.vertical_zhongchao.ui.fragments.RelateVideosFragment;

public class RelateVideosRefreshListener implements ConfirmListener {
	final RelateVideosFragment fragment;

	public RelateVideosRefreshListener(RelateVideosFragment relatevideosfragment) {
		fragment = relatevideosfragment;
	}

	public void onConfirm() {
		(new RelateVideosRequest(fragment, 2, null)).start();
	}
}
