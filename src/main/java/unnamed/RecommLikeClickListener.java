/*
 * Toggles whether a recommended video's topic is liked and swaps the card's like icon to match the
 * new state.
 */
package unnamed;

import android.view.View;

import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.TopicDao;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.utils.ImageUtil;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.card.CardRecommendVideoView;

public class RecommLikeClickListener implements View.OnClickListener
{
	final CardRecommendVideoView cardView;
	final Topic topic;

	public RecommLikeClickListener(CardRecommendVideoView view, Topic topic)
	{
		cardView = view;
		this.topic = topic;
	}

	public void onClick(View v)
	{
		// Nothing happens without a topic or a topic cid, because the liked lookup is keyed on the
		// cid.
		if (topic == null || StringUtil.isNull(topic.cid))
			return;
		// The current state comes from the local topic store, not from the icon. A liked topic is
		// unliked and shown with the plain icon; otherwise it is liked and shown with the filled
		// icon.
		if (DaoManager.getDao(TopicDao.class).liked(topic.cid))
		{
			TopicLikeHelper.unlikeTopic(topic, false, cardView.refer);
			ImageUtil.loadImage(R.drawable.ic_tool_like, cardView.likeView);
		} else
		{
			TopicLikeHelper.likeTopic(topic, false, cardView.refer);
			ImageUtil.loadImage(R.drawable.ic_tool_liked, cardView.likeView);
		}
	}
}
