/*
 * Opens the full player for a local video card after halting inline playback in its list. The
 * card's listView must be an AutoPlayListView.
 */
package unnamed;

import android.view.View;

import com.belvilor.android.vertical_zhongchao.ui.PlayActivity;
import com.belvilor.android.vertical_zhongchao.ui.card.CardLocalVideoView;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.AutoPlayListView;

public class LocalVideoPlayAltClick implements View.OnClickListener
{
	final CardLocalVideoView cardView;

	public LocalVideoPlayAltClick(CardLocalVideoView view)
	{
		cardView = view;
	}

	@Override
	public void onClick(View v)
	{
		((AutoPlayListView) cardView.listView).stopCurrentVideo();
		((AutoPlayListView) cardView.listView).setPlayedWid(cardView.video.wid);
		// The current inline video is stopped and its wid recorded as played before the player
		// starts at position 0.
		PlayActivity.startPlayActivityQuery(cardView.activity, cardView.video, 0, cardView.getReferrer(), cardView.referCid, cardView.query);
	}
}
