package unnamed;

import android.view.View;

import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.vertical_zhongchao.ui.BaseActivity;

class TopicSelectClickListener implements View.OnClickListener {
    final TopicSelectAdapter2 adapter;
    final int position;
    final Topic topic;
    final TopicViewHolder3 holder;

    TopicSelectClickListener(TopicSelectAdapter2 adapter, int position, Topic topic, TopicViewHolder3 holder) {
        this.adapter = adapter;
        this.position = position;
        this.topic = topic;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.selectedCids.get(position) == null) {
            adapter.selectedCids.put(position, topic.cid);
            holder.selectedIcon.setVisibility(View.VISIBLE);
            TopicLikeHelper.likeTopic(topic, false, ((BaseActivity) adapter.context).getRefer());
        } else {
            adapter.selectedCids.delete(position);
            holder.selectedIcon.setVisibility(View.GONE);
            TopicLikeHelper.unlikeTopic(topic, false, ((BaseActivity) adapter.context).getRefer());
        }

        if (adapter.selectListener != null) {
            adapter.selectListener.onSelectionChanged();
        }
    }
}
