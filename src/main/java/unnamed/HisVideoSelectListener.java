/*
 * Toggles whether one history video is selected on the history card's hosting activity. Each click
 * flips the check icon, adds or removes the video in the activity's shared selectedVideos
 * collection, and then asks the activity to refresh its selection state.
 */
package unnamed;

import android.view.View;

import com.belvilor.android.framework.store.model.HisVideo;
import com.belvilor.android.framework.utils.ImageUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.card.CardHistoryVideoView;

public class HisVideoSelectListener implements View.OnClickListener {

    final CardHistoryVideoView cardView;

    final HisVideo video;

    public HisVideoSelectListener(CardHistoryVideoView cardView, HisVideo video) {
        this.cardView = cardView;
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        // The branch is chosen by membership in the activity's collection, not by the icon, so the
        // two stay in step unless something else changes one without the other.
        if(CardHistoryVideoView.getActivity(cardView).selectedVideos.contains(video)) {
            ImageUtil.loadImage(R.drawable.ic_unselected, cardView.checkView);
            CardHistoryVideoView.getActivity(cardView).selectedVideos.remove(video);
        } else {
            ImageUtil.loadImage(R.drawable.ic_selected, cardView.checkView);
            CardHistoryVideoView.getActivity(cardView).selectedVideos.add(video);
        }
        CardHistoryVideoView.getActivity(cardView).updateSelectionState();
    }
}
