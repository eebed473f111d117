/*
 * Forwards a topic tile click to the item callback registered on the topics card; with no callback
 * the click is dropped.
 */
package unnamed;

import android.view.View;

import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.vertical_zhongchao.ui.card.CardIncludeTopicsView;

public class TopicClickListener implements View.OnClickListener {

    final CardIncludeTopicsView cardView;

    final Topic topic;

    final int index;

    public TopicClickListener(CardIncludeTopicsView cardView, Topic topic, int index) {
        this.cardView = cardView;
        this.topic = topic;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if (CardIncludeTopicsView.getItemClickListener(cardView) != null) {
            // A cid of -1 marks the more entry, reported with this listener's index. Any other
            // tile reports the Topic held in the clicked view's tag, not the topic field, so that
            // tag must hold a Topic.
            if("-1".equals(topic.cid)) {
                CardIncludeTopicsView.getItemClickListener(cardView).onMoreClicked(cardView, index);
            } else {
                CardIncludeTopicsView.getItemClickListener(cardView).onTopicClicked(cardView, v, (Topic)v.getTag());
            }
        }
    }
}
