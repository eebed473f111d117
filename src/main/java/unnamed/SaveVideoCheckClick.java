/*
 * Passes a tap on a saved-video card to the card's keep-video handling for the video bound at
 * construction time.
 */
package unnamed;

import android.view.View;

import com.belvilor.android.framework.store.model.KeepVideo;
import com.belvilor.android.vertical_zhongchao.ui.card.CardSaveVideoView;

public class SaveVideoCheckClick implements View.OnClickListener
{
	final CardSaveVideoView cardView;
	final KeepVideo video;

	public SaveVideoCheckClick(CardSaveVideoView view, KeepVideo video1)
	{
		cardView = view;
		video = video1;
	}

	@Override
	public void onClick(View v)
	{
		// All handling of the tapped video happens in the card's static helper.
		CardSaveVideoView.handleKeepVideo(cardView, video);
	}
}
