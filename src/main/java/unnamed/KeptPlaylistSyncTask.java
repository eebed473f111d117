/*
 * Fetches the kept playlists on a background thread, stores them locally and reports the outcome
 * to a PlaylistSyncListener. The report runs on the Looper thread that constructed the task. The
 * Handler is created in the constructor, so the task must be constructed on a thread with a Looper
 * and then started. An empty response posts NotifySyncDoneTask, which reports false. Otherwise
 * handleSyncResult applies the data and posts PlaylistResultNotifier.
 */
package unnamed;

import android.os.Handler;

import com.belvilor.android.framework.ServiceManager;
import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.PlaylistDao;
import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.JsonUtil;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_zhongchao.content.KeptPlaylistContent;

import java.util.Collections;

class KeptPlaylistSyncTask extends Thread {
    PlaylistSyncListener listener;
    private Handler handler;

    KeptPlaylistSyncTask(PlaylistSyncListener listener) {
        this.listener = listener;
        this.handler = new Handler();
    }

    @Override
    public void run() {
        String result = ServiceManager.getNetworkService().getSync(PlaylistSyncHelper.buildFavPlaylistUrl());
        if(!StringUtil.isNull(result)){
            handleSyncResult(result);
        } else {
            // post fail on the handler's thread
            handler.post(new NotifySyncDoneTask(this));
        }
    }

    public void handleSyncResult(String result) {
        KeptPlaylistContent pContent = JsonUtil.fromJson(result, KeptPlaylistContent.class);
        if (pContent != null) {
            if(!CommonUtil.isEmpty(pContent.playlists)){
                PlaylistSyncHelper.savePlaylistCache(pContent.tp);
                // The list is reversed in place before saving, so savePlaylists receives the
                // server's order backwards. The tp value is stored first.
                Collections.reverse(pContent.playlists);
                PlaylistSyncHelper.savePlaylists(pContent.playlists);
            }
            // Playlists whose ids appear in delfavs are deleted whether or not any playlists came
            // back.
            if (!CommonUtil.isEmpty(pContent.delfavs)) {
                DaoManager.getDao(PlaylistDao.class).deleteIds(pContent.delfavs, PlayList.class);
            }
            if (!CommonUtil.isEmpty(pContent.topics)) {
                TopicSaver.saveTopics(pContent.topics, false);
            }
        }
        // post result on the handler's thread
        handler.post(new PlaylistResultNotifier(this, pContent));
    }
}
