/*
 * Shows a list of topics, each row with the topic's name and a round picture. Four reserved cids,
 * -1 through -4, take built-in drawables. Every other cid loads a remote icon whose URL is built
 * from the cid, with topic_default passed as the fallback drawable. Rows recycle their holders
 * through the view tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.utils.ImageUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.widget.roundimage.CircularImage;

public class TopicIconListAdapter extends ItemListAdapter<Topic> {

    public TopicIconListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TopicIconViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_topic, null);
            holder = new TopicIconViewHolder(this);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_topic_name);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.rlayout_topic_pic);
            holder.picView = (CircularImage) convertView.findViewById(R.id.cir_topic_pic);
            convertView.setTag(holder);
        } else {
            holder = (TopicIconViewHolder) convertView.getTag();
        }
        // The cid is compared against the reserved values with equals on the literal, so a null
        // cid reaches the remote branch.
        Topic topic = (Topic) getItems().get(position);
        holder.nameView.setText(topic.name);
        if ("-1".equals(topic.cid)) {//头条资源
            ImageUtil.loadImage(R.drawable.ic_headline, holder.picView);
        } else if ("-2".equals(topic.cid)) {//喜欢资源
            ImageUtil.loadImage(R.drawable.ic_like, holder.picView);
        } else if ("-3".equals(topic.cid)) {//热播资源
            ImageUtil.loadImage(R.drawable.ic_hot, holder.picView);
        } else if ("-4".equals(topic.cid)) {//更多资源
            ImageUtil.loadImage(R.drawable.ic_add, holder.picView);
        } else {
            // For example, cid 123 gives an icon path ending in /topics/icon/123.jpg.
            ImageUtil.loadImage(String.format("http://img.cdn.example/topics/icon/%s.jpg", topic.cid), holder.picView, R.drawable.topic_default);
        }

        return convertView;
    }
}
