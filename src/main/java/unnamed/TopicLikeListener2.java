/*
 * Toggles the like state of one topic from a topics card. The local TopicDao gives the current
 * state, TopicLikeHelper records the change with the card's refer, and the icon is swapped to
 * match.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.TopicDao;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.utils.ImageUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.card.CardIncludeTopicsView;

public class TopicLikeListener2 implements View.OnClickListener{

    final CardIncludeTopicsView cardView;

    final Topic topic;

    final ImageView likeIcon;

    public TopicLikeListener2(CardIncludeTopicsView cardView, Topic topic, ImageView likeIcon) {
        this.cardView = cardView;
        this.topic = topic;
        this.likeIcon = likeIcon;
    }

    @Override
    public void onClick(View v) {
        // The icon is set right after the helper call, from the state read before it, without
        // reading the DAO again; for example, a liked topic is unliked and shows ic_tool_like.
        if(DaoManager.getDao(TopicDao.class).liked(topic.cid)){
            TopicLikeHelper.unlikeTopic(topic, false, CardIncludeTopicsView.getRefer(cardView));
            ImageUtil.loadImage(R.drawable.ic_tool_like, likeIcon);
        } else {
            TopicLikeHelper.likeTopic(topic, false, CardIncludeTopicsView.getRefer(cardView));
            ImageUtil.loadImage(R.drawable.ic_tool_liked, likeIcon);
        }
    }
}
