/*
 * Forwards adapter data events to a HorizontalListView and schedules a redraw and a new layout
 * pass after each one.
 */
package unnamed;

import android.database.DataSetObserver;

import com.belvilor.android.vertical_zhongchao.ui.widget.HorizontalListView;

public class HorizontalListViewObserver extends DataSetObserver {
	final HorizontalListView listView;

	public HorizontalListViewObserver(HorizontalListView listView) {
		this.listView = listView;
	}

	@Override
	public void onChanged() {
		// The changed flag is set while holding the list's monitor, so code that locks on the list
		// sees a consistent value.
		synchronized (listView) {
			HorizontalListView.setDataChanged(listView, true);
		}
		listView.invalidate();
		listView.requestLayout();
	}

	@Override
	public void onInvalidated() {
		HorizontalListView.reset(listView);
		listView.invalidate();
		listView.requestLayout();
	}
}
