/*
 * After a playlist sync, shows the empty state when the sync reported false and the adapter is
 * missing or has no items, clearing an existing adapter first; otherwise it reloads with the
 * activity's current load type.
 */
package unnamed;

import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.vertical_zhongchao.ui.KeptPlaylistActivity;

public class PlaylistEmptyCallback implements PlaylistSyncListener {

    final KeptPlaylistActivity activity;

    public PlaylistEmptyCallback(KeptPlaylistActivity keptplaylistactivity)
    {
        activity = keptplaylistactivity;
    }

    @Override
    public void onSyncComplete(boolean flag)
    {
        // A true result always reloads, even when the list is empty.
        if (!flag && (KeptPlaylistActivity.getAdapter(activity) == null || CommonUtil.isEmpty(KeptPlaylistActivity.getAdapter(activity).getItems())))
        {
            if (KeptPlaylistActivity.getAdapter(activity) != null)
            {
                KeptPlaylistActivity.getAdapter(activity).clearItems();
            }
            activity.statusView.setStatus(LoadState.STATUS_EMPTY, activity.getRefer());
        } else
        {
            KeptPlaylistActivity.loadData(activity, KeptPlaylistActivity.getLoadType(activity));
        }
    }
}
