/*
 * Lists topics with an icon and an on/off switch that marks each topic's cid as excluded or not
 * from download. Rows are reused through a TopicViewHolder kept as the view tag. It shares the
 * item_down_load_manager layout and switch logic with the playlist version, reading the excluded
 * cids and a global flag from PrefsUtil. TopicSwitchListener writes changes back.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.utils.ImageUtil;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.widget.SlipButton;
import com.belvilor.android.vertical_zhongchao.ui.widget.roundimage.CircularImage;

public class TopicDownloadAdapter extends ItemListAdapter<Topic> {

    private boolean switchOn = true;

    public TopicDownloadAdapter(Context context) {
        super(context);
    }

    public void setSwitchOn(boolean switchOn){
        this.switchOn = switchOn;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TopicViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_down_load_manager, null);
            holder = new TopicViewHolder(this);
            holder.titleView = ((TextView) convertView.findViewById(R.id.tv_title));
            holder.switchButton = ((SlipButton) convertView.findViewById(R.id.sw_down_load));
            holder.iconView = (CircularImage) convertView.findViewById(R.id.img_topic_icon);
            // Set visible once when the row is inflated, and recycled rows keep it visible.
            holder.iconView.setVisibility(View.VISIBLE);
            convertView.setTag(holder);
        }else {
            holder = (TopicViewHolder) convertView.getTag();
        }
        Topic topic = getItems().get(position);
        holder.titleView.setText(topic.name);
        holder.switchButton.setTouchEnabled(switchOn);
        // The icon address is built from the cid, with topic_default passed as the default
        // drawable.
        ImageUtil.loadImage(String.format("http://img.site.example/topics/icon/%s.jpg", topic.cid), holder.iconView, R.drawable.topic_default);
        boolean flag = PrefsUtil.getBooleanPrefs("flag_switch_topic_down_load", true);
        String cids = PrefsUtil.getExcludeCids();
        // Example: with the flag on and stored cids "a;b;", cid b gets an unchecked switch and cid
        // c a checked one. With the flag off, the switch shows unchecked.
        if (flag) {
            if (StringUtil.isNull(cids)) {
                holder.switchButton.setCheckedNoCallback(true);
            }else {
                if (StringUtil.containsId(cids, topic.cid)) {
                    holder.switchButton.setCheckedNoCallback(false);
                }else {
                    holder.switchButton.setCheckedNoCallback(true);
                }
            }
        } else {
            holder.switchButton.setChecked(false);
        }
        // Bound anew on each call so a recycled row's switch updates the topic it now shows.
        holder.switchButton.setOnChangedListener(new TopicSwitchListener(this, topic));
        return convertView;
    }
}
