/*
 * Click handler for the right cell of a two-item topic-history row. When a listener is present, it
 * reports the item and its flat index to the adapter's listener.
 */
package unnamed;

import android.view.View;

import com.belvilor.android.framework.store.model.SearchTopicHistory;

class SecondTopicHistoryClickListener implements View.OnClickListener 
{
private final SearchTopicHistoryAdapter adapter;
private final int position;
private final SearchTopicHistory history;

SecondTopicHistoryClickListener(SearchTopicHistoryAdapter adapter, int position, SearchTopicHistory history) {
	this.adapter = adapter;
	this.position = position;
	this.history = history;
}
@Override
public void onClick(View v) {
	if (adapter.listener != null) {
		// The right cell's index is twice the row plus one, so row 2 reports item 5 of the
		// adapter's list.
		adapter.listener.onItemClick(position * 2 + 1, history);
	}
}
}
