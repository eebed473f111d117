/*
 * Handles the reply to followPlaylistFromActivity's request: it dismisses the progress dialog
 * unless the activity is finishing, and on HTTP 200 with a body containing "true" saves the
 * playlist again and toasts success; otherwise it toasts a retry message. Unlike
 * FollowPlaylistListener it takes no callback and saves no scanned videos.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

import com.belvilor.android.framework.lib.RequestListener;
import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.PlaylistDao;
import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.StringUtil;

import java.net.HttpURLConnection;

final class SimpleFollowPlaylistListener extends RequestListener {
    final ProgressDialog progressDialog;
    final Activity activity;
    final PlayList playlist;

    SimpleFollowPlaylistListener(ProgressDialog progressDialog, Activity context, PlayList playlist) {
        this.progressDialog = progressDialog;
        this.activity = context;
        this.playlist = playlist;
    }

    @Override
    public void onComplete(int statusCode, String result) {
        if (progressDialog != null && !activity.isFinishing()) {
            progressDialog.dismiss();
        }

        if (statusCode == HttpURLConnection.HTTP_OK && !StringUtil.isNull(result)) {
            if (result.contains("true")) {
                // The playlist was already saved with status 1 before the request; this saves the
                // same object again.
                DaoManager.getDao(PlaylistDao.class).saveOrUpdate(playlist);
                CommonUtil.showToast(activity, "关注成功", Toast.LENGTH_SHORT);
            } else {
                // The row saved before the request is left in place on failure.
                CommonUtil.showToast(activity, "关注失败,请重试", Toast.LENGTH_SHORT);
            }
        } else {
            CommonUtil.showToast(activity, "关注失败,请重试", Toast.LENGTH_SHORT);
        }
    }
}
