/*
 * Runnable that sets a topic filter fragment's pinned topic header to GONE, taking it out of
 * layout until something makes it visible again.
 */
package unnamed;

import android.view.View;

import com.belvilor.android.vertical_zhongchao.ui.fragments.BaseTopicFilterFragment;

public class TopicFilterCollapseRunnable
    implements Runnable
{

    final BaseTopicFilterFragment fragment;

    public TopicFilterCollapseRunnable(BaseTopicFilterFragment basetopicfilterfragment)
    {
        fragment = basetopicfilterfragment;
    }

    public void run()
    {
        fragment.pinnedTopicHeader.setVisibility(View.GONE);
    }
}
