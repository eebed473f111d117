/*
 * Grid adapter for the topic editing screen that supports drag reordering. getView draws each
 * topic and shows its like control only in edit mode. onItemMove reorders the backing list and
 * flags the screen as changed. setSelectedPosition marks one cell, which getView then draws with
 * only its background.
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
import com.belvilor.android.framework.utils.ImageUtil;
import com.belvilor.android.framework.utils.LogUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.TopicsEditActivity;

public class TopicMoveAdapter extends ItemListAdapter<Topic> implements
		DragGridCallback {
	/**
	 * -1 means no cell is marked, since no position equals it.
	 */
	private int selectedPosition = -1;

	public TopicMoveAdapter(
			Context context) {
		super(context);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final Topic topic = (Topic) getItems().get(position);
		// A new view is inflated on every call and convertView is not reused, so listeners and
		// visibility are set from scratch each time.
		View v = inflater.inflate(R.layout.list_item_move_grid_topic, null);
		TextView tv_name = (TextView) v.findViewById(R.id.tv_name);
		ImageView img_like = (ImageView) v.findViewById(R.id.img_like);
		ImageView img_like_lay = (ImageView) v.findViewById(R.id.img_like_lay);
		ImageView img_share = (ImageView) v.findViewById(R.id.img_share);
		tv_name.setText(topic.name);

		ImageUtil.loadImage(DaoManager.getDao(TopicDao.class).liked(topic.cid) ? R.drawable.ic_tool_liked_2 :
			R.drawable.ic_tool_like_2, img_like);
		
		if(((TopicsEditActivity)context).editMode){
			img_like.setVisibility(View.VISIBLE);
			img_like_lay.setVisibility(View.VISIBLE);
		}else{
			img_like_lay.setVisibility(View.GONE);
			img_like.setVisibility(View.GONE);
		}
		// The like label follows the icon visibility set just above.
		v.findViewById(R.id.tv_like_word).setVisibility(img_like.getVisibility());
		ImageUtil.loadImage(String.format("http://img.videoapp.example/topics/icon/%s.jpg", topic.cid), img_share, R.drawable.topic_default);

		img_like_lay.setOnClickListener(new TopicLikeListener(this, topic, img_like));
		
		if (position == selectedPosition) {
			v.findViewById(R.id.rl_grid_topic).setVisibility(View.GONE);
			v.findViewById(R.id.iv_grid_topic_bg).setVisibility(View.VISIBLE);
		}else{
			v.findViewById(R.id.rl_grid_topic).setVisibility(View.VISIBLE);
			v.findViewById(R.id.iv_grid_topic_bg).setVisibility(View.GONE);
		}
		return v;
	}

	@Override
	public void onItemMove(int fromPosition, int toPosition) {
		try {
			// Remove, then insert at toPosition: moving index 0 to 2 in [A,B,C,D] gives [B,C,A,D].
			// Exceptions from bad positions are only logged.
			Topic topic = items.remove(fromPosition);
			items.add(toPosition, topic);
			((TopicsEditActivity) context).topicsChanged = true;
		} catch (Exception e) {
			LogUtil.e(e);
		}
	}

	@Override
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
		notifyDataSetChanged();
	}

}
