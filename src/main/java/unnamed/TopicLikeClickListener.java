package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.TopicDao;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.utils.ImageUtil;
import com.belvilor.android.vertical_zhongchao.R;

class TopicLikeClickListener implements View.OnClickListener {

    final TopicGridAdapter adapter;
    final Topic topic;
    final ImageView likeButton;

    TopicLikeClickListener(TopicGridAdapter topicGridAdapter, Topic topic1, ImageView imageView1) {
        adapter = topicGridAdapter;
        topic = topic1;
        likeButton = imageView1;
    }

    @Override
    public void onClick(View v) {
        if (DaoManager.getDao(TopicDao.class).liked(topic.cid)) {
            TopicLikeHelper.unlikeTopic(topic, false, adapter.refer);
            ImageUtil.loadImage(R.drawable.ic_tool_like, likeButton);
        } else {
            TopicLikeHelper.likeTopic(topic, false, adapter.refer);
            ImageUtil.loadImage(R.drawable.ic_tool_liked, likeButton);
        }
    }

}
