/*
 * Handles a tap on a topic in a search fragment's topic list. Both the header list and its pinned
 * copy are moved to the tapped position, the fragment's cid filter is set or cleared from the
 * topic, and a reload with loadData(4) follows.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.vertical_zhongchao.ui.fragments.BaseSearchfragment;

public class SearchTopicClickListener implements OnItemClickListener {

    final BaseSearchfragment fragment;

    public SearchTopicClickListener(BaseSearchfragment basesearchfragment)
    {
        fragment = basesearchfragment;
    }

    public void onItemClick(View view, int i)
    {
    	
        // Selection and scroll are applied to both lists so neither shows a stale position.
        fragment.topicHeader.topicListView.setSelection(i);
        fragment.pinnedTopicHeader.topicListView.setSelection(i);
        fragment.topicHeader.topicListView.scrollToPosition(i);
        fragment.pinnedTopicHeader.topicListView.scrollToPosition(i);
        Topic topic = (Topic)fragment.topicHeader.topicAdapter.getItems().get(i);
        // An empty cid or the literal "-1" clears cid instead of setting it and leaves the
        // description views showing their previous topic.
        if(TextUtils.isEmpty(topic.cid) || "-1".equals(topic.cid)){
        	//点击全站专题的时候
        	fragment.cid = null;
            fragment.searchContent = null;
            fragment.refreshType = 3;
            fragment.loadData(4);//刷新列表数据
        	
        }else{
        	 fragment.topicHeader.topicDescView.setTopic(topic);
             fragment.pinnedTopicHeader.topicDescView.setTopic(topic);
             fragment.cid = topic.cid;
             // Both branches clear searchContent and set refreshType 3 before loadData(4), so only
             // cid and the description views differ between them.
             fragment.searchContent = null;
             fragment.refreshType = 3;
             fragment.loadData(4);//刷新列表数据
        }
       
        
    }
}
