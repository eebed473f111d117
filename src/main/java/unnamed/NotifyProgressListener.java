package unnamed;

import android.text.TextUtils;

import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.WaquApplication;

class NotifyProgressListener implements DownloadListener2 {

    final AdDownloader task;

    NotifyProgressListener(AdDownloader task) {
        this.task = task;
    }

    @Override
    public void onStart(String app, String filePath, int size) {
        task.notification.contentView.setProgressBar(R.id.notification_pro, 100, 0, false);
    }

    @Override
    public void onProgress(int total, int current) {
        int progress = total == 0 ? 1 : total;
        progress = (current * 100) / progress;
        task.notification.contentView.setProgressBar(R.id.notification_pro, 100, progress, false);
        task.notificationManager.notify(task.notificationId, task.notification);
    }


    @Override
    public void onComplete(String file) {
        task.notification.contentView.setProgressBar(R.id.notification_pro, 100, 100, false);
        task.notificationManager.notify(task.notificationId, task.notification);
        ApkInstaller.installApk(WaquApplication.getApp(), file);
        task.notificationManager.cancel(task.notificationId);
        AdDownloader.taskMap.remove((Integer)task.notificationId);

        // 广告统计信息
        if (!TextUtils.isEmpty(task.advertisement.adid)) {
            Analytics.getInstance().event(
                    "addls", "adid:"
                            + task.advertisement.adid, "pkg:"
                            + task.advertisement.download_pkgname, "seq:"
                            + task.advertisement.seq);
        }
    }

    @Override
    public void onCancel() {
        AdDownloader.taskMap.remove((Integer)task.notificationId);
    }

}
