/*
 * Holds one topic row's name view, picture container and round picture view, fetched once when the
 * row is inflated.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvilor.android.vertical_zhongchao.ui.widget.roundimage.CircularImage;

class TopicIconViewHolder {

	final TopicIconListAdapter adapter;
	TextView nameView;
	RelativeLayout layout;

	CircularImage picView;

	TopicIconViewHolder(TopicIconListAdapter adapter) {
		this.adapter = adapter;
	}
}
