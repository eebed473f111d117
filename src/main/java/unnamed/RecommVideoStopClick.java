/*
 * Stops automatic playback on the card's list when tapped; the card's listView must be an
 * AutoPlayListView or the cast fails.
 */
package unnamed;

import android.view.View;

import com.belvilor.android.vertical_zhongchao.ui.card.CardRecommendVideoView;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.AutoPlayListView;

public class RecommVideoStopClick implements View.OnClickListener
{
	final CardRecommendVideoView cardView;

	public RecommVideoStopClick(CardRecommendVideoView view)
	{
		cardView = view;
	}

	@Override
	public void onClick(View v)
	{
		((AutoPlayListView) cardView.listView).stopAutoPlay();
	}
}
