/*
 * Handles choices made in the play screen's playlist panel. A refresh only calls
 * togglePlaylistPanel with no playlist and no handler. Picking a video sets the player panel as
 * not shown and plays that video at its index with the activity's refer value. It then makes the
 * same toggle call.
 */
package unnamed;

import android.os.Handler;

import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.vertical_zhongchao.ui.PlayActivity;

public class PlayVideoSelectListener implements VideoSelectListener {

	final PlayActivity activity;

    private PlayVideoSelectListener(PlayActivity playactivity ) {
        activity = playactivity;
    }

    // the handler parameter only marks this constructor as reachable from PlayActivity
    public PlayVideoSelectListener(PlayActivity playactivity, PlayActivityHandler handler) {
        this(playactivity);
    }

    public void onRefresh() {
        activity.togglePlaylistPanel((PlayList) null, (Handler) null);
    }

    public void onVideoSelected(Video video, int i) {
        activity.playerManager.setPanelShown(false);
        activity.playVideo(video, i, activity.getRefer());
        activity.togglePlaylistPanel((PlayList) null, (Handler) null);
    }
}
