/*
 * Any click on the view it is set on calls hideRecomTopics on TopicHomeActivity, whichever view
 * was tapped.
 */
package unnamed;

import android.view.View;

import com.belvilor.android.vertical_zhongchao.ui.TopicHomeActivity;

public class TopicHomeClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        activity.hideRecomTopics();
    }

    final TopicHomeActivity activity;

    public TopicHomeClickListener(TopicHomeActivity topichomeactivity)
    {
        super();
        activity = topichomeactivity;
    }
}
