/*
 * Handles message 0, whose obj must be a PlayList. It switches the video source to playlist
 * playback, loads that playlist into the playlist view with refer pplays, and refreshes the view.
 * Other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.vertical_zhongchao.ui.fragments.RelateVideosFragment;

public class RelateVideosMessageHandler extends Handler {
	final RelateVideosFragment fragment;

	public RelateVideosMessageHandler(RelateVideosFragment relatevideosfragment) {
		fragment = relatevideosfragment;
	}

	public void handleMessage(Message message) {
		switch (message.what) {
		case 0:
			RelateVideosFragment.getVideoSource(fragment).videoSource = VideoSource.PLAYLIST_VIDEO;
			RelateVideosFragment.getPlayListView(fragment).setPlaylist((PlayList) message.obj, null, "pplays");
			RelateVideosFragment.getPlayListView(fragment).refresh();
			break;
		default:
			break;
		}
	}
}
