/*
 * Starts automatic playback on the card's list when the bound view is tapped; the card's listView
 * must be an AutoPlayListView or the cast fails.
 */
package unnamed;

import android.view.View;

import com.belvilor.android.vertical_zhongchao.ui.card.CardLocalVideoView;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.AutoPlayListView;

public class LocalVideoAutoPlayClick implements View.OnClickListener
{
	final CardLocalVideoView cardView;

	public LocalVideoAutoPlayClick(CardLocalVideoView view)
	{
		cardView = view;
	}

	@Override
	public void onClick(View v)
	{
		((AutoPlayListView) cardView.listView).startAutoPlay();
	}
}
