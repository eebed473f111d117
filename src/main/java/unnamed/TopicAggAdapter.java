/*
 * Shows topic aggregates in the shared selectable row, loading an image whose name comes from the
 * aggregate key.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.belvilor.android.framework.utils.ImageUtil;

public class TopicAggAdapter extends BaseSelectAdapter<TopicAggregate> {
    public TopicAggAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindView(int position, View convertView, TopicViewHolder3 holder, TopicAggregate item) {
        // The same formatted image URL is printed and then loaded.
        System.out.println("img = " + String.format("http://vss.videosite.example/topics/agg/%s.png", item.aggKey));
        ImageUtil.loadImage(String.format("http://vss.videosite.example/topics/agg/%s.png", item.aggKey), holder.topicImage);
        holder.nameView.setText(item.title);
    }
}
