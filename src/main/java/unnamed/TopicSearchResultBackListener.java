/*
 * Any click on the view it is set on calls goBack on TopicSearchResultActivity, whichever view was
 * tapped.
 */
package unnamed;

import android.view.View;

import com.belvilor.android.vertical_zhongchao.ui.TopicSearchResultActivity;

public class TopicSearchResultBackListener
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        activity.goBack();
    }

    final TopicSearchResultActivity activity;

    public TopicSearchResultBackListener(TopicSearchResultActivity topicsearchresultactivity)
    {
        super();
        activity = topicsearchresultactivity;
    }
}
