/*
 * Shows topics in the shared selectable row with an icon looked up by cid. Tapping the image
 * toggles selection through TopicCheckClickListener.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.utils.ImageUtil;

public class TopicCheckAdapter extends BaseSelectAdapter<Topic> {
    public TopicCheckAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindView(int position, View convertView, TopicViewHolder3 holder, Topic item) {
        holder.nameView.setText(item.name);

        ImageUtil.loadImage(String.format("http://img.videosite.example/topics/icon/%s.jpg", item.cid), holder.topicImage);
        // A new listener is attached on every bind, so it always holds this row's current
        // position, topic and holder.
        holder.topicImage.setOnClickListener(new TopicCheckClickListener(this, position, item, holder));
    }
}
