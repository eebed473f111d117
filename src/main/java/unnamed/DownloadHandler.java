/*
 * Relays download events, posted as messages, to the task's progress callback on the looper given
 * at construction. Each case does nothing when progressTask is null.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class DownloadHandler extends Handler {
   final AdDownloader task;

    DownloadHandler(AdDownloader task, Looper looper) {
        super(looper);
        this.task = task;
    }

    @Override
    public void handleMessage(Message msg) {
        // what values: 1 start (arg1 passed along with URL and APK path), 2 progress (arg1, arg2),
        // 3 complete, 4 cancel. Any other value is ignored.
        switch (msg.what) {
            case 1:
                if (task.progressTask != null)
                    task.progressTask.onStart(task.advertisement.download_url,
                            task.getApkPath(), msg.arg1);
                break;
            case 2:
                if (task.progressTask != null)
                    task.progressTask.onProgress(msg.arg1, msg.arg2);
                break;
            case 3:
                if (task.progressTask != null)
                    task.progressTask.onComplete(task.getApkPath());
                break;
            case 4:
                if (task.progressTask != null)
                    task.progressTask.onCancel();
                break;
        }
    }
}
