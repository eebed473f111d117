/*
 * After a playlist sync, reloads the list with the activity's current load type only when the sync
 * reported true; a false result leaves the shown data unchanged.
 */
package unnamed;

import com.belvilor.android.vertical_zhongchao.ui.KeptPlaylistActivity;

public class PlaylistLoadCallback implements PlaylistSyncListener {

    final KeptPlaylistActivity activity;

    public PlaylistLoadCallback(KeptPlaylistActivity keptplaylistactivity)
    {
        activity = keptplaylistactivity;
    }

    @Override
    public void onSyncComplete(boolean flag)
    {
        if (flag)
        {
            KeptPlaylistActivity.loadData(activity, KeptPlaylistActivity.getLoadType(activity));
        }
    }
}
