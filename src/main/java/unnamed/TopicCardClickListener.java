/*
 * Opens a topic when its grid image is tapped, but only while the adapter's clickable flag is
 * true. The cids men, women and aged go to NewUserTopicActivity with cid and name. Any other topic
 * goes to TopicHomeActivity with the adapter's refer. The adapter's context must be a
 * BaseActivity, or the cast fails.
 */
package unnamed;

import android.view.View;

import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.vertical_zhongchao.ui.BaseActivity;
import com.belvilor.android.vertical_zhongchao.ui.NewUserTopicActivity;
import com.belvilor.android.vertical_zhongchao.ui.TopicHomeActivity;

class TopicCardClickListener implements View.OnClickListener {

    final TopicGridAdapter adapter;
    final Topic topic;

    TopicCardClickListener(TopicGridAdapter topicGridAdapter,Topic topic1) {
        adapter = topicGridAdapter;
        topic = topic1;
    }

    @Override
    public void onClick(View v) {
        if(adapter.clickable){
            if("men".equals(topic.cid) || "women".equals(topic.cid) || "aged".equals(topic.cid)){
                NewUserTopicActivity.start((BaseActivity) adapter.context, topic.cid, topic.name);
            }else{
                TopicHomeActivity.start((BaseActivity) adapter.context,topic, adapter.refer);
            }
        }
    }

}
