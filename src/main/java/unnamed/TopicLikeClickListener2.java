/*
 * Handles a click on a topic's like control. It marks the hosting search or search-result activity
 * as having changed likes, then toggles the like: it unlikes if TopicDao reports the cid as
 * already liked, and likes it otherwise.
 */
package unnamed;

import android.view.View;

import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.TopicDao;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.vertical_zhongchao.ui.BaseActivity;
import com.belvilor.android.vertical_zhongchao.ui.TopicSearchActivity;
import com.belvilor.android.vertical_zhongchao.ui.TopicSearchResultActivity;

class TopicLikeClickListener2 implements View.OnClickListener {

	final TopicListAdapter adapter;
	final Topic topic;

	TopicLikeClickListener2(TopicListAdapter adapter, Topic topic) {
		this.adapter = adapter;
		this.topic = topic;
	}

	@Override
	public void onClick(View v) {
		if (adapter.context instanceof TopicSearchResultActivity) {
			((TopicSearchResultActivity) adapter.context).likeChanged = true;
		} else if (adapter.context instanceof TopicSearchActivity) {
			((TopicSearchActivity) adapter.context).likeChanged = true;
		}

		// The host is passed as listener only if it implements TopicSelectListener; otherwise null
		// is passed.
		TopicSelectListener listener = adapter.context instanceof TopicSelectListener ? (TopicSelectListener) adapter.context : null;
		if (DaoManager.getDao(TopicDao.class).liked(topic.cid)) {
			// The host context must be a BaseActivity, since it is cast to one to read its refer
			// value.
			TopicLikeHelper.unlikeTopic(topic, true, listener, ((BaseActivity) adapter.context).getRefer());
		} else {
			TopicLikeHelper.likeTopic(topic, false, true, listener, ((BaseActivity) adapter.context).getRefer());
		}
	}
}
