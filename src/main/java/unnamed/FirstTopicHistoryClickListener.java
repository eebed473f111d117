/*
 * Click handler for the left cell of a two-item topic-history row. When the adapter has a
 * listener, it passes on the item and its flat list index.
 */
package unnamed;

import android.view.View;

import com.belvilor.android.framework.store.model.SearchTopicHistory;

class FirstTopicHistoryClickListener implements View.OnClickListener 
{
final int position;
private final SearchTopicHistoryAdapter adapter;
private final SearchTopicHistory history;

FirstTopicHistoryClickListener(SearchTopicHistoryAdapter adapter, int position, SearchTopicHistory history) {
	this.adapter = adapter;
	this.position = position;
	this.history = history;
}

@Override
public void onClick(View v) {
	if (this.adapter.listener != null) {
		// Row position times two gives the left item's index, so row 2 reports item 4 of the
		// adapter's list.
		this.adapter.listener.onItemClick(position * 2, history);
	}
}
}
