/*
 * Opens the full player for a recommended video card after halting inline playback. The card's
 * listView must be an AutoPlayListView.
 */
package unnamed;

import android.view.View;

import com.belvilor.android.vertical_zhongchao.ui.PlayActivity;
import com.belvilor.android.vertical_zhongchao.ui.card.CardRecommendVideoView;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.AutoPlayListView;

public class RecommVideoPlayClick implements View.OnClickListener
{
	final CardRecommendVideoView cardView;

	public RecommVideoPlayClick(CardRecommendVideoView view)
	{
		cardView = view;
	}

	@Override
	public void onClick(View v)
	{
		((AutoPlayListView) cardView.listView).stopCurrentVideo();
		((AutoPlayListView) cardView.listView).setPlayedWid(cardView.video.wid);
		// The current inline video is stopped and its wid recorded as played; the player then
		// opens at the card's own position.
		PlayActivity.startPlayActivityQuery(cardView.activity, cardView.video, cardView.position, cardView.getReferrer(), cardView.referCid, cardView.query);
	}
}
