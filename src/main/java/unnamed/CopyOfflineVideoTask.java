/*
 * Puts a saved video into the downloads directory, either by reusing its offline copy when one
 * exists or by queueing a normal download when it does not. The setup work runs in onPreExecute on
 * the thread that calls execute: dropping the matching ZeromVideo row, the optional broadcast, the
 * file check and the toast. Only the file copy runs in the background.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.belvilor.android.framework.Application;
import com.belvilor.android.framework.download.DownloadHelper;
import com.belvilor.android.framework.download.VideoDownloader;
import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.ZeromVideoDao;
import com.belvilor.android.framework.store.model.KeepVideo;
import com.belvilor.android.framework.store.model.ZeromVideo;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.FileHelper;
import com.belvilor.android.framework.utils.NetworkUtil;

/**
 * @ClassName: CopyOfflineVideoTask
 * @Description: 拷贝离线视频任务
 */
class CopyOfflineVideoTask extends AsyncTask<Void, Void, Boolean> {

    private KeepVideo video;
    private Context context;
    private boolean broadcast;
    private boolean isToast;

    public CopyOfflineVideoTask(Context context, KeepVideo video, boolean broadcast, boolean isToast) {
        this.video = video;
        this.context = context;
        this.broadcast = broadcast;
        this.isToast = isToast;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        ZeromVideo zv = DaoManager.getDao(ZeromVideoDao.class).getForEq(ZeromVideo.class, "wid", video.wid);
        if (zv != null) {
            DaoManager.getDao(ZeromVideoDao.class).delete(zv);
        }
        if (broadcast) {
            Intent intent3 = new Intent(VideoDownloader.ACTION_LOCAL_TO_REDUCE);
            intent3.putExtra("video", video);
            Application.getInstance().sendBroadcast(intent3);
        }
        // When downloadOfflineVideo reports no usable offline file, the download is queued and the
        // task is cancelled before its background work starts. doInBackground then does not copy,
        // and onCancelled runs instead of onPostExecute.
        if (!FileHelper.downloadOfflineVideo(video.wid)) {
            //访问不到文件,直接下载
            DownloadHelper.getInstance().download(video);
            if(isToast){
                CommonUtil.showToast(context, NetworkUtil.isWifiAvailable() ? "立即下载" : "现在网络不畅,稍后下载", Toast.LENGTH_SHORT);
            }
            this.cancel(true);
        }else if(isToast){
            CommonUtil.showToast(context, "保存成功", Toast.LENGTH_SHORT);
        }
    }


    @Override
    protected Boolean doInBackground(Void... params) {
        FileHelper.copyVideoFile(FileHelper.getOfflineDir(), FileHelper.getRealDownloadsDir(), video.wid, true);
        // The Boolean result is always null, and no onPostExecute reads it.
        return null;
    }
}
