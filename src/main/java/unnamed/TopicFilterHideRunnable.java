/*
 * Runnable whose run hides a topic filter fragment's pinned topic header with GONE, the same
 * action TopicFilterCollapseRunnable performs.
 */
package unnamed;

import android.view.View;

import com.belvilor.android.vertical_zhongchao.ui.fragments.BaseTopicFilterFragment;

public class TopicFilterHideRunnable implements Runnable {

	final BaseTopicFilterFragment fragment;

    public TopicFilterHideRunnable(BaseTopicFilterFragment basetopicfilterfragment)
    {
        fragment = basetopicfilterfragment;
    }
    
    public void run()
    {
        fragment.pinnedTopicHeader.setVisibility(View.GONE);
    }
}
