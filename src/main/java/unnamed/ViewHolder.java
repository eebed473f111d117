/*
 * Keeps the picture, selection layout and name views of one topic cell so TopicSelectAdapter can
 * rebind a recycled cell without lookups.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvilor.android.vertical_zhongchao.ui.widget.roundimage.CircularImage;

class ViewHolder {
	final TopicSelectAdapter adapter;
	CircularImage picture;
	RelativeLayout layout;
	TextView nameView;

	ViewHolder(TopicSelectAdapter paramTopicSelectAdapter) {
		adapter = paramTopicSelectAdapter;
	}
}
