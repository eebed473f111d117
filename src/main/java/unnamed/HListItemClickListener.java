/*
 * Click handler bound to one item of an HListView, holding the index of that item.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.belvilor.android.vertical_zhongchao.ui.extendviews.HListView;

public class HListItemClickListener implements OnClickListener {

    final int position;
    final HListView listView;

    public HListItemClickListener(HListView listView, int position) {
        this.listView = listView;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Taps on the item that is already selected are ignored, as are all taps when no listener
        // is set.
        if (HListView.getSelectedPosition(listView) != position
                && HListView.getOnItemClickListener(listView) != null) {
            // The selection is updated before the listener is called, so the listener sees the new
            // position.
            HListView.setSelectedPosition(listView, position);
            HListView.getOnItemClickListener(listView).onItemClick(view, position);
        }
    }

}
