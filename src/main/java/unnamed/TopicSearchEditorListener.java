/*
 * Runs a topic search when the search field's editor action fires. It reads the query from the
 * activity's title view and passes 0 as the search's last argument.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.belvilor.android.vertical_zhongchao.ui.TopicSearchActivity;

public class TopicSearchEditorListener
    implements TextView.OnEditorActionListener
{

    @Override
    public boolean onEditorAction(TextView textview, int i, KeyEvent keyevent)
    {
        String s = TopicSearchActivity.getTitleView(activity).searchInput.getText().toString();
        TopicSearchActivity.search(activity, s, 0);
        // Returning true consumes the action for every action id and key event.
        return true;
    }

    final TopicSearchActivity activity;

    public TopicSearchEditorListener(TopicSearchActivity topicsearchactivity)
    {
        super();
        activity = topicsearchactivity;
    }
}
