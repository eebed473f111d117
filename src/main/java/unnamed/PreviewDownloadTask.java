/*
 * Downloads a video's preview clip in the background into the PreVideoView's download directory.
 * On success it points the view at the saved file and starts playback. It cancels itself before
 * the download when there is no video or no preview URL.
 */
package unnamed;

import com.belvilor.android.framework.download.PreviewDownloader;
import com.belvilor.android.framework.image.ImageWorkerAsyncTask;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.utils.FileHelper;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.PreVideoView;

public class PreviewDownloadTask extends ImageWorkerAsyncTask<Void, Integer, Boolean> 
{
private Video video;
private final PreVideoView view;


public PreviewDownloadTask(PreVideoView view, Video video) {
	this.view = view;
	this.video = video;
}

public String getPreviewUrl() {
	return video.preview;
}

public boolean isRunning() {
	// True only while the task is in AsyncTask's RUNNING status, not while pending or finished.
	return getStatus() == Status.RUNNING;
}

@Override
protected void onPreExecute() {
	super.onPreExecute();

	if (video == null || StringUtil.isNull(video.preview)) {
		// Cancelling before the background step marks the task cancelled when there is nothing to
		// download.
		this.cancel(true);
	}
}

@SuppressWarnings("unchecked")
@Override
protected Boolean doInBackground(Void... params) {
	return downloadInBackground(params);
}

protected Boolean downloadInBackground(Void... params) {
	// The downloader's result becomes the task's result and reaches onDownloaded.
	return PreviewDownloader.getInstance().downloadPreview(video, PreVideoView.getDownloadDir(view));
}

protected void onDownloaded(Boolean result) {
	// onPostExecute routes through onDownloaded, so the superclass still gets its post-execute
	// call here.
	super.onPostExecute(result);

	// A false result leaves the view's path and playback unchanged.
	if (result) {
		// The file path is the preview directory followed by the video's wid.
		view.setVideoPath(FileHelper.getPreviewDir() + video.wid);
		PreVideoView.startPlayback(view);
	}
}


@Override
protected void onPostExecute(Boolean result) {
	onDownloaded(result);
}
}
