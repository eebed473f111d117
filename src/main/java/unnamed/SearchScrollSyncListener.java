/*
 * Keeps a search fragment's header topic list and its pinned copy scrolled together. A change
 * reported by either list is applied to the other with scrollTo, and any other view is ignored.
 */
package unnamed;

import android.view.View;

import com.belvilor.android.vertical_zhongchao.ui.fragments.BaseSearchfragment;

public class SearchScrollSyncListener implements OnItemChangedListener {

	 final BaseSearchfragment fragment;

	    public SearchScrollSyncListener(BaseSearchfragment basesearchfragment)
	    {
	        fragment = basesearchfragment;
	    }

	    public void onItemChanged(View view, int i, int j)
	    {
	        if (view == fragment.topicHeader.topicListView)
	            fragment.pinnedTopicHeader.topicListView.scrollTo(i, j);
	        else
	        if (view == fragment.pinnedTopicHeader.topicListView)
	            fragment.topicHeader.topicListView.scrollTo(i, j);
	    }
}
