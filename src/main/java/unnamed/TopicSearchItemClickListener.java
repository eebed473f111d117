/*
 * Starts a search from a tapped suggestion row in TopicSearchActivity. Search type 1 reads the
 * history from the video suggestion adapter, and any other type reads it from the topic suggestion
 * adapter. The keyword at the tapped position is searched with 1 as the last argument.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.belvilor.android.framework.store.model.SearchHistory;
import com.belvilor.android.framework.store.model.SearchTopicHistory;
import com.belvilor.android.vertical_zhongchao.ui.TopicSearchActivity;

public class TopicSearchItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        if (TopicSearchActivity.getSearchType(activity) == 1)
        {
            SearchHistory searchhistory = TopicSearchActivity.getTitleView(activity).videoSuggestAdapter.getHistory(i);
            // A position with no history returns null here, and then no search starts.
            if (searchhistory != null)
                TopicSearchActivity.search(activity, searchhistory.keyword, 1);
        } else
        {
            SearchTopicHistory searchtopichistory = TopicSearchActivity.getTitleView(activity).topicSuggestAdapter.getHistory(i);
            if (searchtopichistory != null)
                TopicSearchActivity.search(activity, searchtopichistory.keyword, 1);
            return;
        }
    }

    final TopicSearchActivity activity;

    public TopicSearchItemClickListener(TopicSearchActivity topicsearchactivity)
    {
        super();
        activity = topicsearchactivity;
    }
}
