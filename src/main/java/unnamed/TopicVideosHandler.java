/*
 * Starts auto play on the fragment's list for any message, whatever its what value; built without
 * a Looper, it runs on the looper of the thread that created it.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.belvilor.android.vertical_zhongchao.ui.fragments.TopicVideosFragment;

public class TopicVideosHandler extends Handler {
    final TopicVideosFragment fragment;

    public TopicVideosHandler(TopicVideosFragment topicvideosfragment) {
        super();
        fragment = topicvideosfragment;
    }

    public void handleMessage(Message message) {
        fragment.listView.startAutoPlay();
    }
}
