/*
 * Item click listener for a topic filter fragment's topic selector. Picking a different topic
 * switches the filter and reloads, while picking the current topic or a null item only closes the
 * selector.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.vertical_zhongchao.ui.fragments.BaseTopicFilterFragment;

public class TopicFilterItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {

	final BaseTopicFilterFragment fragment;

    public TopicFilterItemClickListener(BaseTopicFilterFragment basetopicfilterfragment)
    {
        fragment = basetopicfilterfragment;
    }
    
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        Topic topic = (Topic)fragment.topicSelectView.adapter.getItems().get(i);
        // selectedCid must be non-null because equals is called on it; the comparison avoids
        // reloading the topic already shown.
        if (topic != null && !fragment.selectedCid.equals(topic.cid))
        {
            fragment.selectedCid = topic.cid;
            // loadData(2) runs before the headers update, and both the header and its pinned copy
            // receive the new cid so they agree.
            fragment.loadData(2);
            fragment.topicHeader.setSelectedCid(topic.cid);
            fragment.pinnedTopicHeader.setSelectedCid(topic.cid);
            fragment.hideTopicSelector();
        } else
        {
            fragment.hideTopicSelector();
        }
    }
}
