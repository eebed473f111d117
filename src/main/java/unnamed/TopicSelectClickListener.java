/*
 * Toggles the selection of one topic position in TopicAdapter when its image is tapped. Each tap
 * updates selectedCids and the check icon, likes or unlikes the topic, then calls the adapter's
 * selectListener if one is set.
 */
package unnamed;

import android.view.View;

import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.vertical_zhongchao.ui.BaseActivity;

class TopicSelectClickListener implements android.view.View.OnClickListener {

    final TopicAdapter adapter;
    final int position;
    final Topic topic;
    final TopicViewHolder3 holder;

    TopicSelectClickListener(TopicAdapter topicadapter, int i, Topic topic1, TopicViewHolder3 channelviewholder)
    {
        adapter = topicadapter;
        position = i;
        topic = topic1;
        holder = channelviewholder;
    }

    public void onClick(View view)
    {
        // Selecting stores the cid at this position and deselecting removes it, so a second tap
        // undoes the first.
        if (adapter.selectedCids.get(position) == null)
        {
            adapter.selectedCids.put(position, topic.cid);
            holder.selectedIcon.setVisibility(View.VISIBLE);
            // adapter.context is cast to BaseActivity to get its refer value, so the adapter must
            // be created with a BaseActivity context.
            TopicLikeHelper.likeTopic(topic, false, ((BaseActivity)adapter.context).getRefer());
        } else
        {
            adapter.selectedCids.delete(position);
            holder.selectedIcon.setVisibility(View.GONE);
            TopicLikeHelper.unlikeTopic(topic, false, ((BaseActivity)adapter.context).getRefer());
        }
        if (adapter.selectListener != null)
        {
            adapter.selectListener.onSelectionChanged();
        }
    }
}
