/*
 * Sends a topic tap in a topics card to TopicHomeActivity, passing the card's activity and refer;
 * the more-button callback does nothing.
 */
package unnamed;

import android.view.View;

import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.vertical_zhongchao.ui.TopicHomeActivity;
import com.belvilor.android.vertical_zhongchao.ui.card.CardBaseTopicsView;

public class TopicCardClickListener2 implements TopicItemCallback {

	final CardBaseTopicsView cardView;

	public TopicCardClickListener2(CardBaseTopicsView cardView) {
		this.cardView = cardView;
	}

	@Override
	public void onTopicClicked(View view, View clickItem, Topic topic) {

		// view and clickItem are not used; only the topic decides the destination.
		TopicHomeActivity.start(cardView.activity, topic, cardView.getRefer());
	}

	@Override
	public void onMoreClicked(View view, int position) {
	}
}
