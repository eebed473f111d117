/*
 * Shows topics in the shared selectable row and turns each selection toggle into a like or unlike
 * call. The nested click listener updates the adapter's position-keyed map and the row icon and
 * calls TopicLikeHelper with the hosting activity's refer value. It then notifies the selection
 * listener, so changes to one row go through map, icon and server call together.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.utils.ImageUtil;
import com.belvilor.android.vertical_zhongchao.ui.BaseActivity;

public class TopicSelectAdapter2 extends BaseSelectAdapter<Topic> {
    public TopicSelectAdapter2(Context context) {
        super(context);
    }

    @Override
    public void bindView(int position, View convertView, TopicViewHolder3 holder, Topic item) {
        holder.nameView.setText(item.name);

        // Icon URL is built from the topic's cid.
        ImageUtil.loadImage(String.format("http://img.videosite.example/topics/icon/%s.jpg", item.cid), holder.topicImage);
        // Rebinding replaces the listener, so a recycled row always refers to its current position
        // and topic.
        holder.topicImage.setOnClickListener(new TopicSelectClickListener(this, position, item, holder));
    }

    /**
     * Static nested class; it reaches the adapter only through its field.
     */
    static class TopicSelectClickListener implements View.OnClickListener {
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
            // An absent entry at this position means not selected; the tap selects, shows the icon
            // and likes the topic, otherwise it deselects, hides the icon and unlikes it.
            if (adapter.selectedCids.get(position) == null) {
                adapter.selectedCids.put(position, topic.cid);
                holder.selectedIcon.setVisibility(View.VISIBLE);
                // The adapter's context must be a BaseActivity, or this cast throws
                // ClassCastException; the false argument goes unchanged to both helper calls.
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
}
