/*
 * Delete-button handler for the right cell of a search-history row. When one is set, it hands the
 * bound item to the adapter's listener.
 */
package unnamed;

import android.view.View;

import com.belvilor.android.framework.store.model.SearchHistory;

class SecondHistoryDeleteListener implements View.OnClickListener 
{
private final SearchHistory history;
private final SearchHistoryAdapter adapter;

SecondHistoryDeleteListener(SearchHistoryAdapter adapter, SearchHistory history) {
	this.adapter = adapter;
	this.history = history;
}

@Override
public void onClick(View v) {
	// Read at click time, so a listener set after binding still receives the delete.
	if (adapter.listener != null) {
		adapter.listener.onItemDelete(history);
	}
}
}
