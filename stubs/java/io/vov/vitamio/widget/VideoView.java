/*
 * Stand-in for Vitamio's io.vov.vitamio.widget.VideoView (the app's build of it, which also plays
 * a list of segments as one video). It keeps the URI or the segments, opens a stand-in
 * MediaPlayer for them, keeps the play state and passes the player's prepared / completion /
 * error / info / buffering calls on to the listeners set here, and drives its MediaController.
 */
package io.vov.vitamio.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceView;

import io.vov.vitamio.MediaPlayer;

public class VideoView extends SurfaceView implements MediaController.MediaPlayerControl {
	private static final int STATE_ERROR = -1;
	private static final int STATE_IDLE = 0;
	private static final int STATE_PREPARING = 1;
	private static final int STATE_PREPARED = 2;
	private static final int STATE_PLAYING = 3;
	private static final int STATE_PAUSED = 4;
	private static final int STATE_PLAYBACK_COMPLETED = 5;

	private String[] sources;
	private MediaPlayer player;
	private int state = STATE_IDLE;
	private int targetState = STATE_IDLE;
	private long seekWhenPrepared;
	private MediaController controller;
	private MediaPlayer.OnPreparedListener onPreparedListener;
	private MediaPlayer.OnCompletionListener onCompletionListener;
	private MediaPlayer.OnErrorListener onErrorListener;
	private MediaPlayer.OnInfoListener onInfoListener;
	private MediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener;

	public VideoView(Context context) {
		super(context);
	}

	public VideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setVideoURI(Uri uri) {
		sources = new String[] { "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString() };
		seekWhenPrepared = 0;
		openVideo();
	}

	/** Plays the segments (paths or URLs) one after the other as one video; null clears them. */
	public void setVideoSegments(String[] segments, String cacheDir) {
		sources = segments;
		seekWhenPrepared = 0;
		openVideo();
	}

	private void openVideo() {
		if (sources == null) {
			return;
		}
		release();
		player = new MediaPlayer();
		player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				state = STATE_PREPARED;
				if (controller != null) {
					controller.setEnabled(true);
				}
				if (onPreparedListener != null) {
					onPreparedListener.onPrepared(mp);
				}
				if (seekWhenPrepared != 0) {
					seekTo(seekWhenPrepared);
				}
				if (targetState == STATE_PLAYING) {
					start();
				}
			}
		});
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				state = targetState = STATE_PLAYBACK_COMPLETED;
				if (controller != null) {
					controller.hide();
				}
				if (onCompletionListener != null) {
					onCompletionListener.onCompletion(mp);
				}
			}
		});
		player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				state = targetState = STATE_ERROR;
				if (controller != null) {
					controller.hide();
				}
				return onErrorListener != null && onErrorListener.onError(mp, what, extra);
			}
		});
		player.setOnInfoListener(new MediaPlayer.OnInfoListener() {
			@Override
			public boolean onInfo(MediaPlayer mp, int what, int extra) {
				return onInfoListener != null && onInfoListener.onInfo(mp, what, extra);
			}
		});
		player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
			@Override
			public void onBufferingUpdate(MediaPlayer mp, int percent) {
				if (onBufferingUpdateListener != null) {
					onBufferingUpdateListener.onBufferingUpdate(mp, percent);
				}
			}
		});
		if (sources.length == 1) {
			player.setDataSource(sources[0]);
		} else {
			player.setDataSegments(sources);
		}
		player.prepareAsync();
		state = STATE_PREPARING;
		if (controller != null) {
			controller.setEnabled(false);
		}
	}

	private void release() {
		if (player != null) {
			player.release();
			player = null;
			state = STATE_IDLE;
		}
	}

	public void stopPlayback() {
		release();
		targetState = STATE_IDLE;
	}

	private boolean isInPlaybackState() {
		return player != null && state != STATE_ERROR && state != STATE_IDLE && state != STATE_PREPARING;
	}

	@Override
	public void start() {
		if (isInPlaybackState()) {
			player.start();
			state = STATE_PLAYING;
		}
		targetState = STATE_PLAYING;
	}

	@Override
	public void pause() {
		if (isInPlaybackState() && player.isPlaying()) {
			player.pause();
			state = STATE_PAUSED;
		}
		targetState = STATE_PAUSED;
	}

	@Override
	public void seekTo(long msec) {
		if (isInPlaybackState()) {
			player.seekTo(msec);
			seekWhenPrepared = 0;
		} else {
			seekWhenPrepared = msec;
		}
	}

	@Override
	public long getCurrentPosition() {
		return isInPlaybackState() ? player.getCurrentPosition() : 0;
	}

	@Override
	public long getDuration() {
		return isInPlaybackState() ? player.getDuration() : -1;
	}

	@Override
	public boolean isPlaying() {
		return isInPlaybackState() && player.isPlaying();
	}

	public boolean isBuffering() {
		return player != null && player.isBuffering();
	}

	/** The stand-in reads the whole source before it plays, so the buffer size changes nothing. */
	public void setBufferSize(int bufSize) {
	}

	public MediaPlayer getPlayer() {
		return player;
	}

	public void setMediaController(MediaController controller) {
		if (this.controller != null) {
			this.controller.hide();
		}
		this.controller = controller;
		if (controller != null) {
			controller.setMediaPlayer(this);
			controller.setEnabled(isInPlaybackState());
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN && isInPlaybackState() && controller != null) {
			if (controller.isShowing()) {
				controller.hide();
			} else {
				controller.show();
			}
		}
		return false;
	}

	public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
		onPreparedListener = l;
	}

	public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
		onCompletionListener = l;
	}

	public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
		onErrorListener = l;
	}

	public void setOnInfoListener(MediaPlayer.OnInfoListener l) {
		onInfoListener = l;
	}

	public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener l) {
		onBufferingUpdateListener = l;
	}
}
