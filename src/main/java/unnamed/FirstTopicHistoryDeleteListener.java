/*
 * Delete-button handler for the left cell of a topic-history row. When one is set, it passes the
 * bound item to the adapter's listener.
 */
package unnamed;

import android.view.View;

import com.belvilor.android.framework.store.model.SearchTopicHistory;

class FirstTopicHistoryDeleteListener implements View.OnClickListener 
{
private final SearchTopicHistory history;
private final SearchTopicHistoryAdapter adapter;

FirstTopicHistoryDeleteListener(SearchTopicHistoryAdapter adapter, SearchTopicHistory history) {
	this.adapter = adapter;
	this.history = history;
}
@Override
public void onClick(View v) {
	// The listener is looked up at click time, and a null listener makes the click a no-op.
	if (adapter.listener != null) {
		adapter.listener.onItemDelete(history);
	}
}
}
