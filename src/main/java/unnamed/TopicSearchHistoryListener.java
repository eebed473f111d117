/*
 * Handles clicks and deletions in TopicSearchActivity's history list, which can hold both
 * SearchHistory and SearchTopicHistory items. A click searches the item's keyword with 1 as the
 * last argument. A delete removes the item through the DAO for its type on the title view and
 * reloads the history. An object of any other type is ignored.
 */
package unnamed;

import com.belvilor.android.framework.store.model.SearchHistory;
import com.belvilor.android.framework.store.model.SearchTopicHistory;
import com.belvilor.android.vertical_zhongchao.ui.TopicSearchActivity;

public class TopicSearchHistoryListener
    implements HistoryActionListener
{

    @Override
    public void onItemClick(int i, Object obj)
    {
        // SearchHistory is tested first; an object matching neither type does nothing.
        if (obj instanceof SearchHistory)
            TopicSearchActivity.search(activity, ((SearchHistory)obj).keyword, 1);
        else
        if (obj instanceof SearchTopicHistory)
            TopicSearchActivity.search(activity, ((SearchTopicHistory)obj).keyword, 1);
    }

    @Override
    public void onItemDelete(Object obj)
    {
        if (obj instanceof SearchHistory)
        {
            TopicSearchActivity.getTitleView(activity).searchHistoryDao.delete((SearchHistory)obj);
            // The history is reloaded right after the delete so the removed entry disappears from
            // the list.
            TopicSearchActivity.refreshHistoryFromActivity(activity);
        } else
        if (obj instanceof SearchTopicHistory)
        {
            TopicSearchActivity.getTitleView(activity).topicHistoryDao.delete((SearchTopicHistory)obj);
            TopicSearchActivity.refreshHistoryFromActivity(activity);
            return;
        }
    }

    final TopicSearchActivity activity;

    public TopicSearchHistoryListener(TopicSearchActivity topicsearchactivity)
    {
        super();
        activity = topicsearchactivity;
    }
}
