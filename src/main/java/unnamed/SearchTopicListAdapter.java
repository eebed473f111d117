/*
 * Binds topic search results to list rows. Each row shows the topic name, a liked-count line built
 * from its child count and filtered total likes, and up to four circular icons of child topics,
 * each loaded from a URL built from the child's cid. Rows are recycled through a view holder
 * stored in the row's tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.ImageUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.widget.roundimage.CircularImage;

public class SearchTopicListAdapter extends ItemListAdapter<Topic> {

	private String keyword;
	/**
	 * Collects selected cids as one string. clearCids empties it in place and getCids returns its
	 * current contents.
	 */
	private StringBuilder selectedCids;

	public SearchTopicListAdapter(Context context, String keyword) {
		super(context);
		this.keyword = keyword;
		this.selectedCids = new StringBuilder();
	}
	
	public void clearCids(){
		selectedCids.delete(0, selectedCids.length());
	}
	
	public String getCids(){
		return selectedCids.toString();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchTopicViewHolder holder;
		// Only a new row needs inflating and view lookups; a recycled row already carries its
		// holder in its tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_search_topic, null);
			holder = new SearchTopicViewHolder(this);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_topic_name);
			holder.likeCountView = (TextView) convertView.findViewById(R.id.tv_topic_like_count);
			holder.imgLayout = (LinearLayout) convertView.findViewById(R.id.ll_topic_img);
			convertView.setTag(holder);
		} else {
			holder = (SearchTopicViewHolder) convertView.getTag();
		}

		Topic topic = items.get(position);
		holder.nameView.setText(topic.name);
		holder.likeCountView.setText(String.format(context.getString(R.string.topic_count_liked), topic.childrenCount, CommonUtil.getFilterCount(topic.totalLike)));

		// Recycled rows still hold the previous topic's icons, so they are removed before new ones
		// are added.
		holder.imgLayout.removeAllViews();
		if (topic.hasChildren && !CommonUtil.isEmpty(topic.childrens)) {
			// Caps the icons at four: six children give four icons, and three children give three.
			int number = topic.childrens.size() >= 4 ? 4 : topic.childrens.size(); 
			for (int i = 0; i < number; i++) {
				View view = LayoutInflater.from(context).inflate(R.layout.item_topic_circle_img, null);
				CircularImage topicImgView = (CircularImage) view.findViewById(R.id.img_topic);
				ImageUtil.loadImage(String.format("http://img.cdn.example/topics/icon/%s.jpg", topic.childrens.get(i).cid), topicImgView, R.drawable.topic_default);
				holder.imgLayout.addView(view);
			}
		}
		return convertView;
	}
}
