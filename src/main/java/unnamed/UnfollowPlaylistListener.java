/*
 * Handles the reply to unfollowPlaylists' request. After dismissing the progress dialog when the
 * activity isn't finishing, it treats HTTP 200 with a body containing "true" as success: it
 * deletes the scanned videos whose wids were gathered before the request, removes each playlist's
 * id from the excluded-id preference, clears the passed collection, lets a KeptBaseActivity load
 * its next page, shows a toast and calls onUnfollowed. Any other reply only shows a failure toast,
 * and the status 2 already saved by unfollowPlaylists stays.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.belvilor.android.framework.lib.RequestListener;
import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.ScanVideoDao;
import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.framework.store.model.ScanVideo;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_zhongchao.ui.BaseActivity;
import com.belvilor.android.vertical_zhongchao.ui.KeptBaseActivity;

import java.net.HttpURLConnection;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

final class UnfollowPlaylistListener extends RequestListener {
    final ProgressDialog progressDialog;
    final Context context;
    final Collection playlists;
    final String wids;
    final PlaylistActionCallback callback;

    UnfollowPlaylistListener(ProgressDialog progressDialog, Context context, Collection playlists, String wids, PlaylistActionCallback playlistActionCallback) {
        this.progressDialog = progressDialog;
        this.context = context;
        this.playlists = playlists;
        this.wids = wids;
        this.callback = playlistActionCallback;
    }

    @Override
    public void onComplete(int statusCode, String result) {
        // The context must be a BaseActivity or this cast throws.
        if (progressDialog != null && !((BaseActivity) context).isFinishing()) {
            progressDialog.dismiss();
        }

        if (statusCode == HttpURLConnection.HTTP_OK && !StringUtil.isNull(result)) {
            if (result.contains("true")) {
                //删除趣单下的稍看
                List<String> widsList = Arrays.asList(wids.split(","));
                DaoManager.getDao(ScanVideoDao.class).deleteIds(widsList, ScanVideo.class);

                //取消关注后，从排除列表中移除这些趣单
                String excludePids;
                for (Object o : playlists) {
                    // Read again on each pass so an id removed in an earlier pass is not written
                    // back.
                    excludePids = PrefsUtil.getExcludePids();

                    if (!TextUtils.isEmpty(excludePids) && StringUtil.containsId(excludePids, ((PlayList) o).id)) {
                        excludePids = StringUtil.removeId(excludePids, ((PlayList) o).id);
                        PrefsUtil.saveExcludePids(excludePids);
                    }
                }
                // Clears the caller's collection; for unfollowPlaylist this is the one-element
                // list built there. The collection must support clear().
                playlists.clear();

                // Only a KeptBaseActivity host reloads; other contexts just get the toast and
                // callback.
                if (context instanceof KeptBaseActivity) {
                    ((KeptBaseActivity) context).onLoadNext();
                }
                CommonUtil.showToast(context, "取消成功", Toast.LENGTH_SHORT);

                if (callback != null) {
                    callback.onUnfollowed();
                }
            } else {
                CommonUtil.showToast(context, "取消失败", Toast.LENGTH_SHORT);
            }
        } else {
            CommonUtil.showToast(context, "取消失败", Toast.LENGTH_SHORT);
        }
    }
}
