/*
 * Reports a playlist sync result to the task's listener on the Handler thread. It reports true
 * only when content parsed and holds at least one playlist. Null content or an empty list reports
 * false, even if deletions or topics were applied.
 */
package unnamed;

import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.vertical_zhongchao.content.KeptPlaylistContent;

class PlaylistResultNotifier implements Runnable {
    final KeptPlaylistSyncTask syncThread;
    final KeptPlaylistContent content;

    PlaylistResultNotifier(KeptPlaylistSyncTask syncThread, KeptPlaylistContent content) {
        this.syncThread = syncThread;
        this.content = content;
    }

    @Override
    public void run() {
        if(syncThread.listener != null){
            syncThread.listener.onSyncComplete(!(content == null || CommonUtil.isEmpty(content.playlists)));
        }
    }
}
