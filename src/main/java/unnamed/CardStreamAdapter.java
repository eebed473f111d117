/*
 * Chooses and builds the card view for each entry of a card stream. getCardType reads the card's
 * ct string and maps it to one of thirteen type codes. createCard turns that code into a new card
 * view built with the adapter's context and pageType. The two methods must agree on the codes: a
 * code with no case in createCard, such as TYPE_ZVC, gets a CardPlVideoView through the default
 * branch.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.vertical_zhongchao.content.CardContent;
import com.belvilor.android.vertical_zhongchao.ui.card.AbstractCard;
import com.belvilor.android.vertical_zhongchao.ui.card.CardChildTopicView;
import com.belvilor.android.vertical_zhongchao.ui.card.CardLikeTopicsView;
import com.belvilor.android.vertical_zhongchao.ui.card.CardPlVideoView;
import com.belvilor.android.vertical_zhongchao.ui.card.CardRecommCategoryView;
import com.belvilor.android.vertical_zhongchao.ui.card.CardRecommTopicsForNewUserView;
import com.belvilor.android.vertical_zhongchao.ui.card.CardRecommTopicsView;
import com.belvilor.android.vertical_zhongchao.ui.card.CardTopTopicsView;

public class CardStreamAdapter extends CardListAdapter<CardContent.Card> {

	/**
	 * Type codes run consecutively from 0 to 12 and are the values getCardType returns. Because
	 * TYPE_ZVC is 0, it is also the fallback type.
	 */
	private static final int TYPE_ZVC = 0;
	private static final int TYPE_TLC = 1;
	private static final int TYPE_TSC = 2;
	private static final int TYPE_TRC = 3;
	private static final int TYPE_MPLC = 4;
	private static final int TYPE_RPLC = 5;
	private static final int TYPE_RVC = 6;
	private static final int TYPE_TC = 7;
	private static final int TYPE_TCC = 8;
	private static final int TYPE_HTRC = 9;
	private static final int TYPE_TCSC = 10;
	private static final int TYPE_TNSC = 11;
	private static final int TYPE_PTC = 12;

	/**
	 * Equals the number of type codes above. A new code needs this count raised and both methods
	 * below updated.
	 */
	private static final int TYPE_COUNT = 13;

	public CardStreamAdapter(Context context, String pageType) {
		super(context, pageType);
	}

	@Override
	public int getCardTypeCount() {
		return TYPE_COUNT;
	}

	// maps the card's ct code to a view type; unknown codes fall back to 0
	@Override
	public int getCardType(int position) {
		// With an empty item list there is no card to read, so the first type is returned without
		// indexing.
		if (CommonUtil.isEmpty(items)) {
			return 0;
		}
		CardContent.Card card = items.get(position);

		// Each check calls equals on the literal, so a null ct matches nothing and ends at the
		// final return 0.
		if ("zvc".equals(card.ct)) {
			return TYPE_ZVC;
		} 

		if ("tlc".equals(card.ct)) {
			return TYPE_TLC;
		} 

		if ("tsc".equals(card.ct)) {
			return TYPE_TSC;
		} 

		if ("trc".equals(card.ct)) {
			return TYPE_TRC;
		} 

		if ("mplc".equals(card.ct)) {
			return TYPE_MPLC;
		} 

		if ("rplc".equals(card.ct)) {
			return TYPE_RPLC;
		} 

		if ("rvc".equals(card.ct)) {
			return TYPE_RVC;
		} 

		if ("tc".equals(card.ct)) {
			return TYPE_TC;
		}

		if ("tcc".equals(card.ct)) {
			return TYPE_TCC;
		}

		if ("htrc".equals(card.ct)) {
			return TYPE_HTRC;
		} 

		if ("tcsc".equals(card.ct)) {
			return TYPE_TCSC;
		} 

		if ("tnsc".equals(card.ct)) {
			return TYPE_TNSC;
		} 

		if ("ptc".equals(card.ct)) {
			return TYPE_PTC;
		} 
		return 0;
	}

	@Override
	public AbstractCard<CardContent.Card> createCard(ViewGroup parent, int pos, int cardType) {
		AbstractCard<CardContent.Card> card = null;
		switch (cardType) {
		// Several codes share a view class: mplc, rplc, tc, rvc and tcsc all become
		// CardPlVideoView. htrc and tnsc both become CardTopTopicsView, differing only in the
		// boolean passed, true for htrc and false for tnsc.
		case TYPE_TLC:
			card = new CardLikeTopicsView(context, pageType);
			break;
		case TYPE_TRC:
			card = new CardRecommTopicsView(context, pageType);
			break;
		case TYPE_TCC:
			card = new CardChildTopicView(context, pageType);
			break;
		case TYPE_TSC:
			card = new CardRecommCategoryView(context, pageType);
			break;
		case TYPE_HTRC:
			card = new CardTopTopicsView(context, pageType, true);
			break;
		case TYPE_MPLC:
			card = new CardPlVideoView(context, pageType);
			break;
		case TYPE_RPLC:
			card = new CardPlVideoView(context, pageType);
			break;
		case TYPE_TC:
			card = new CardPlVideoView(context, pageType);
			break;
		case TYPE_RVC:
			card = new CardPlVideoView(context, pageType);
			break;
		case TYPE_TCSC:
			card = new CardPlVideoView(context, pageType);
			break;
		case TYPE_TNSC:
			card = new CardTopTopicsView(context, pageType, false);
			break;
		case TYPE_PTC:
			card = new CardRecommTopicsForNewUserView(context, pageType);
			break;
		// TYPE_ZVC and any code outside 0 to 12 land here, so every call returns a non-null card.
		default:
			card = new CardPlVideoView(context, pageType);
			break;
		}
		return card;
	}
}
