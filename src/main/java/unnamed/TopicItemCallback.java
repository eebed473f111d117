/*
 * Receives clicks from a topics card: either a specific topic, or the more entry at a given index.
 */
package unnamed;

import android.view.View;

import com.belvilor.android.framework.store.model.Topic;

public interface TopicItemCallback {
    /** 点击列表项 */
    public void onTopicClicked(View cardView, View item, Topic topic);

    /** 点击更多项 */
    public void onMoreClicked(View cardView, int index);
}
