/*
 * Applies a fetched topic set to the recommended-topics card on the UI thread, then stops the
 * switch animation.
 */
package unnamed;

import com.belvilor.android.vertical_zhongchao.content.TopicContent;
import com.belvilor.android.vertical_zhongchao.ui.card.CardRecommTopicsView;

class RecommTopicsUiUpdater
	implements Runnable
{

	final RecommTopicsLoader outer;
	/**
	 * The fetched content to display; its title and topics replace the card's.
	 */
	final TopicContent ectent;

	RecommTopicsUiUpdater(RecommTopicsLoader recomm, TopicContent content)
	{
		outer = recomm;
		ectent = content;
	}

	public void run()
	{
		// The card's title is updated first so the title view shows the new value.
		outer.view.card.title = ectent.title;
		CardRecommTopicsView.getTitleView(outer.view).setText(outer.view.card.title);
		// Items are handed to the adapter before it is set on the list again, so the list binds
		// the new topics; the animation stops only after that.
		CardRecommTopicsView.getTopicAdapter(outer.view).setItems(ectent.topics);
		outer.view.card.setCardTopics(ectent.topics);
		CardRecommTopicsView.getTopicList(outer.view).setAdapter(CardRecommTopicsView.getTopicAdapter(outer.view));
		CardRecommTopicsView.stopSwitchAnimation(outer.view);
	}
}
