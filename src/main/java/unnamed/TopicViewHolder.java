/*
 * Caches a topic download row's title, switch and round icon views so getView finds them only once
 * per inflated row.
 */
package unnamed;

import android.widget.TextView;

import com.belvilor.android.vertical_zhongchao.ui.widget.SlipButton;
import com.belvilor.android.vertical_zhongchao.ui.widget.roundimage.CircularImage;

class TopicViewHolder {

    public TextView titleView;
    public SlipButton switchButton;
    public CircularImage iconView;
    final TopicDownloadAdapter adapter;

    TopicViewHolder(TopicDownloadAdapter topicDownloadAdapter) {
        adapter = topicDownloadAdapter;
    }

}
