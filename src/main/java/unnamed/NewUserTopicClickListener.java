/*
 * Handles taps on the new-user topic card: a topic tap opens that topic's home screen using the
 * card's activity and referrer.
 */
package unnamed;

import android.view.View;

import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.vertical_zhongchao.ui.TopicHomeActivity;
import com.belvilor.android.vertical_zhongchao.ui.card.CardNewUserTopicView;

public class NewUserTopicClickListener implements TopicItemCallback
{
	final CardNewUserTopicView view;

	public NewUserTopicClickListener(CardNewUserTopicView view)
	{
		this.view = view;
	}

	/**
	 * A tap on "more" has no effect here.
	 */
	public void onMoreClicked(View view, int position)
	{

	}

	public void onTopicClicked(View v, View subView, Topic topic)
	{
		TopicHomeActivity.start(view.activity, topic, view.getReferrer());
	}
}
