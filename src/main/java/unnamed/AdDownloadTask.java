/*
 * Downloads one advertisement's file in the background for AdDownLoadService, optionally with a
 * notification. The work runs through an AdDownloader stored on the service as adPreloader. When
 * it ends, a failed ad's id is recorded in the service's id set and the service is asked to
 * preload ads again.
 */
package unnamed;

import android.os.AsyncTask;

import com.belvilor.android.framework.store.model.Advertisement;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_zhongchao.service.AdDownLoadService;

public class AdDownloadTask extends AsyncTask<Void, Void, Boolean> {

    final AdDownLoadService service;

    private Advertisement advertisement;
    public boolean withNotification;

    public AdDownloadTask(AdDownLoadService service, Advertisement advertisement) {
        this.service = service;
        this.advertisement = advertisement;
    }

    public AdDownloadTask(AdDownLoadService service, Advertisement advertisement, boolean withNotification) {
        this.service = service;
        this.advertisement = advertisement;
        this.withNotification = withNotification;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Cancelling before the background step means onPostExecute is never called, so for an ad
        // without a URL no id is recorded and preloadAds is not triggered.
        if (advertisement == null || StringUtil.isNull(advertisement.download_url)) {
            cancel(true);
            return;
        }
    }

    public String getDownloadUrl() {
        return advertisement.download_url;

    }

    public boolean isRunning() {
        if (Status.RUNNING == getStatus()) {
            return true;
        }
        return false;
    }

    protected Boolean runDownload(Void... params) {
        // Each run replaces the service's shared adPreloader with a downloader for this ad.
        service.adPreloader = new AdDownloader(advertisement);
        if (withNotification) {
            service.adPreloader.showNotification();
        }
        return service.adPreloader.download();
    }

    protected void finishDownload(final Boolean result) {
        super.onPostExecute(result);
        // Only a failed download records the ad's id, and it does so before preloadAds runs again.
        if (!result) {
            AdDownLoadService.ensureAdIdSetOf(service);
            AdDownLoadService.getDownloadedAdIds(service).add(advertisement.adid);
        }
        service.preloadAds();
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
