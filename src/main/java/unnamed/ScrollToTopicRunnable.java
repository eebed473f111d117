/*
 * Jumps the topic list to one topic, taking the topic's x offset as its position times the topic
 * item width.
 */
package unnamed;

import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.FilterTopicHeaderView;

public class ScrollToTopicRunnable implements Runnable {

    final int position;
    final FilterTopicHeaderView header;

    public ScrollToTopicRunnable(FilterTopicHeaderView header, int position) {
        this.header = header;
        this.position = position;
    }

    @Override
    public void run() {
        int childW = FilterTopicHeaderView.getHostContext(header).getResources().getDimensionPixelSize(
                R.dimen.topic_item_width);
        // For example, position 3 with a width of 120 px scrolls to x = 360. There is no
        // animation, and every item is taken to be the same width.
        header.topicListView.scrollTo(position * childW, 0);
    }

}
