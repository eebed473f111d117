/*
 * Passes a selected playlist to the video source's togglePlaylistPanel, together with the
 * fragment's handler.
 */
package unnamed;

import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.vertical_zhongchao.ui.fragments.RelateVideosFragment;

public class RelateVideosPlaylistListener implements PlayListSelectListener {
	final RelateVideosFragment fragment;

	public RelateVideosPlaylistListener(RelateVideosFragment relatevideosfragment) {
		fragment = relatevideosfragment;
	}

	public void onPlayListSelected(PlayList playlist) {
		RelateVideosFragment.getVideoSource(fragment).togglePlaylistPanel(playlist, fragment.handler);
	}
}
