/*
 * Opens the player for a tapped row of the filtered video list, resuming from the msec stored on
 * the HisVideo item.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.belvilor.android.framework.store.model.HisVideo;
import com.belvilor.android.vertical_zhongchao.ui.FilterVideoActivity;
import com.belvilor.android.vertical_zhongchao.ui.PlayActivity;

public class FilterVideoItemClickListener implements AdapterView.OnItemClickListener {
  final FilterVideoActivity activity;

  public FilterVideoItemClickListener(final FilterVideoActivity owner) {
    this.activity = owner;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // List positions count header rows, so they are shifted to adapter indices; for example, with
    // one header, position 3 becomes item 2.
    int index = position - FilterVideoActivity.getListView(activity).getHeaderViewsCount();
    // Taps on headers (negative index) or on rows past the item count are ignored.
    if (index >= 0 && index < FilterVideoActivity.getAdapter(activity).getCount()) {
      Object obj = FilterVideoActivity.getAdapter(activity).getItems().get(index);
      // Items that are not HisVideo do nothing, because the start time is read from the HisVideo
      // msec field.
      if (obj != null && obj instanceof HisVideo) {
        PlayActivity.startPlayActivityPos(activity.context, ((HisVideo) obj), index,
                activity.getRefer(), ((HisVideo) obj).msec);
      }
    }
  }
}
