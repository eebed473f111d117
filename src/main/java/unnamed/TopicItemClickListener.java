/*
 * Opens TopicHomeActivity for the tapped topic in TopicsEditActivity, ignoring taps while the
 * activity is editing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.vertical_zhongchao.ui.TopicHomeActivity;
import com.belvilor.android.vertical_zhongchao.ui.TopicsEditActivity;

public class TopicItemClickListener implements AdapterView.OnItemClickListener {

    final TopicsEditActivity activity;

    public TopicItemClickListener(TopicsEditActivity topicsEditActivity) {
        activity = topicsEditActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!activity.editing) {
            // The topic is looked up by position in the activity's adapter. A null entry is
            // skipped, but the position must be in range.
            Topic t = (Topic) TopicsEditActivity.getTopicAdapter(activity).getItems().get(position);
            if (t != null) {
                TopicHomeActivity.start(activity, t, activity.getRefer());
            }
        }
    }

}
