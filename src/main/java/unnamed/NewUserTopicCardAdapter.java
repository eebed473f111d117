/*
 * Uses a single card type, so every item of the list is shown by a new CardNewUserTopicView built
 * with the adapter's context and pageType.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.belvilor.android.vertical_zhongchao.content.TopicStartItemContent;
import com.belvilor.android.vertical_zhongchao.ui.card.AbstractCard;
import com.belvilor.android.vertical_zhongchao.ui.card.CardNewUserTopicView;

public class NewUserTopicCardAdapter extends CardListAdapter<TopicStartItemContent> {

	public NewUserTopicCardAdapter(Context context, String pageType) {
		super(context,pageType);
	}

	@Override
	public int getCardTypeCount() {
		return 1;
	}

	@Override
	public int getCardType(int position) {
		return 0;
	}

	@Override
	public AbstractCard<TopicStartItemContent> createCard(ViewGroup parent, int position, int viewType) {
		// No adapter fields are copied onto the card here, unlike in the other card adapters.
		return new CardNewUserTopicView(context,pageType);
	}

}
