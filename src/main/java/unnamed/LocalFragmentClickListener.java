/*
 * Forwards every click on the attached view to LocalFragment.onHeaderClick.
 */
package unnamed;

import android.view.View;

import com.belvilor.android.vertical_zhongchao.ui.fragments.LocalFragment;

public class LocalFragmentClickListener implements View.OnClickListener {
	final LocalFragment fragment;

	public LocalFragmentClickListener(LocalFragment localfragment) {
		fragment = localfragment;
	}

	public void onClick(View view) {
		fragment.onHeaderClick();
	}
}
