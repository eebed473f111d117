/*
 * Handles the server reply to the request started by PlaylistFollowHelper.followPlaylist. It
 * dismisses the progress dialog unless the activity is finishing, then counts success only for
 * HTTP 200 with a result that StringUtil.isNull does not flag and that contains "true". On success
 * it copies the scanned videos into the playlist, persists it, records its id as excluded and
 * notifies the callback; any other reply shows a failure toast.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.belvilor.android.framework.lib.RequestListener;
import com.belvilor.android.framework.store.dao.PlaylistDao;
import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_zhongchao.ui.BaseActivity;

import java.net.HttpURLConnection;
import java.util.List;

final class FollowPlaylistListener extends RequestListener {
    final Context context;
    final ProgressDialog progressDialog;
    final PlayList playlist;
    final List videos;
    final PlaylistDao playlistDao;
    final PlaylistActionCallback callback;

    FollowPlaylistListener(Context context, ProgressDialog progressDialog, PlayList playlist, List videos, PlaylistDao playlistDao, PlaylistActionCallback playlistActionCallback) {
        this.context = context;
        this.progressDialog = progressDialog;
        this.playlist = playlist;
        this.videos = videos;
        this.playlistDao = playlistDao;
        this.callback = playlistActionCallback;
    }

    @Override
    public void onComplete(int statusCode, String result) {
        // The context must be a BaseActivity; any other Context makes this cast throw. Dismissing
        // is skipped while the activity finishes.
        if (!((BaseActivity) context).isFinishing()) {
            progressDialog.dismiss();
        }

        if (statusCode == HttpURLConnection.HTTP_OK && !StringUtil.isNull(result)) {
            // A substring test: any body that contains the text true anywhere counts as success.
            if (result.contains("true")) {
                // Runs before saveOrUpdate because it sets status 1 and the joined wids on the
                // playlist, and those fields should be in the row that gets saved.
                PlaylistFollowHelper.saveScanVideos(playlist, videos);
                playlistDao.saveOrUpdate(playlist);

                CommonUtil.showToast(context, "关注成功", Toast.LENGTH_SHORT);
                // Has no effect while the flag_switch_pl_down_load preference is true, which is
                // also its default.
                PlaylistFollowHelper.addExcludePid(playlist);

                if (callback != null) {
                    callback.onFollowed();
                }

            } else {
                CommonUtil.showToast(context, "趣单关注失败", Toast.LENGTH_SHORT);
            }
        } else {
            CommonUtil.showToast(context, "趣单关注失败", Toast.LENGTH_SHORT);
        }
    }
}
