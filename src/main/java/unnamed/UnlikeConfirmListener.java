/*
 * Dialog click handler for the unlike confirmation opened by TopicLikeClickListener3. For
 * whichever button it is attached to, it unlikes the owner's topic, passing the host activity's
 * refer, and restores the unliked icon.
 */
package unnamed;

import android.content.DialogInterface;

import com.belvilor.android.framework.utils.ImageUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.BaseActivity;

class UnlikeConfirmListener
    implements android.content.DialogInterface.OnClickListener
{

    final TopicLikeClickListener3 owner;

    UnlikeConfirmListener(TopicLikeClickListener3 topiclikeclicklistener3)
    {
        
        owner = topiclikeclicklistener3;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        // The owner TopicView's context must be a BaseActivity for the cast.
        TopicLikeHelper.unlikeTopic(owner.topicView.topic, true, ((BaseActivity)owner.topicView.getContext()).getRefer());
        ImageUtil.loadImage(R.drawable.ic_tool_like, owner.topicView.likeIcon);
    }
}
