/*
 * Shows topic rows with an icon, a name, a description line, and either a like icon or a more
 * arrow. Topics with children describe their children and show the arrow. Childless topics show a
 * follower count and the like icon, whose clicks go to TopicLikeClickListener2. Each bound topic's
 * cid is also appended once to selectedCids, which getCids reads and clearSelection empties.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.TopicDao;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.ImageUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.widget.roundimage.CircularImage;

public class TopicListAdapter extends ItemListAdapter<Topic> {

	private String keyword;
	private StringBuilder selectedCids;
	
	public OnTopicActionListener listener;

	public TopicListAdapter(Context context ,
			String keyword) {
		super(context);
		this.keyword = keyword;
		this.selectedCids = new StringBuilder();
	}

	public void clearSelection() {
		selectedCids.delete(0, selectedCids.length());
	}

	public String getCids() {
		return selectedCids.toString();
	}
	
	public void setListener(OnTopicActionListener l) {
		listener = l;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TopicViewHolder2 holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_topics, null);
			holder = new TopicViewHolder2(this);
			holder.iconView = (CircularImage) convertView.findViewById(R.id.img_topic);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_topic_name);
			holder.likeView = (TextView) convertView.findViewById(R.id.tv_like);
			holder.likeCountView = (TextView) convertView.findViewById(R.id.tv_topic_like_count);
			holder.likeIcon = (ImageView) convertView.findViewById(R.id.img_like);
			holder.moreIcon = (ImageView) convertView.findViewById(R.id.img_more);
			convertView.setTag(holder);
		} else {
			holder = (TopicViewHolder2) convertView.getTag();
		}
		Topic topic = items.get(position);
		holder.nameView.setText(topic.name);
		ImageUtil.loadImage(String.format("http://img.cdn.example/topics/icon/%s.jpg", topic.cid), holder.iconView, R.drawable.topic_default);
		
		// Hidden up front so a recycled row shows the count line only when the branch below asks
		// for it.
		holder.likeCountView.setVisibility(View.GONE);
		if (topic.hasChildren) {
			if (CommonUtil.isEmpty(topic.childrens)) {
				holder.likeView.setText(String.format(context.getString(R.string.topic_count_liked), topic.childrenCount, CommonUtil.getFilterCount(topic.totalLike)));
			} else {
				// With named children, the text shows the first one or two names and the total,
				// e.g. childrens A, B, C with childrenCount 5 give A、B等5个频道.
				if (topic.childrens.size() == 1) {
					holder.likeView.setText(topic.childrens.get(0).name + "等" + topic.childrenCount + "个频道");
				} else if (topic.childrens.size() > 1) {
					holder.likeView.setText(topic.childrens.get(0).name + "、" + topic.childrens.get(1).name + "等" + topic.childrenCount + "个频道");
				}
				holder.likeCountView.setVisibility(View.VISIBLE);
				holder.likeCountView.setText(CommonUtil.getFilterCount(topic.totalLike) +"人关注");
			}
		} else {
			holder.likeView.setText(CommonUtil.getFilterCount(topic.likeCount) +"人关注");
		}

		// liked only picks the drawable here; the visibility set on the next line is overridden by
		// the hasChildren block below.
		boolean liked = DaoManager.getDao(TopicDao.class).liked(topic.cid);
		holder.likeIcon.setVisibility(liked ? View.VISIBLE : View.GONE);

		ImageUtil.loadImage(liked ? R.drawable.ic_tool_liked : R.drawable.ic_tool_like, holder.likeIcon);
		ImageUtil.loadImage(R.drawable.ic_item_right, holder.moreIcon);
		
		if (topic.hasChildren) {
			holder.moreIcon.setVisibility(View.VISIBLE);
			holder.likeIcon.setVisibility(View.GONE);
		} else {
			holder.moreIcon.setVisibility(View.GONE);
			holder.likeIcon.setVisibility(View.VISIBLE);
		}
		// A new listener is attached on each bind because a recycled icon must act on the current
		// topic.
		holder.likeIcon.setOnClickListener(new TopicLikeClickListener2(this, topic));
		// Must follow the hasChildren block so that the like word copies the icon's final
		// visibility.
		convertView.findViewById(R.id.tv_like_word).setVisibility(holder.likeIcon.getVisibility());

		// cids are kept as "cid~cid~"; match whole entries only
		if (!("~" + selectedCids).contains("~" + topic.cid + "~")) {
			selectedCids.append(topic.cid).append("~");
		}

		return convertView;
	}
}
