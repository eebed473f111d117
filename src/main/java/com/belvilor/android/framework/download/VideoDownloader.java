/*
 * Downloads videos one at a time on a single-thread executor, trying each of a video's play URLs
 * in turn. Each URL resolves to a list of segment URLs, which are fetched over HTTP with Range
 * resume. Resume uses `.downloading` files plus a stored DownloadSplitter record. Progress and
 * results go out through an optional Handler as message codes 0–3, and through app-wide
 * broadcasts. On success the segments are copied into a per-type directory; on failure the stored
 * video's retry count is raised.
 */
package com.belvilor.android.framework.download;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.belvilor.android.framework.Application;
import com.belvilor.android.framework.Config;
import com.belvilor.android.framework.ServiceManager;
import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.framework.parser.VideoResolu;
import com.belvilor.android.framework.parser.VideoResolu.Resolu;
import com.belvilor.android.framework.parser.VideoUrlParser;
import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.DownloadSplitterDao;
import com.belvilor.android.framework.store.dao.KeepVideoDao;
import com.belvilor.android.framework.store.dao.ZeromVideoDao;
import com.belvilor.android.framework.store.model.DownloadSplitter;
import com.belvilor.android.framework.store.model.DownloadableVideo;
import com.belvilor.android.framework.store.model.KeepVideo;
import com.belvilor.android.framework.store.model.PlayUrl;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.store.model.ZeromVideo;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.FileHelper;
import com.belvilor.android.framework.utils.LogUtil;
import com.belvilor.android.framework.utils.NetworkUtil;
import com.belvilor.android.framework.utils.PrefsUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

public class VideoDownloader {

	public static final String ACTION_DOWNLOADED = Config.CLIENT_TAG + "action_video_downloaded";
	
	public static final String ACTION_LOCAL_TO_ADD = Config.CLIENT_TAG + "action_change_local_add";
	
	public static final String ACTION_LOCAL_TO_REDUCE = Config.CLIENT_TAG + "action_change_local_reduce";

	/**
	 * Segment files shorter than this (102400 bytes) are never accepted as complete; they are
	 * deleted and treated as failures.
	 */
	private static final int VIDEO_FILE_100KB = 100 * 1024;

	public static final int BUFFER_SIZE = 4096;

	public static final String EXTRA_VIDEO = "waqu_extra_video";

	/**
	 * Created lazily by the synchronized getInstance, so every caller shares one executor, parser,
	 * handler and running task.
	 */
	private static VideoDownloader singleton;

	public static final String FLAG_DOWNLOAD_RESOLU = "flag_download_resolu";
	private Handler mHandler;

	private ExecutorService executorService;

	private VideoUrlParser urlParser;

	/**
	 * Holds only the most recently submitted task, which may still be queued; a newer
	 * downloadVideo call overwrites it.
	 */
	private Task mTask;

	/**
	 * Set by Task.run on the executor thread and read by stop on another thread, hence volatile;
	 * it points to the task that actually started.
	 */
	private volatile Task mRunningTask;

	private VideoDownloader() {
		urlParser = new VideoUrlParser();
		// One thread means queued downloads run strictly in submission order, never in parallel.
		executorService = Executors.newFixedThreadPool(1);
	}

	public static synchronized VideoDownloader getInstance() {
		if (singleton == null) {
			singleton = new VideoDownloader();
		}
		return singleton;
	}
	
	/**
	 * Cancels the latest and running tasks, then shuts the pool down; downloadVideo rebuilds the
	 * pool if called afterwards.
	 */
	public void stop(){
		if(mTask != null){
			mTask.cancel(true);
		}
		if(mRunningTask != null){
			mRunningTask.cancel(true);
		}
		executorService.shutdown();
		// shutdownNow returns tasks that never started; cancelling them also flags their callables
		// and shuts down their HTTP clients.
		for (Runnable r : executorService.shutdownNow()) {
			if (r instanceof Task) {
				((Task) r).cancel(true);
			}
		}
	}

	/**
	 * Skips the network when FileHelper reports the wid and its existing directory differs from
	 * the target for the video's type; the file is then copied and stored with downloadStatus 3.
	 * Otherwise, including when both directories match, a download task is queued.
	 */
	public void downloadVideo(DownloadableVideo video) {
		if (FileHelper.downloadVideo(video.wid)) {
			String existsPath = FileHelper.getVideoExistsDir(video.wid);
			String targetPath = "";
			if (video instanceof ZeromVideo) {
				targetPath = FileHelper.getOfflineDir();
			}else if(video instanceof KeepVideo){
				targetPath = FileHelper.getRealDownloadsDir();
			}
			if (!TextUtils.isEmpty(targetPath) && !TextUtils.isEmpty(existsPath) && !targetPath.equals(existsPath)) {
				copyExistsVideo(existsPath, targetPath, video.wid, false);
				video.downloadStatus = 3;
				if (video instanceof ZeromVideo) {
					DaoManager.getDao(ZeromVideoDao.class).update((ZeromVideo) video);
				} else if (video instanceof KeepVideo) {
					DaoManager.getDao(KeepVideoDao.class).update((KeepVideo) video);
				}
				return;
			}
		}
		if (executorService.isShutdown()) {
			executorService = Executors.newFixedThreadPool(1);
		}

		mTask = new Task(new DownloadCallable(video));
		executorService.execute(mTask);
	}

	private void notifyDownloaded(Video video) {
		Intent intent = new Intent(ACTION_DOWNLOADED);
		intent.putExtra(EXTRA_VIDEO, video);
		Application.getInstance().sendBroadcast(intent);
	}

	private void copyExistsVideo(String existsPath, String targetPath, String wid, boolean del) {
		FileHelper.copyVideoFile(existsPath, targetPath, wid, del);
	}

	/**
	 * Type code added to analytics events; any other subtype gets an empty string.
	 */
	private String generalType(Video video){
		return video instanceof ZeromVideo ? "z" : video instanceof KeepVideo ? "d" : "";
	}
	
	/**
	 * The stored preference, upper-cased, must name a Resolu constant; otherwise valueOf throws
	 * IllegalArgumentException.
	 */
	private Resolu getDownloadResolu() {
		String resoluStr = PrefsUtil.getStringPrefs(FLAG_DOWNLOAD_RESOLU, Resolu.SUPER.toString());
		return Resolu.valueOf(resoluStr.toUpperCase());
	}

	/**
	 * Success sets status 3, records the update time, moves the segments from the downloading
	 * directory and posts code 2 with the file size. Failure posts code 3 and bumps the stored
	 * copy's tryCount, unless the stored status is 2. Both paths end with the ACTION_DOWNLOADED
	 * broadcast.
	 */
	private void endDownload(boolean isSuccess, DownloadableVideo video) {
		if (isSuccess) {
			LogUtil.d("---------download.successAll " + video.wid);
			String targetPath = "";
			video.setUpdateTime(System.currentTimeMillis());
			if (video instanceof ZeromVideo) {
				targetPath = FileHelper.getOfflineDir();
				video.downloadStatus = 3;
				DaoManager.getDao(ZeromVideoDao.class).update((ZeromVideo) video);
			} else if (video instanceof KeepVideo) {
				targetPath = FileHelper.getRealDownloadsDir();
				video.downloadStatus = 3;
				DaoManager.getDao(KeepVideoDao.class).update((KeepVideo) video);
			}
			// A video that is neither type has no target directory, so even a successful download
			// is reported with failure code 3 and no files are moved.
			if (TextUtils.isEmpty(targetPath)) {
				notifyObservers(video, 3, -1L, -1L);
				return;
			} else {
				//预计删除时间
				VideoExpireder.getInstance().checkOfflineVideo(video);
				// The final true argument is passed through to FileHelper.copyVideoFile for this
				// move out of the downloading directory; the earlier copy in downloadVideo passes
				// false.
				copyExistsVideo(FileHelper.getDownloadingDir(), targetPath, video.wid, true);
				// 下载完，下载预览图
				PreviewDownloader.getInstance().downloadPreview(video);
				notifyObservers(video, 2, -1L, video.fileSize);
				Intent intent = new Intent();
				intent.setAction(ACTION_LOCAL_TO_ADD);
				intent.putExtra(EXTRA_VIDEO, video);
				Application.getInstance().sendBroadcast(intent);
			}
		} else {
			notifyObservers(video, 3, -1L, -1L);
			if (video instanceof ZeromVideo) {
				ZeromVideo zv = DaoManager.getDao(ZeromVideoDao.class).getForEq(ZeromVideo.class, "wid", video.wid);
				// The failure update works on a fresh database copy, so fields changed in memory
				// during the attempt are not written; a stored status of 2 is left untouched.
				if(zv.downloadStatus != 2){
					zv.scaned = -1;
					zv.tryCount = zv.tryCount + 1;
					zv.downloadStatus = 4;
					DaoManager.getDao(ZeromVideoDao.class).update(zv);
				}
			} else if (video instanceof KeepVideo) {
				KeepVideo kv = DaoManager.getDao(KeepVideoDao.class).getForEq(KeepVideo.class, "wid", video.wid);
				if(kv.downloadStatus != 2){
					kv.downloadStatus = 4;
					kv.tryCount = kv.tryCount + 1;
					DaoManager.getDao(KeepVideoDao.class).update(kv);
				}
			}
			
		}
		// Also sent after an early return from the success path, except the branch with no target
		// directory.
		notifyDownloaded(video);
	}

	public void setHandler(Handler handler) {
		mHandler = handler;
	}

	private void notifyObservers(DownloadableVideo video, int flag, long downloadSize, long fileSize) {
		if (mHandler != null) {
			// Sizes are sent in thousands of bytes and cast to int; for example, 2,500,000 becomes
			// arg1 2500, and the -1 placeholder becomes 0.
			mHandler.sendMessage(mHandler.obtainMessage(flag, (int) (downloadSize / 1000), (int) (fileSize / 1000), video));
		}
	}

	/**
	 * One record per wid and segment index, keyed also by play URL and resolution type;
	 * startDownloadSegments later compares resoluType to decide whether a partial file may be
	 * resumed.
	 */
	private void updateSplitter(Video video, long len, VideoResolu vr, int index) {
		DownloadSplitter ds = new DownloadSplitter(video.wid, vr.playUrl.url, index, vr.resoluType);
		ds.downLength = len;
		ds.fileSize = video.fileSize;
		ds.updateTime = System.currentTimeMillis();
		DaoManager.getDao(DownloadSplitterDao.class).saveOrUpdate(ds);
	}

	/**
	 * FutureTask wrapper that publishes itself as the running task and forwards cancel and
	 * completion to the DownloadCallable, so the HTTP client is shut down in both cases.
	 */
	private class Task extends FutureTask<Boolean>{

		private DownloadCallable callable;

		public Task(Callable<Boolean> callable) {
			super(callable);
			this.callable = (DownloadCallable) callable;
		}

		@Override
		public void run() {
			mRunningTask = this;
			super.run();
		}

		@Override
		protected void done() {
			if (callable != null) {
				callable.done();
			}
			super.done();
		}

		@Override
		public boolean cancel(boolean mayInterruptIfRunning) {
			if(callable != null){
				callable.cancel();
			}
			// Flagging the callable before super.cancel lets the read loop and progress timer see
			// isCanceled even if the thread ignores the interrupt.
			return super.cancel(mayInterruptIfRunning);
		}
	}
	
	private class DownloadCallable implements Callable<Boolean> {

		private DownloadableVideo video;

		private HttpClient client;

		/**
		 * Written by cancel on another thread and polled by the read loop and timer thread without
		 * synchronization.
		 */
		private boolean isCanceled;

		public DownloadCallable(DownloadableVideo video) {
			this.video = video;
			client = ServiceManager.getNetworkService().getHttpClient();
		}

		public void cancel(){
			isCanceled = true;
			// Shutting down the connection manager makes a blocked read fail with an IOException,
			// which ends the transfer.
			client.getConnectionManager().shutdown();
		}

		public void done(){
			client.getConnectionManager().shutdown();
		}

		@Override
		public Boolean call() {
			// Keep videos reuse their event sequence; others get the current time, so all
			// analytics events from this run share one id.
			video.sequenceId = video instanceof KeepVideo ? ((KeepVideo)video).seqEvent : System.currentTimeMillis();
			notifyObservers(video, 0, -1L, -1L);
			Resolu resolu = getDownloadResolu();
			if(video instanceof KeepVideo){
				Analytics.getInstance().event("dvs", "wid:" + video.wid, 
						"ctag:" + video.ctag, "seq:" + video.sequenceId, 
						"ru:" + resolu.toString(), "dt:" + generalType(video),
						"d:" + video.duration * 1000L);
			}
			// Without a connection or any play URL, the attempt fails at once; finfo distinguishes
			// a missing URL list ("url_error") from no network ("none").
			if (NetworkUtil.isConnected(Application.getInstance()) && !CommonUtil.isEmpty(video.getUrls())) {
				if(video instanceof KeepVideo){
					Analytics.getInstance().event("dstep", "wid:" + video.wid, "seq:" + video.sequenceId
							, "ctag:" + video.ctag, "step:1", "dt:" + generalType(video));
				}
				
				VideoResolu videoUrl = new VideoResolu(video.wid, resolu);
				urlParser.parse(video, videoUrl, false);
				if (!CommonUtil.isEmpty(videoUrl.urls)) {
					LogUtil.d("----download.size " + videoUrl.urls.size() + " wid: " + video.wid);
					// Reset so the first successful segment response recomputes the estimate at
					// the fileSize check in download.
					video.fileSize = 0;
					boolean result;
					// Each pass downloads every segment of the current URL. If one fails without
					// cancellation, the next play URL after videoUrl.index is parsed. For example,
					// with two URLs, failing index 0 moves to index 1; failing index 1 finds no
					// later entry, so urls stays null and the loop ends with "all_fail".
					do{
						// 开始下载
						result = download(videoUrl);
						if (result) {
							Analytics.getInstance().event("dve", "wid:" + video.wid, 
									"ctag:" + video.ctag, "seq:" + video.sequenceId, "r:1", 
									"ft:" + videoUrl.resoluType, "h:" + (videoUrl.playUrl == null ? "" : CommonUtil.getUrlHost(videoUrl.playUrl.url))
									, "d:" + video.duration * 1000L, "dt:" + generalType(video) , "fstep:2","ru:"+resolu.toString());
							endDownload(true, video);
							return true;
						}else if(isCanceled){
							Analytics.getInstance().event("dve", "wid:" + video.wid, 
									"ctag:" + video.ctag, "seq:" + video.sequenceId, "r:0", 
									"ft:" + videoUrl.resoluType, "h:" + (videoUrl.playUrl == null ? "" : CommonUtil.getUrlHost(videoUrl.playUrl.url))
									, "d:" + video.duration * 1000L, "dt:" + generalType(video) , "fstep:2","ru:"+resolu.toString(),"finfo:"+(NetworkUtil.isWifiAvailable()? "user_stop" : "net_miss"));
							endDownload(false, video);
							return false;
						}else{
							videoUrl.urls = null;
							for (int i = 0; i < video.getUrls().size(); i++) {
								if (i > videoUrl.index) {
									videoUrl.index = i;
									videoUrl.playUrl = (PlayUrl) video.getUrls().get(i);
									urlParser.parseByType(video, videoUrl, false);
									break;
								}
							}
						}
					}while(!CommonUtil.isEmpty(videoUrl.urls));
					
					Analytics.getInstance().event("dve", "wid:" + video.wid, "ctag:" + video.ctag, 
							"seq:" + video.sequenceId, "r:0", "d:" + video.duration * 1000L, "dt:" + generalType(video)
							, "fstep:1","ru:"+resolu.toString(), "finfo:all_fail");
					endDownload(false, video);
					return false;
				} else {
					Analytics.getInstance().event("dve", "wid:" + video.wid, "ctag:" + video.ctag, 
							"seq:" + video.sequenceId, "r:0", "d:" + video.duration * 1000L, "dt:" + generalType(video)
							, "fstep:1","ru:"+resolu.toString(),"finfo:all_fail");
					endDownload(false, video);
				}
			} else {
				Analytics.getInstance().event("dve", "wid:" + video.wid, "ctag:" + video.ctag, 
						"seq:" + video.sequenceId, "r:0", "d:" + video.duration * 1000L, "dt:" + generalType(video)
						, "fstep:0","ru:"+resolu.toString(),"finfo:" + (CommonUtil.isEmpty(video.getUrls()) ? "url_error" : "none"));
				endDownload(false, video);
			}
			return false;
		}

		/**
		 * Segments are fetched in order and the first failure stops the rest; already finished
		 * segment files stay on disk for reuse next time.
		 */
		private boolean download(VideoResolu videoUrl) {
			boolean result = false;
			for (int i = 0; i < videoUrl.urls.size(); i++) {
				if (!startDownloadSegments(videoUrl.urls.get(i), i, videoUrl)) {
					result = false;
					break;
				}
				// Success is set only after the last segment succeeds, so an empty url list
				// returns false.
				if (i == videoUrl.urls.size() - 1) {
					result = true;
				}
			}
			if (result) {
				for (int i = 0; i < videoUrl.urls.size(); i++) {
					//清除该视频的断点列表数据
					DownloadSplitter ds = DaoManager.getDao(DownloadSplitterDao.class).getDSForPos(video.wid, i);
					if (ds != null) {
						DaoManager.getDao(DownloadSplitterDao.class).delete(ds);
					}
				}
			}

			return result;
		}

		// false : failed , true : success
		private boolean startDownloadSegments(String url, int index, VideoResolu vr) {
			boolean successAll;
			// Marks the video as downloading (status 1) in the database before every segment.
			video.downloadStatus = 1;
			if(video instanceof KeepVideo){
				DaoManager.getDao(KeepVideoDao.class).update((KeepVideo)video);
			}else if(video instanceof ZeromVideo){
				DaoManager.getDao(ZeromVideoDao.class).update((ZeromVideo)video);
			}

			long seek = 0;

			// 检查文件是否完全下载好
			String dentryPath = FileHelper.getDownloadingDir() + video.wid + "." + index;
			File dentry = new File(dentryPath);
			// splitter
			DownloadSplitter ds = DaoManager.getDao(DownloadSplitterDao.class).getDSForPos(video.wid, index);
			// A finished segment file is reused only when a splitter record exists, its resoluType
			// matches the current one and is not 8, and the file exceeds 100KB. Otherwise the
			// stale file, and its record when the resolution differs, are removed.
			if (dentry.exists() && ds != null && ds.resoluType == vr.resoluType && ds.resoluType != 8) {
				if(dentry.length() > VIDEO_FILE_100KB){
					// 该文件已经下载好了
					long size = FileHelper.getVideoLength(video.wid, FileHelper.getDownloadingDir());
					notifyObservers(video, 1, size, ds.fileSize);
					return true;
				}else{
					dentry.delete();
				}
			} else if (dentry.exists()) {
				dentry.delete();
				if (ds != null) {
					DaoManager.getDao(DownloadSplitterDao.class).delete(ds);
				}
			}
			// Final name the partial file is renamed to on success, which the completed-segment
			// check above recognizes on the next run.
			File downloadedFile = dentry;
			// 指向.downloading文件
			dentryPath = dentryPath + ".downloading";
			dentry = new File(dentryPath);
			// splitter
			if (dentry.exists() && ds != null && ds.resoluType == vr.resoluType && ds.resoluType != 8) {
				seek = dentry.length();
				long size = FileHelper.getVideoLength(video.wid, FileHelper.getDownloadingDir());
				notifyObservers(video, 1, size, ds.fileSize);
				LogUtil.i("------------download splitter: " + video.wid + ", url: " + url);
			} else if (dentry.exists()) {
				dentry.delete();
				if (ds != null) {
					DaoManager.getDao(DownloadSplitterDao.class).delete(ds);
				}
			}
			LogUtil.i("------------StartDownload wid: " + video.wid + ", url: " + url);
			// A failed transfer keeps the .downloading file and its splitter record so a later
			// attempt can resume from them.
			if (download(url, dentry, seek, vr, index)) {
				if (dentry.exists()) {
					dentry.renameTo(downloadedFile);
				}
				LogUtil.i("------------downloaded, wid: " + video.wid + " url: " + url);
				successAll = true;
			} else {
				LogUtil.d("------------download failed, wid: " + video.wid + " url: " + url);
				successAll = false;
			}

			return successAll;
		}

		// false : failed , true : success
		private boolean download(String videoUrl, File destFile, long seek, VideoResolu vr, int index) {
			boolean result = true;
			int bytesCopied = 0;
			HttpGet httpGet = null;
			RandomAccessFile raf = null;
			BufferedInputStream bis = null;
			Timer timer = new Timer();
			try {
				httpGet = new HttpGet(videoUrl);
				httpGet.addHeader("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8");
				httpGet.addHeader("Accept-Encoding", "gzip,deflate,sdch");
				httpGet.addHeader("Accept-Language", "zh-CN,zh;q=0.8");
				httpGet.addHeader("Connection", "keep-alive");
				// Open-ended range from the resume offset; with seek 524288 the header reads
				// "bytes=524288-".
				httpGet.addHeader("Range", "bytes=" + (seek) + "-");
				// The User-Agent header is omitted only when the play URL contains one particular
				// host.
				if (!vr.playUrl.url.contains("tudou.com")) {
					httpGet.addHeader("User-Agent", "Mozilla/5.0 (Linux; Android 4.1; Galaxy Nexus Build/JRN84D) AppleWebKit/535.19 (KHTML, like Gecko) Chrome/18.0.1025.166 Mobile Safari/535.19");
				}
				HttpResponse httpResponse = client.execute(httpGet);
				String statusCode = String.valueOf(httpResponse.getStatusLine().getStatusCode());
				if(video instanceof KeepVideo){
					Analytics.getInstance().event("dfetch", "wid:" + video.wid, "seq:" + video.sequenceId
							, "ctag:" + video.ctag, "ft:" +vr.resoluType, "pd:d", "ru:"
							+vr.resolu.toString(), "index:" +vr.index,"finfo:"+statusCode, "r:"+(statusCode.startsWith("2") ? "1":"0"));
				}
				
				// Any 2xx is accepted, so both a full 200 and a partial 206 reply are written.
				if (statusCode.startsWith("2")) {
					HttpEntity entity = httpResponse.getEntity();
					long filesize = entity.getContentLength();
					InputStream input = entity.getContent();
					bis = new BufferedInputStream(input);
					// Estimated from the first response as segment length times segment count; for
					// example, 1,000,000 bytes × 4 segments gives 4,000,000. A resumed request
					// reports only the remaining length, so the estimate can be low.
					if (video.fileSize <= 0) {
						video.fileSize = filesize * vr.urls.size();
					}
					// A 200 reply to a ranged request carries the whole body, so writing restarts
					// at offset 0 instead of appending after old data.
					if (seek > 0 && httpResponse.getStatusLine().getStatusCode() == 200) {
						seek = 0;
					}
					// Mode "rwd" writes file content synchronously to storage on every write.
					raf = new RandomAccessFile(destFile, "rwd");
					raf.seek(seek);
					byte[] buffer = new byte[BUFFER_SIZE];
					int len = 0;
					// 定时任务
					timer.schedule(new TimerTask(){
						@Override
						public void run() {
							if (isCanceled) {
								cancel();
								return;
							}
							notifyObservers(video, 1, FileHelper.getVideoLength(video.wid,
									FileHelper.getDownloadingDir()), video.fileSize);
						}
					}, 1000, 1000);
					// The cancel flag is checked only between reads, so a blocked read ends
					// through the client shutdown instead.
					while ((len = bis.read(buffer)) != -1 && !isCanceled) {
						bytesCopied = bytesCopied + len;
						raf.write(buffer, 0, len);
						// Stores the bytes copied by this request alone, not counting the resume
						// offset.
						updateSplitter(video, bytesCopied, vr, index);
					}
				}else{
					result = false;
					return result;
				}
			} catch (IOException e) {
				result = false;
				LogUtil.d("Download failed, message: " + e.getMessage());
			}finally{
				try {
					// The progress timer is stopped first so no progress message follows the end
					// of the transfer.
					timer.cancel();
					timer.purge();
					if (bis != null) {
						bis.close();
					}
					if (raf != null) {
						raf.close();
					}
				} catch (IOException e) {
					LogUtil.e(e);
					result = false;
				}
			}
			// Applies to any result, including a resumed file, so a 80,000-byte file is deleted
			// and the segment fails.
			if(destFile.exists() && destFile.length() < VIDEO_FILE_100KB){
				result = false;
				destFile.delete();
			}
			//用户主动取消
			if(result && isCanceled){
				result = false;
			}
			return result;
		}
	}
}
