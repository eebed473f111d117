/*
 * Forwards MediaPlayer's prepared event to the PreVideoView's own prepared listener, if one exists
 * when the event fires.
 */
package unnamed;

import android.media.MediaPlayer;

import com.belvilor.android.vertical_zhongchao.ui.extendviews.PreVideoView;

public class PreVideoPreparedListener implements MediaPlayer.OnPreparedListener 
{
private final PreVideoView view;

public PreVideoPreparedListener(PreVideoView view) {
	this.view = view;
}
@Override
public void onPrepared(MediaPlayer mp) {
	if (PreVideoView.getPreparedListener(view) != null) {
		PreVideoView.getPreparedListener(view).onPrepared(mp);
	}

}
}
