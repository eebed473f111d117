/*
 * When run, hides the fragment's left page by setting it to GONE.
 */
package unnamed;

import android.view.View;

import com.belvilor.android.vertical_zhongchao.ui.fragments.LocalFragment;

public class LocalHideRunnable implements Runnable {
	final LocalFragment fragment;

	public LocalHideRunnable(LocalFragment localfragment) {
		fragment = localfragment;
	}

	public void run() {
		LocalFragment.getLeftPage(fragment).setVisibility(View.GONE);
	}
}
