/*
 * Chooses a card class for each row from the runtime type of its data and the adapter's page type.
 * It then copies the adapter's title, subtitle and refer onto the new card. CardListAdapter's
 * getView calls getCardType and createCard, and reuses cards passed back as convertView.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.belvilor.android.framework.store.model.Advertisement;
import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.vertical_zhongchao.ui.card.AbstractCard;
import com.belvilor.android.vertical_zhongchao.ui.card.CardAdView;
import com.belvilor.android.vertical_zhongchao.ui.card.CardCommonPlView;
import com.belvilor.android.vertical_zhongchao.ui.card.CardCommonVideoView;
import com.belvilor.android.vertical_zhongchao.ui.card.CardRecommendSmallVideoView;
import com.belvilor.android.vertical_zhongchao.ui.card.CardSmallLocalVideoView;

/**
 * 混合卡片列表适配器
 */
public class MixedCardAdapter extends CardListAdapter {

    /**
     * Must equal the number of distinct values getCardType can return, because ListView requires
     * every view type to be below getViewTypeCount.
     */
    public static final int TYPE_COUNT = 3;

    public static final int TYPE_VIDEO = 0;
    public static final int TYPE_AD = 1;
    public static final int TYPE_PLAYLIST = 2;

    /**
     * Passed into each ad card when it is created, so set it before the list first shows an
     * Advertisement.
     */
    public AdCountListener adListener;

    /**
     * 初始化混合卡片列表适配器
     * 
     * @param context activity上下文对象
     * @param pageType 当前卡片列表所在的页面类型
     */
    public MixedCardAdapter(Context context, String pageType) {
        super(context, pageType);
    }

    @Override
    public int getCardTypeCount() {
        return TYPE_COUNT;
    }

    @Override
    public int getCardType(int position) {
        Object data = items.get(position);
        if (data instanceof Video) {
            return TYPE_VIDEO;
        } else if (data instanceof Advertisement) {
            return TYPE_AD;
        } else if (data instanceof PlayList) {
            return TYPE_PLAYLIST;
        }

        // Data of any other class falls back to type 0, the same as a Video.
        return 0;
    }

    @Override
    public AbstractCard createCard(ViewGroup parent, int position, int type) {
        AbstractCard card = null;
        switch(type) {
        case TYPE_VIDEO:
            // Only these three page types produce a video card. ptopic_v passes an empty string
            // where pvideo passes the title.
            if ("pvideo".equals(pageType)) {
                card = new CardRecommendSmallVideoView(context, pageType, this, title);
            }
            else if ("pzerom".equals(pageType)) {
                card = new CardSmallLocalVideoView(context, pageType);
            }
            else if("ptopic_v".equals(pageType)){
                card = new CardRecommendSmallVideoView(context, pageType, this, "");
            }
            break;
        case TYPE_AD:
            card = new CardAdView(context, this, adListener, pageType);
            break;
        case TYPE_PLAYLIST:
            card = new CardCommonPlView(context, pageType);
            break;
        // getCardType returns only 0 to 2, so this branch is reached only when createCard is
        // called directly with another type.
        default:
            card = new CardCommonVideoView(context, pageType);
        }

        // These values are read when the card is built, so a reused card keeps the ones it got
        // then.
        card.subtitle = subtitle;

        card.title = title;

        card.cardRefer = refer;

        return card;
    }

    public void setAdListener(AdCountListener adListener) {
        this.adListener = adListener;
    }
}
