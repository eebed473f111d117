/*
 * Caches the text views and the round icon, like and more images of one TopicListAdapter row,
 * filled once when the row is inflated.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.belvilor.android.vertical_zhongchao.ui.widget.roundimage.CircularImage;

class TopicViewHolder2 {

	final TopicListAdapter adapter;
	TextView nameView;
	TextView likeView;
	TextView likeCountView;

	CircularImage iconView;
	ImageView likeIcon;
	ImageView moreIcon;


	TopicViewHolder2(TopicListAdapter adapter) {
		this.adapter = adapter;
	}
}
