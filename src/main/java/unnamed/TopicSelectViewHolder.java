/*
 * Caches the name view and round icon of one topic select row between rebinds.
 */
package unnamed;

import android.widget.TextView;

import com.belvilor.android.vertical_zhongchao.ui.widget.roundimage.CircularImage;

class TopicSelectViewHolder {

	final TopicSelectListAdapter adapter;
	TextView nameView;
	CircularImage iconView;

	TopicSelectViewHolder(TopicSelectListAdapter adapter) {
		this.adapter = adapter;
	}
}
