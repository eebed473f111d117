/*
 * Click listener for a TopicView's like button that toggles the like state of its topic. If the
 * local TopicDao reports the topic as liked, it asks for confirmation and UnlikeConfirmListener
 * does the unlike. Otherwise it likes the topic right away and switches to the liked icon.
 */
package unnamed;

import android.view.View;

import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.TopicDao;
import com.belvilor.android.framework.utils.ImageUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.BaseActivity;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.TopicView;

public class TopicLikeClickListener3 implements android.view.View.OnClickListener
{

    final TopicView topicView;

    public TopicLikeClickListener3(TopicView topicview)
    {
        topicView = topicview;
    }

    public void onClick(View view)
    {
        // likeChanged is set before either branch, so it stays true even if the unlike dialog is
        // dismissed without confirming.
        topicView.likeChanged = true;
        if (DaoManager.getDao(TopicDao.class).liked(topicView.topic.cid))
            DialogHelper.showDialogWithMessageRes(topicView.getContext(), "", R.string.app_cancel_unlike_topic, new UnlikeConfirmListener(this));
        else
        {
            // The view's context must be a BaseActivity, whose refer is passed along with the
            // like.
            TopicLikeHelper.likeTopic(topicView.topic, true, ((BaseActivity)topicView.getContext()).getRefer());
            ImageUtil.loadImage(R.drawable.ic_tool_liked, topicView.likeIcon);
        }
    }
}
