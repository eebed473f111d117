/*
 * Runs a new search from TopicSearchResultActivity when the search field's editor action fires. It
 * reads the text from the activity's views and passes 0 as the last argument.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.belvilor.android.vertical_zhongchao.ui.TopicSearchResultActivity;

public class TopicSearchResultEditorListener
    implements TextView.OnEditorActionListener
{

    @Override
    public boolean onEditorAction(TextView textview, int i, KeyEvent keyevent)
    {
        String s = TopicSearchResultActivity.getViews(activity).searchInput.getText().toString();
        TopicSearchResultActivity.search(activity, s, 0);
        // Returning true consumes the action for every action id and key event.
        return true;
    }

    final TopicSearchResultActivity activity;

    public TopicSearchResultEditorListener(TopicSearchResultActivity topicsearchresultactivity)
    {
        super();
        activity = topicsearchresultactivity;
    }
}
