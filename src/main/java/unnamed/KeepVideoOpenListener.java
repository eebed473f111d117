/*
 * When the card is clicked and no KeepVideo record was supplied, saves the history video through
 * VideoKeepManager, passing the card's context, listener and refer string.
 */
package unnamed;

import android.view.View;

import com.belvilor.android.framework.store.model.HisVideo;
import com.belvilor.android.framework.store.model.KeepVideo;
import com.belvilor.android.vertical_zhongchao.ui.card.CardHistoryVideoView;

public class KeepVideoOpenListener implements View.OnClickListener {
    final CardHistoryVideoView cardView;

    final KeepVideo keepVideo;

    final HisVideo hisVideo;

    public KeepVideoOpenListener(CardHistoryVideoView cardView, KeepVideo keepVideo, HisVideo hisVideo) {
        this.cardView = cardView;
        this.keepVideo = keepVideo;
        this.hisVideo = hisVideo;
    }

    @Override
    public void onClick(View v) {
        // A non-null keepVideo means a kept record already exists, so the click does nothing.
        if(keepVideo == null){
            VideoKeepManager.saveVideo(cardView.context, CardHistoryVideoView.getListener(cardView), hisVideo, cardView.getRefer(), false);
        }
    }
}
