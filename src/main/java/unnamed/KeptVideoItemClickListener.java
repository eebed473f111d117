/*
 * Opens the player for a tapped row of the kept-video list, logging any exception from the lookup
 * or the start instead of letting it escape.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.utils.LogUtil;
import com.belvilor.android.vertical_zhongchao.ui.KeptVideoActivity;
import com.belvilor.android.vertical_zhongchao.ui.PlayActivity;

public class KeptVideoItemClickListener implements AdapterView.OnItemClickListener {

    final KeptVideoActivity activity;

    public KeptVideoItemClickListener(KeptVideoActivity keptvideoactivity)
    {
        activity = keptvideoactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        try
        {
            // Header views take the first list positions, so their count is subtracted to index
            // the adapter items; e.g. with one header, position 3 reads item 2.
            Video video = (Video)KeptVideoActivity.getAdapter(activity).getItems().get(i - activity.listView.getHeaderViewsCount());
            // The raw list position, not the adapter index, is passed to the player.
            PlayActivity.startPlayActivityPos(activity.currentActivity, video, i, activity.getRefer(), 0L);
            return;
        }
        catch (Exception exception)
        {
            LogUtil.e(exception);
        }
    }
}
