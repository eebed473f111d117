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
        if(CardHistoryVideoView.getActivity(cardView).selectedItems.contains(video)) {
            ImageUtil.loadImage(R.drawable.ic_unselected, cardView.editCheck);
            CardHistoryVideoView.getActivity(cardView).selectedItems.remove(video);
        } else {
            ImageUtil.loadImage(R.drawable.ic_selected, cardView.editCheck);
            CardHistoryVideoView.getActivity(cardView).selectedItems.add(video);
        }
        CardHistoryVideoView.getActivity(cardView).updateSelectionState();
    }
}
