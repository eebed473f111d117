/*
 * Opens the download manager screen when the filter topic header's button is tapped.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

import com.belvilor.android.vertical_zhongchao.ui.DownLoadManagerActivity;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.FilterTopicHeaderView;

public class DownloadManagerClickListener implements OnClickListener {

    final FilterTopicHeaderView header;

    public DownloadManagerClickListener(FilterTopicHeaderView header) {
        this.header = header;
    }

    @Override
    public void onClick(View v) {
        // The host context must be an Activity, or the cast throws ClassCastException.
        DownLoadManagerActivity.launch((Activity) FilterTopicHeaderView.getHostContext(header));
    }

}
