/*
 * Forwards MediaPlayer errors to the PreVideoView's own error listener when one is set.
 */
package unnamed;

import android.media.MediaPlayer;

import com.belvilor.android.vertical_zhongchao.ui.extendviews.PreVideoView;

public class PreVideoErrorListener implements MediaPlayer.OnErrorListener 
{
private final PreVideoView view;

public PreVideoErrorListener(PreVideoView view) {
	this.view = view;
}
@Override
public boolean onError(MediaPlayer mp, int what, int extra) {
	if (PreVideoView.getErrorListener(view) != null) {
		PreVideoView.getErrorListener(view).onError(mp, what, extra);
	}
	// Returning true marks the error as handled, so MediaPlayer does not go on to call its
	// completion listener.
	return true;
}
}
