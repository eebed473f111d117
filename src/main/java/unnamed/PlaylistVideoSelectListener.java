package unnamed;

import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.vertical_zhongchao.ui.PlayActivity;
import com.belvilor.android.vertical_zhongchao.ui.PlayListDetailActivity;

public class PlaylistVideoSelectListener implements VideoSelectListener 
{    final PlayListDetailActivity activity;
    
    public PlaylistVideoSelectListener(PlayListDetailActivity playlistdetailactivity){activity = playlistdetailactivity;}

    /**
     * Nothing to refresh in the detail screen.
     */
    public void onRefresh(){}

    public void onVideoSelected(Video video, int i)
    {
    	// Opens the player in playlist mode, passing the playlist currently shown in the detail
    	// view.
    	PlayActivity.startPlayActivityPlaylist(activity.currentActivity, video, i,
    	        activity.getRefer(), PlayListDetailActivity.getPlaylistViewOf(activity).getPlaylist());
    }
}
