/*
 * Syncs the user's kept videos with the server, using a tp value kept in preferences. startSync
 * launches KeptVideoSyncThread, which requests buildSyncUrl (carrying the last saved tp) and
 * passes a non-empty response to processVideoResult. processVideoResult hands returned videos to
 * VideoKeepManager. It deletes rows and downloaded files for ids in delfavs, and saves returned
 * topics.
 */
package unnamed;

import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.KeepVideoDao;
import com.belvilor.android.framework.store.dao.TopicDao;
import com.belvilor.android.framework.store.model.KeepVideo;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.DeviceUtil;
import com.belvilor.android.framework.utils.FileHelper;
import com.belvilor.android.framework.utils.JsonUtil;
import com.belvilor.android.framework.utils.LogUtil;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.vertical_zhongchao.WaquApplication;
import com.belvilor.android.vertical_zhongchao.content.KeptVideoContent;

import java.util.List;

public class KeptVideoSync {

    public static void startSync() {
        new KeptVideoSyncThread().start();
    }

    public static void processVideoResult(String result, String from) {
        LogUtil.d("kept video result ---> " + result);
        KeptVideoContent kContent = JsonUtil.fromJson(result,
                KeptVideoContent.class);
        if (kContent != null) {
            if (!CommonUtil.isEmpty(kContent.videos)) {
                // tp is saved only when the response contains videos. A response with only
                // deletions or topics leaves the previous tp for the next request.
                saveTp(kContent.tp);
                VideoKeepManager.handleVideoList(WaquApplication.getApp(), null, kContent.videos, from, "", false, false);
            }
            if (!CommonUtil.isEmpty(kContent.delfavs)) {
                deleteKeptVideos(kContent.delfavs);
            }
            if (!CommonUtil.isEmpty(kContent.topics)) {
                DaoManager.getDao(TopicDao.class).save(kContent.topics, false);
            }
        }
    }

    /**
     * Removes the KeepVideo rows for the given ids, then deletes each id's video file from the
     * real downloads directory. An empty list does nothing.
     */
    private static void deleteKeptVideos(List<String> delvideos) {
        if (!CommonUtil.isEmpty(delvideos)) {
            DaoManager.getDao(KeepVideoDao.class).deleteIds(delvideos, KeepVideo.class);
            for (String vid : delvideos) {
                FileHelper.deleteVideoForDir(vid, FileHelper.getRealDownloadsDir());
            }
        }
    }

    public static String buildSyncUrl() {
        ApiParamBuilder builder = new ApiParamBuilder();
        // Before any tp has been saved for the current uid, getTp returns the empty default, so tp
        // is sent as an empty string.
        builder.addParam("tp", getTp());
        return ApiUrls
                .buildUrl(
                        builder.getParams(),
                        "http://belvilor.com/v3/user/favVideo.json");
    }

    public static String getTp() {
        // The key joins the device uid with a fixed suffix, so each uid keeps its own tp.
        return PrefsUtil.getStringPrefs(DeviceUtil.getUid() + "sp_k_v_u_t", "");
    }

    public static void saveTp(String tp) {
        PrefsUtil.saveStringPrefs(DeviceUtil.getUid() + "sp_k_v_u_t", tp);
    }
}
