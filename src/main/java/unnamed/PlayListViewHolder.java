/*
 * Caches a download row's title and switch views so getView looks them up only once per inflated
 * row.
 */
package unnamed;

import android.widget.TextView;

import com.belvilor.android.vertical_zhongchao.ui.widget.SlipButton;

class PlayListViewHolder {

    public TextView titleView;
    public SlipButton switchButton;
    final PlayListDownloadAdapter adapter;

    PlayListViewHolder(PlayListDownloadAdapter playListDownloadAdapter) {
        adapter = playListDownloadAdapter;
    }

}
