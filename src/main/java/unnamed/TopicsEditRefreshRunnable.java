/*
 * Holds a TopicsEditActivity and, each time it runs, calls TopicLikeHelper.syncLikes with false.
 */
package unnamed;

import com.belvilor.android.vertical_zhongchao.ui.TopicsEditActivity;

public class TopicsEditRefreshRunnable implements Runnable {

    final TopicsEditActivity activity;

    public TopicsEditRefreshRunnable(TopicsEditActivity topicsEditActivity) {
        activity = topicsEditActivity;
    }

    @Override
    public void run() {
        TopicLikeHelper.syncLikes(false);
    }

}
