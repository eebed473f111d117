/*
 * Plays a list of videos in a VideoView, using a local segmented copy when one exists and
 * otherwise resolving online URLs on a single background thread. Player callbacks drive the flow:
 * completion stops and advances, errors fall back from local files to online URLs, then to the
 * next URL, then to the next video. Delayed seeks, timeouts, parsed URLs and stops are posted as
 * messages to a handler. Starts, stops, buffering and failures go to Analytics, and history is
 * saved through the DAOs; running out of videos or losing wifi for an online video closes the
 * floating window.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;

import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.framework.parser.VideoResolu;
import com.belvilor.android.framework.parser.VideoUrlParser;
import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.HisVideoDao;
import com.belvilor.android.framework.store.dao.KeepVideoDao;
import com.belvilor.android.framework.store.dao.OfflineVideoDao;
import com.belvilor.android.framework.store.model.HisVideo;
import com.belvilor.android.framework.store.model.KeepVideo;
import com.belvilor.android.framework.store.model.OfflineVideo;
import com.belvilor.android.framework.store.model.PlayUrl;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.FileHelper;
import com.belvilor.android.framework.utils.LogUtil;
import com.belvilor.android.framework.utils.NetworkUtil;
import com.belvilor.android.vertical_zhongchao.ui.PlayActivity;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.MediaPlayer.OnCompletionListener;
import io.vov.vitamio.MediaPlayer.OnErrorListener;
import io.vov.vitamio.MediaPlayer.OnInfoListener;
import io.vov.vitamio.MediaPlayer.OnPreparedListener;
import io.vov.vitamio.widget.VideoView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 视频播放控制器, 处理Complete, Error并根据当前网络情况选择播放URL
 * 
 */
public class VideoPlaybackController implements OnCompletionListener, OnErrorListener, OnInfoListener, OnPreparedListener {
	//Message Key Codes
	private static final int msgError = 100;
	/**
	 * Message codes posted to the handler; the values only need to stay distinct.
	 */
	private static final int msgOnlineUrl = 101;
	private static final int msgTimeout = 104;
	private static final int msgFirstPrepared = 105;
	private static final int msgSeek = 106;
	private static final int msgBuffered = 107;
	private static final int msgStop = 108;

	VideoView videoView;
	ImageView thumbnail;
	VideoUrlParser urlParser;
	private ExecutorService executor;
	Context context;
	/**
	 * Read in reportStop as a start timestamp in ms; 0 means none, and it is reset to 0 after each
	 * stop.
	 */
	long watchDuration;
	private boolean completed;
	/**
	 * Position of currentVideo in videoList; stays -1 if the started video is not in the list.
	 */
	private int index = -1;
	private List<Video> videoList;
	private Handler handler = new PlayerMessageHandler(this);
	private long pausedDuration;
	Video currentVideo;
	VideoResolu resolu;
	private NetworkChangeReceiver networkReceiver;
	private long bufferStartTime;

	public VideoPlaybackController(Context context, VideoView videoView, ImageView playNextIcon) {
		this.context = context;
		this.thumbnail = playNextIcon;
		this.videoView = videoView;
		init();
		urlParser = new VideoUrlParser();
		// One worker thread, so URL parse tasks run one at a time in submission order.
		executor = Executors.newFixedThreadPool(1);
	}
	
	private void init(){
		videoView.setOnInfoListener(this);
		videoView.setOnErrorListener(this);
		videoView.setOnPreparedListener(this);
		videoView.setOnCompletionListener(this);
	}

	public void registerNetworkReceiver() {
		networkReceiver = new NetworkChangeReceiver(this);
		IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		context.registerReceiver(networkReceiver, filter);
	}

	public void unregisterNetworkReceiver() {
		if(networkReceiver != null){
			context.unregisterReceiver(networkReceiver);
		}
	}

	/**
	 * 播放列表
	 */
	public void playVideoList(List<Video> list, Video v) {
		videoList = list;
		currentVideo = v;
		// When v is missing, index keeps its old value; from -1, playNext moves to element 0.
		if (list.contains(v)) {
			index = list.indexOf(v);
		}
		HisVideo wv = DaoManager.getDao(HisVideoDao.class).getForEq(HisVideo.class, "wid", v.wid);
		loadCurrentVideo();
		// A saved position above 0 is sent as a seek message 300 ms after loading starts.
		if (wv != null && wv.msec > 0) {
			handler.sendMessageDelayed(handler.obtainMessage(msgSeek, wv.msec), 300);
		}
	}

	public void playNext() {
		// At or past the last index the floating window closes instead of advancing.
		if (index >= (videoList.size() - 1)) {
			FloatingVideoManager.close(context);
		} else {
			Analytics.getInstance().event("pn",
					"ctag:" + currentVideo.ctag, "seq:" + currentVideo.sequenceId, "refer:pfloatingl", "wid:" + currentVideo.wid);
			index += 1;
			advanceTo();
		}
	}

	public void playPrevious() {
		// Nothing happens on the first item, before any index is known, or for an empty list.
		if (index < 1 || CommonUtil.isEmpty(videoList)) {
			return;
		}
		Analytics.getInstance().event("pp",
				"ctag:" + currentVideo.ctag, "seq:" + currentVideo.sequenceId, "refer:pfloatingl", "wid:" + currentVideo.wid);
		index -= 1;
		advanceTo();
	}

	public void stop() {
		// Reporting runs first so saveWatchProgress reads the position before playback stops;
		// segments are then cleared and a stop message posted.
		reportStop();
		videoView.stopPlayback();
		videoView.setVideoSegments(null, null);
		handler.sendEmptyMessage(msgStop);
	}

	private void reportStop() {
		// Example: start 1000, now 61000, paused 5000 gives 55000 ms; a zero start stays 0, and a
		// non-positive result is sent as 1.
		watchDuration = watchDuration == 0 ? 0L : System.currentTimeMillis() - watchDuration - pausedDuration;
		Topic topic = currentVideo.getTopic();
		Analytics.getInstance().event("st", "seq:" + currentVideo.sequenceId, "tid:" + (topic == null ? "" : topic.cid),
				"sd:" + (watchDuration > 0 ? watchDuration : 1L), "refer:pfloatingl",
				"ctag:" + currentVideo.ctag, "dd:" + (FileHelper.downloadVideo(currentVideo.wid) ? 1 : 0),
				"wid:" + currentVideo.wid);
		saveWatchProgress();
		pausedDuration = 0;
		watchDuration = 0;
	}

	/**
	 * 已下载的视频, 记录播放到的进度
	 */
	private void saveWatchProgress() {
		if (FileHelper.downloadVideo(currentVideo.wid)) {
			long msec = videoView.getCurrentPosition();
			HisVideo wv = DaoManager.getDao(HisVideoDao.class).getForEq(HisVideo.class, "wid", currentVideo.wid);
			// Positions are stored as whole seconds and only when larger, so 95400 ms raises a max
			// of 80 to 95 but never lowers it.
			if (wv != null && (msec / 1000L) > wv.maxWatchDuration) {
				wv.maxWatchDuration = msec / 1000L;
				DaoManager.getDao(HisVideoDao.class).update(wv);
			}
		}
	}

	/**
	 * record video history
	 */
	private void recordHistory() {
		HisVideo video = new HisVideo(currentVideo);
		video.setLocalWatch(FileHelper.downloadVideo(currentVideo.wid) ? 1 : 0);
		DaoManager.getDao(HisVideoDao.class).save(video);
	}

	private void advanceTo() {
		// Per-video counters reset before the new video loads.
		pausedDuration = 0;
		completed = false;
		currentVideo = videoList.get(index);
		loadCurrentVideo();
	}

	private void loadCurrentVideo() {
		if (currentVideo == null) {
			FloatingVideoManager.close(context);
			return;
		}
		// Each load gets a new sequence id from the clock, which later events for this video send
		// as seq.
		currentVideo.sequenceId = System.currentTimeMillis();
		// Resolution state starts at NORMAL and is replaced on every load, dropping URLs tried for
		// the previous video.
		resolu = new VideoResolu(currentVideo.wid, VideoResolu.Resolu.NORMAL);
		recordHistory();
		if (FileHelper.downloadVideo(currentVideo.wid)) {
			startLocalPlayback();
		} else {
			startOnlinePlayback();
		}
	}

	private void startLocalPlayback() {
		LogUtil.d("---------- startLocalListen:" + currentVideo.wid);
		String tempDir = FileHelper.getVideoExistsDir(currentVideo.wid);
		List<File> list = FileHelper.getVideoSegments(currentVideo.wid, tempDir);
		// Segment files are passed as absolute paths in the order FileHelper returns them.
		String[] path = new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			path[i] = list.get(i).getAbsolutePath();
		}
		videoView.setVideoSegments(path, tempDir);
	}

	private void startOnlinePlayback() {
		LogUtil.d("---------- startDownloadListen:" + currentVideo.wid);
		// Online playback needs wifi; without it the floating window closes.
		if(!NetworkUtil.isWifiAvailable()){
			FloatingVideoManager.close(context);
			return;
		}
		startRemotePlayback();
	}

	private void startRemotePlayback() {
		if(NetworkUtil.isWifiAvailable()){
			// A timeout message is queued for 5 s; onPrepared and an empty URL result remove it.
			handler.sendEmptyMessageDelayed(msgTimeout, 5000);
		}
		fetchPlayUrl(false);
	}

	/**
	 * try next play url.
	 */
	final void tryNextUrl() {
		if (!CommonUtil.isEmpty(currentVideo.getUrls())) {
			// Picks the first URL after resolu.index and parses it with forcePlay; when none is
			// left the loop ends without action, and an empty URL list skips to the next video.
			for (int i = 0; i < currentVideo.getUrls().size(); i++) {
				if (i > resolu.index) {
					resolu.index = i;
					resolu.playUrl = (PlayUrl) currentVideo.getUrls().get(i);
					fetchPlayUrl(true);
					break;
				}
			}
		} else {
			playNext();
		}
	}

	private void fetchPlayUrl(boolean forcePlay) {
		executor.execute(new ParseTask(this, forcePlay));
	}

	final void sendOnlineUrl() {
		// No parsed URLs cancels the timeout and skips to the next video; otherwise the list goes
		// to the handler under the key online_url.
		if (CommonUtil.isEmpty(resolu.urls)) {
			handler.removeMessages(msgTimeout);
			playNext();
		} else {
			LogUtil.d("------online url: " + TextUtils.join(";", resolu.urls));
			Message msg = new Message();
			Bundle b = new Bundle();
			b.putStringArrayList("online_url", (ArrayList<String>)resolu.urls);
			msg.setData(b);
			msg.what = msgOnlineUrl;
			handler.sendMessage(msg);
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// Speed is reset to 1.0 on every prepare, and the pending timeout is cancelled.
		mp.setPlaybackSpeed(1.0f);
		handler.removeMessages(msgTimeout);
		handler.sendEmptyMessage(msgBuffered);
		if (pausedDuration == 0) {
			handler.sendEmptyMessage(msgFirstPrepared);
			Topic topic = currentVideo.getTopic();
			// The host field is empty when resolu.playUrl is null.
			Analytics.getInstance().event("stp", "wid:" + currentVideo.wid,
					"tid:" + (topic == null ? "" : topic.cid), "refer:pfloatingl",
					"dd:" + (FileHelper.downloadVideo(currentVideo.wid) ? 1 : 0),
					"h:" + (resolu.playUrl == null ? "" : CommonUtil.getUrlHost(resolu.playUrl.url)),
					"ft:" + resolu.resoluType, "ctag:" + currentVideo.ctag, "seq:" + currentVideo.sequenceId);
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Completion stops and reports the current video, then advances; after the last item
		// playNext closes the window.
		completed = true;
		stop();
		playNext();
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// A local copy that fails to play is dropped: online playback starts, and the files and
		// DAO status in either the downloads or the offline store are reset.
		if (FileHelper.downloadVideo(currentVideo.wid)) {
			startOnlinePlayback();
			//本地已下完的视频但无法播放, 直接删除
			if(FileHelper.downloadRealDownVideo(currentVideo.wid)){
				KeepVideo d = DaoManager.getDao(KeepVideoDao.class).getForEq(KeepVideo.class, "wid", currentVideo.wid);
				if(d != null) {
					d.keepDownload = 2;
					d.downloadStatus = 0;
					DaoManager.getDao(KeepVideoDao.class).update(d);
				}
				FileHelper.deleteVideoForDir(currentVideo.wid, FileHelper.getRealDownloadsDir());
			}else{
				FileHelper.deleteVideoForDir(currentVideo.wid, FileHelper.getOfflineDir());
				OfflineVideo d = DaoManager.getDao(OfflineVideoDao.class).
						getForEq(OfflineVideo.class, "wid", currentVideo.wid);
				if(d != null) {
					d.downloadStatus = 0;
					DaoManager.getDao(OfflineVideoDao.class).update(d);
				}
			}
		} else if (!NetworkUtil.isConnected(context) || resolu.playUrl == null
				|| (resolu.index + 1) >= currentVideo.getUrls().size()) {
			// Gives up on this video when offline, when no URL was chosen, or when no later URL
			// remains; otherwise the next URL is tried.
			handler.sendEmptyMessage(msgError);
			Analytics.getInstance().event("pvf", "wid:" + currentVideo.wid, 
					"what:" + what, "extra:" + extra, "ctag:" + currentVideo.ctag, "seq:" + currentVideo.sequenceId);
			playNext();
		} else {
			tryNextUrl();
		}
		// Returning true marks every error as handled by this listener.
		return true;
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		switch (what) {
		case MediaPlayer.MEDIA_INFO_BUFFERING_START:
			// The buffering start time feeds the tm field; a start at 1000 and end at 3500 report
			// 2500 ms.
			bufferStartTime = System.currentTimeMillis();
			if (videoView.isPlaying()) {
				videoView.pause();
			}
			break;
		case MediaPlayer.MEDIA_INFO_BUFFERING_END:
			videoView.start();
			Analytics.getInstance().event("pli",
					"ctag:" + currentVideo.ctag, "seq:" + currentVideo.sequenceId, "wid:" + currentVideo.wid,
					"tm:" + (System.currentTimeMillis() - bufferStartTime),
					"h:" + (resolu.playUrl == null ? "" : CommonUtil.getUrlHost(resolu.playUrl.url)));
			break;
		}
		return true;
	}

	/**
	 * 打开视频播放页面
	 */
	public void openPlayActivity(){
		// Hands the current video, index and position to the full play screen, then closes the
		// floating window.
		PlayActivity.startPlayActivityPos(context, currentVideo, index, "pfloatingl", videoView.getCurrentPosition());
		FloatingVideoManager.close(context);
	}

	/**
	 * 没有WiFi时停止播放未下载的视频, 关闭悬浮窗
	 */
	static class NetworkChangeReceiver extends BroadcastReceiver {
		final VideoPlaybackController controller;

		NetworkChangeReceiver(VideoPlaybackController controller) {
			this.controller = controller;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// Losing wifi stops only videos without a local copy; local ones keep playing.
			if (!NetworkUtil.isWifiAvailable()) {
				if (!FileHelper.downloadVideo(controller.currentVideo.wid)) {
					controller.stop();
					FloatingVideoManager.close(controller.context);
				}
			}
		}
	}
}
