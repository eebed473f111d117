/*
 * Opens the home screen of a given topic from a recommended video card and logs a "litc" analytics
 * event for the tap.
 */
package unnamed;

import android.view.View;

import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.vertical_zhongchao.ui.TopicHomeActivity;
import com.belvilor.android.vertical_zhongchao.ui.card.CardRecommendVideoView;

public class RecommVideoTopicAltClick implements View.OnClickListener
{
	final CardRecommendVideoView cardView;
	final Topic topic;

	public RecommVideoTopicAltClick(CardRecommendVideoView view, Topic topic)
	{
		cardView = view;
		this.topic = topic;
	}

	@Override
	public void onClick(View v)
	{
		TopicHomeActivity.start(cardView.activity, topic, cardView.getReferrer());
		// The wid and tid tags come from the card's video, not from the bound topic, so they
		// describe the video on the card.
		Analytics.getInstance().event("litc", "wid:" + cardView.video.wid, "tid:" + cardView.video.cid, "refer:" + cardView.getReferrer());
	}
}
