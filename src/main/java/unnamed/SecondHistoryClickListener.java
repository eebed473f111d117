/*
 * Click handler for the right cell of a two-item search-history row. When the adapter has a
 * listener, it passes on the item and its flat list index.
 */
package unnamed;

import android.view.View;

import com.belvilor.android.framework.store.model.SearchHistory;

class SecondHistoryClickListener implements View.OnClickListener 
{
private final SearchHistoryAdapter adapter;
private final int position;
private final SearchHistory history;

SecondHistoryClickListener(SearchHistoryAdapter adapter, int position, SearchHistory history) {
	this.adapter = adapter;
	this.position = position;
	this.history = history;
}

@Override
public void onClick(View v) {
	if (adapter.listener != null) {
		// The right cell's index is two times the row plus one, so row 3 reports item 7.
		adapter.listener.onItemClick(position * 2 + 1, history);
	}
}
}
