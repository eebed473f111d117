/*
 * Keeps the left and right page scroll views of a LocalFragment in step by copying an item-change
 * offset from one view onto the other.
 */
package unnamed;

import android.view.View;

import com.belvilor.android.vertical_zhongchao.ui.fragments.LocalFragment;

public class LocalScrollSyncListener implements OnItemChangedListener {
	final LocalFragment fragment;

	public LocalScrollSyncListener(LocalFragment localfragment) {
		fragment = localfragment;
	}

	public void onItemChanged(View view, int i, int j) {
		// Events from any other view are ignored.
		if (view == LocalFragment.getRightPage(fragment).scrollView)
			LocalFragment.getLeftPage(fragment).scrollView.scrollTo(i, j);
		else if (view == LocalFragment.getLeftPage(fragment).scrollView)
			LocalFragment.getRightPage(fragment).scrollView.scrollTo(i, j);
	}
}
