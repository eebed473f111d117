/*
 * Supplies a single card type, so every position becomes a CardCommonPlView.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.vertical_zhongchao.ui.card.AbstractCard;
import com.belvilor.android.vertical_zhongchao.ui.card.CardCommonPlView;

public class CommonPlCardAdapter extends CardListAdapter<PlayList> {

	public CommonPlCardAdapter(Context context, String refer) {
		super(context, refer);
	}

	@Override
	public int getCardType(int pos) {
		return 0;
	}

	@Override
	public int getCardTypeCount() {
		return 1;
	}

	@Override
	public AbstractCard<PlayList> createCard(ViewGroup parent, int pos, int cardType) {
		// The adapter's subtitle, title and refer are copied onto each card when it is created, so
		// they must be set before cards are built. Reassigning them later does not change cards
		// already made.
		AbstractCard<PlayList> card = new CardCommonPlView(context, pageType);
		card.subtitle = subtitle;
		card.title = title;
		card.refer = refer;
		return card;
	}
}
