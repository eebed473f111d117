/*
 * Downloads an advertisement's video in the background for AdDownLoadService, on Wi-Fi only. A
 * successful download hands the ad to the service's downloadApkAd. A failure records the ad id in
 * the service's id set and calls preloadAds instead.
 */
package unnamed;

import android.os.AsyncTask;

import com.belvilor.android.framework.store.model.Advertisement;
import com.belvilor.android.framework.utils.NetworkUtil;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_zhongchao.service.AdDownLoadService;

public class VideoDownloadTask extends AsyncTask<Void, Void, Boolean> {

    final AdDownLoadService service;
    private Advertisement advertisement;

    public VideoDownloadTask(AdDownLoadService service, Advertisement advertisement) {
        this.service = service;
        this.advertisement = advertisement;
    }

    public String getVideoUrl() {
        return advertisement.video;

    }

    public boolean isRunning() {
        if (Status.RUNNING == getStatus()) {
            return true;
        }
        return false;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Off Wi-Fi, it asks the service to stop all downloads. On Wi-Fi, an ad with no video URL
        // is cancelled before the background step, so finishDownload never runs for it.
        if (!NetworkUtil.isWifiAvailable()) {
            // 仅wifi下可下载视频广告
            service.stopAllDownloads();
        } else {
            if (advertisement == null || StringUtil.isNull(advertisement.video)) {
                cancel(true);
                return;
            }
        }
    }

    protected Boolean runDownload(Void... params) {
        // Uses the shared AdDownloader2 instance and passes no progress listener.
        return AdDownloader2.getInstance().downloadWithProgress(advertisement, null);
    }

    protected void finishDownload(final Boolean result) {
        super.onPostExecute(result);
        if (result) {
            service.downloadApkAd(advertisement);
        } else {
            AdDownLoadService.ensureAdIdSetOf(service);
            AdDownLoadService.getDownloadedAdIds(service).add(advertisement.adid);
            service.preloadAds();
        }
        cancel(true);
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return runDownload(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        finishDownload(result);
    }
}
