/*
 * Requests a new layout pass on the wrapped list when run, for posting to a view or handler.
 */
package unnamed;

import com.belvilor.android.vertical_zhongchao.ui.widget.HorizontalListView;

public class HorizontalListViewRunnable implements Runnable {
	final HorizontalListView listView;

	public HorizontalListViewRunnable(HorizontalListView listView) {
		this.listView = listView;
	}

	@Override
	public void run() {
		listView.requestLayout();
	}
}
