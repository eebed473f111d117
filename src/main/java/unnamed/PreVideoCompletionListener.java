/*
 * Forwards MediaPlayer completion to the PreVideoView's own completion listener when one is set.
 * The listener is read at call time.
 */
package unnamed;

import android.media.MediaPlayer;

import com.belvilor.android.vertical_zhongchao.ui.extendviews.PreVideoView;

public class PreVideoCompletionListener implements MediaPlayer.OnCompletionListener 
{
private final PreVideoView view;

public PreVideoCompletionListener(PreVideoView view) {
	this.view = view;
}
@Override
public void onCompletion(MediaPlayer mp) {
	if (PreVideoView.getCompletionListener(view) != null) {
		PreVideoView.getCompletionListener(view).onCompletion(mp);
	}
}
}
