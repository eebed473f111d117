/*
 * Shows selectable topics, each with a name and a round icon. Cids -1 through -4 take built-in
 * drawables, and any other cid loads a remote icon built from the cid, with topic_default as the
 * fallback. Holders are kept in view tags so recycled rows skip lookups.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.utils.ImageUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.widget.roundimage.CircularImage;

public class TopicSelectListAdapter extends ItemListAdapter<Topic> {

	public TopicSelectListAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TopicSelectViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.layer_item_topic_select, null);
			holder = new TopicSelectViewHolder(this);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.iconView = (CircularImage) convertView.findViewById(R.id.iv_topic_icon);
			convertView.setTag(holder);
		} else {
			holder = (TopicSelectViewHolder) convertView.getTag();
		}

		// Binding runs after the holder branch, so new and recycled rows take the same path and
		// every field is rewritten for the current topic.
		Topic topic = (Topic) getItems().get(position);
		holder.nameView.setText(topic.name);
		if ("-1".equals(topic.cid)) {//头条资源
			ImageUtil.loadImage(R.drawable.ic_headline, holder.iconView);
		} else if ("-2".equals(topic.cid)) {//喜欢资源
			ImageUtil.loadImage(R.drawable.ic_like, holder.iconView);
		} else if ("-3".equals(topic.cid)) {//热播资源
			ImageUtil.loadImage(R.drawable.ic_hot, holder.iconView);
		} else if ("-4".equals(topic.cid)) {//更多资源
			ImageUtil.loadImage(R.drawable.ic_add, holder.iconView);
		} else {
			ImageUtil.loadImage(String.format("http://img.cdn.example/topics/icon/%s.jpg", topic.cid), holder.iconView, R.drawable.topic_default);
		}

		return convertView;
	}

}
