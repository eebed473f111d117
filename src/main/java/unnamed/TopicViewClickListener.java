/*
 * Click listener that opens TopicHomeActivity for a TopicView's topic and then resets the view's
 * update count to 0; with a null topic nothing happens.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.belvilor.android.vertical_zhongchao.ui.BaseActivity;
import com.belvilor.android.vertical_zhongchao.ui.TopicHomeActivity;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.TopicView;

public class TopicViewClickListener implements android.view.View.OnClickListener
{

    final TopicView topicView;

    public TopicViewClickListener(TopicView topicview)
    {
        topicView = topicview;
    }

    public void onClick(View view)
    {
        if(topicView.topic != null){
        	// The view's own refer wins, and the host BaseActivity's refer is used only when that
        	// is null; the context must be an Activity for the casts.
        	TopicHomeActivity.start((Activity)topicView.getContext(),topicView.topic,TopicView.getRefer(topicView) == null ? ((BaseActivity)topicView.getContext()).getRefer() : TopicView.getRefer(topicView), TopicView.getPosition(topicView));
        	TopicView.setUpdateCount(topicView, 0);
        }
    }
}
