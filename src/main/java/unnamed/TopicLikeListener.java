/*
 * Toggles the like state of one topic in the editable topic grid and swaps the icon to match,
 * marking the edit screen as changed. The adapter's context must be a TopicsEditActivity, since it
 * is cast to one.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.TopicDao;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.utils.ImageUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.BaseActivity;
import com.belvilor.android.vertical_zhongchao.ui.TopicsEditActivity;

class TopicLikeListener implements View.OnClickListener {

	final TopicMoveAdapter adapter;
	final Topic            topic;
	final ImageView        likeIcon;

	TopicLikeListener(TopicMoveAdapter adapter, Topic topic, ImageView likeIcon) {
		this.adapter = adapter;
		this.topic = topic;
		this.likeIcon = likeIcon;
	}

	@Override
	public void onClick(View v) {
		((TopicsEditActivity)adapter.context).topicsChanged = true;
		
		// Stored like state, not the icon, decides the branch, so each tap also brings the icon
		// back in line with storage.
		if (DaoManager.getDao(TopicDao.class).liked(topic.cid)) {
			TopicLikeHelper.unlikeTopic(topic, true, false, null, ((BaseActivity)adapter.context).getRefer());
			ImageUtil.loadImage(R.drawable.ic_tool_like_2, likeIcon);
		} else {
			TopicLikeHelper.likeTopic(topic, true, false, ((BaseActivity)adapter.context).getRefer());
			ImageUtil.loadImage(R.drawable.ic_tool_liked_2, likeIcon);
		}
	}

}
