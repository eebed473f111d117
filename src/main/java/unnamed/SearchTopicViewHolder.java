/*
 * Caches a search row's name, count text and icon container between rebinds.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

class SearchTopicViewHolder {

	final SearchTopicListAdapter adapter;
	TextView nameView;
	TextView likeCountView;

	LinearLayout imgLayout;

	SearchTopicViewHolder(SearchTopicListAdapter adapter) {
		this.adapter = adapter;
	}
}
