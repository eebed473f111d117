/*
 * Plays a tapped history entry, resuming from the msec saved on it.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.belvilor.android.framework.store.model.HisVideo;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.utils.LogUtil;
import com.belvilor.android.vertical_zhongchao.ui.HistoryActivity;
import com.belvilor.android.vertical_zhongchao.ui.PlayActivity;

public class HistoryItemClickListener implements AdapterView.OnItemClickListener {
  final HistoryActivity activity;

  public HistoryItemClickListener(final HistoryActivity owner) {
    activity = owner;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    try {
      // Subtracting the header count maps the list position to an adapter index. An out-of-range
      // index, or an item that is not a HisVideo, throws, and the catch below only logs it.
      Video video =
              (Video) HistoryActivity.getAdapter(activity).getItems().get(
                      position - activity.listView.getHeaderViewsCount());
      // The list position including headers is passed here, not the shifted index used above.
      PlayActivity.startPlayActivityPos(activity.context, video, position, activity
              .getRefer(), ((HisVideo) video).msec);
    } catch (Exception e) {
      LogUtil.e(e);
    }
  }
}
