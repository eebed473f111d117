package com.belvilor.android.vertical_zhongchao.ui.extendviews;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.belvilor.android.framework.download.PreviewDownloader;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.utils.LogUtil;
import com.belvilor.android.framework.utils.PrefsUtil;

import unnamed.PreVideoCompletionListener;
import unnamed.PreVideoErrorListener;
import unnamed.PreVideoPreparedListener;
import unnamed.PreviewDownloadTask;

/**
 * 列表卡片里的视频预览: 先下载预览文件, 再静音(按设置)播放
 */
public class PreVideoView extends SurfaceView implements SurfaceHolder.Callback {

	private MediaPlayer mediaPlayer;
	private String path;
	private boolean surfaceReady;
	private boolean mute = PrefsUtil.getBooleanPrefs("flag_pre_view_mute", true);
	private PreviewDownloadTask downloadTask;
	private PreviewDownloader.OnRreviewDownloadProgress progressListener;
	private MediaPlayer.OnPreparedListener preparedListener;
	private MediaPlayer.OnCompletionListener completionListener;
	private MediaPlayer.OnErrorListener errorListener;

	public PreVideoView(Context context) {
		super(context);
		getHolder().addCallback(this);
	}

	// 供 PreVideo*Listener 与 PreviewDownloadTask 使用
	public static MediaPlayer.OnPreparedListener getPreparedListener(PreVideoView v) {
		return v.preparedListener;
	}

	public static MediaPlayer.OnCompletionListener getCompletionListener(PreVideoView v) {
		return v.completionListener;
	}

	public static MediaPlayer.OnErrorListener getErrorListener(PreVideoView v) {
		return v.errorListener;
	}

	/** 下载进度的监听 */
	public static PreviewDownloader.OnRreviewDownloadProgress getDownloadDir(PreVideoView v) {
		return v.progressListener;
	}

	public static void startPlayback(PreVideoView v) {
		v.openVideo();
	}

	/** 下载预览并播放 */
	public void startPreview(Video video, PreviewDownloader.OnRreviewDownloadProgress progress) {
		progressListener = progress;
		downloadTask = new PreviewDownloadTask(this, video);
		downloadTask.execute();
	}

	public void stopPreview() {
		if (downloadTask != null && downloadTask.isRunning()) {
			downloadTask.cancel(true);
		}
		release();
	}

	public void setVideoPath(String path) {
		this.path = path;
	}

	public void setMute(boolean mute) {
		this.mute = mute;
		if (mediaPlayer != null) {
			mediaPlayer.setVolume(mute ? 0 : 1, mute ? 0 : 1);
		}
	}

	private void openVideo() {
		if (path == null || !surfaceReady) {
			return;
		}
		release();
		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setOnPreparedListener(new PreVideoPreparedListener(this));
			mediaPlayer.setOnCompletionListener(new PreVideoCompletionListener(this));
			mediaPlayer.setOnErrorListener(new PreVideoErrorListener(this));
			mediaPlayer.setDataSource(path);
			mediaPlayer.setDisplay(getHolder());
			setMute(mute);
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (Exception e) {
			LogUtil.e(e);
			if (errorListener != null) {
				errorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
			}
		}
	}

	private void release() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		surfaceReady = true;
		openVideo();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		surfaceReady = false;
		release();
	}
}
