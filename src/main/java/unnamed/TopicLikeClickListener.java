/*
 * Toggles a topic's like when its button is tapped and swaps the button icon to match.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.TopicDao;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.utils.ImageUtil;
import com.belvilor.android.vertical_zhongchao.R;

public class TopicLikeClickListener implements View.OnClickListener {

    final String refer;
    final Topic topic;
    final ImageView likeButton;

    public TopicLikeClickListener(String refer, Topic topic1, ImageView imageView1) {
        this.refer = refer;
        topic = topic1;
        likeButton = imageView1;
    }

    @Override
    public void onClick(View v) {
        // The liked state is read from TopicDao on each click rather than cached, so it follows
        // changes made elsewhere. The boolean false and the refer are passed through to
        // TopicLikeHelper unchanged.
        if (DaoManager.getDao(TopicDao.class).liked(topic.cid)) {
            TopicLikeHelper.unlikeTopic(topic, false, refer);
            ImageUtil.loadImage(R.drawable.ic_tool_like, likeButton);
        } else {
            TopicLikeHelper.likeTopic(topic, false, refer);
            ImageUtil.loadImage(R.drawable.ic_tool_liked, likeButton);
        }
    }

}
