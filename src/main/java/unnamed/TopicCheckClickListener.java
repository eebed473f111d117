/*
 * Toggles one row's selection when its image is tapped. It updates the adapter's position-keyed
 * map and the row's check icon, then notifies the selection listener if one is set.
 */
package unnamed;

import android.view.View;

import com.belvilor.android.framework.store.model.Topic;

class TopicCheckClickListener implements View.OnClickListener {
    final TopicCheckAdapter adapter;
    final int position;
    final Topic topic;
    final TopicViewHolder3 holder;

    TopicCheckClickListener(TopicCheckAdapter adapter, int position, Topic topic, TopicViewHolder3 holder) {
        this.adapter = adapter;
        this.position = position;
        this.topic = topic;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Selection is keyed by position: tapping row 3 with no entry stores (3, cid) and shows
        // the icon; a second tap deletes 3 and hides it.
        if (adapter.selectedCids.get(position) == null) {
            adapter.selectedCids.put(position, topic.cid);
            holder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            adapter.selectedCids.delete(position);
            holder.selectedIcon.setVisibility(View.GONE);
        }

        if (adapter.selectListener != null) {
            adapter.selectListener.onSelectionChanged();
        }
    }
}
