/*
 * Builds search result cards from a list that mixes single playlists, single videos, and lists of
 * playlists or topics. getCardType inspects each item's runtime class and createCard makes the
 * matching view. Every card then gets the adapter's subtitle, title and refer, plus the keyword
 * set through setKeyword.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.vertical_zhongchao.ui.card.AbstractCard;
import com.belvilor.android.vertical_zhongchao.ui.card.CardCommonPlView;
import com.belvilor.android.vertical_zhongchao.ui.card.CardCommonVideoView;
import com.belvilor.android.vertical_zhongchao.ui.card.CardSearchHomePlView;
import com.belvilor.android.vertical_zhongchao.ui.card.CardSearchHomeTopicView;

import java.util.ArrayList;

public class MixedCardAdapter2 extends CardListAdapter {

	public static final int TYPE_PLAYLIST = 0;
	public static final int TYPE_VIDEO = 1;
	public static final int TYPE_PLAYLIST_LIST = 2;
	public static final int TYPE_TOPIC_LIST = 3;

	/**
	 * Copied into each card's query at creation, so setKeyword must run before the cards are built
	 * if they are to carry it.
	 */
	private String keyword;

	public MixedCardAdapter2(Context context, String refer) {
		super(context, refer);
	}

	/** 搜索结果的关键词，卡片统计时带上 */
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	@Override
	public int getCardTypeCount() {
		return 4;
	}

	@Override
	public int getCardType(int pos) {
		if (CommonUtil.isEmpty(items)) {
			return TYPE_VIDEO;
		}
		// Single items are matched by class. For an ArrayList only its first element decides the
		// type, e.g. a list starting with a Topic gives TYPE_TOPIC_LIST.
		Object obj = items.get(pos);
		if (obj instanceof PlayList) {
			return TYPE_PLAYLIST;
		}

		if (obj instanceof Video) {
			return TYPE_VIDEO;
		}

		if (obj instanceof ArrayList<?>) {
			if (((ArrayList<?>) obj).get(0) instanceof PlayList) {
				return TYPE_PLAYLIST_LIST;
			}

			if (((ArrayList<?>) obj).get(0) instanceof Topic) {
				return TYPE_TOPIC_LIST;
			}
		}
		// Empty items, unknown classes and lists of other element types all fall back to
		// TYPE_VIDEO.
		return TYPE_VIDEO;
	}

	@SuppressWarnings("unchecked")
	@Override
	public AbstractCard createCard(ViewGroup parent, int pos, int cardType) {
		AbstractCard card;
		switch (cardType) {
		case TYPE_PLAYLIST:
			card = new CardCommonPlView(context, pageType);
			break;
		case TYPE_VIDEO:
			card = new CardCommonVideoView(context, pageType);
			break;
		case TYPE_PLAYLIST_LIST:
			card = new CardSearchHomePlView(context, pageType);
			break;
		case TYPE_TOPIC_LIST:
			card = new CardSearchHomeTopicView(context, pageType);
			break;
		default:
			card = new CardCommonVideoView(context, pageType);
			break;
		}

		card.subtitle = subtitle;
		card.title = title;
		card.cardRefer = refer;
		card.query = keyword;
		return card;
	}
}
