/*
 * Toggles a saved video in or out of the owning screen's selection set, updating the card's check
 * icon to match.
 */
package unnamed;

import android.view.View;

import com.belvilor.android.framework.store.model.KeepVideo;
import com.belvilor.android.framework.utils.ImageUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.card.CardSaveVideoView;

public class SaveVideoSelectClick implements View.OnClickListener
{
	final CardSaveVideoView cardView;
	final KeepVideo video;

	public SaveVideoSelectClick(CardSaveVideoView view, KeepVideo video1)
	{
		cardView = view;
		video = video1;
	}

	@Override
	public void onClick(View v)
	{
		// Membership is checked against the screen's selectedVideos, so it depends on how
		// KeepVideo compares for equality.
		if (CardSaveVideoView.getKeptActivity(cardView).selectedVideos.contains(video))
		{
			ImageUtil.loadImage(R.drawable.ic_unselected, cardView.checkView);
			CardSaveVideoView.getKeptActivity(cardView).selectedVideos.remove(video);
		} else
		{
			ImageUtil.loadImage(R.drawable.ic_selected, cardView.checkView);
			CardSaveVideoView.getKeptActivity(cardView).selectedVideos.add(video);
		}
		// Runs after every toggle so the screen can refresh anything that depends on the
		// selection.
		CardSaveVideoView.getKeptActivity(cardView).updateSelectionState();
	}
}
