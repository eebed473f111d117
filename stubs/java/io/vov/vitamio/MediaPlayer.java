/*
 * Stand-in for Vitamio's native player (io.vov.vitamio.MediaPlayer), a renderer. It decodes
 * nothing: preparing reads the whole source (an http(s) URL through the JVM's proxy settings, or a
 * local file; several segments play as one), and the bytes read make the length, one millisecond
 * of playing time per byte. Playing time follows the system clock at the playback speed. The
 * listeners are called on the main thread as a player calls them: prepared, buffering start /
 * progress / end, completion at the end, error when the source can't be read.
 */
package io.vov.vitamio;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MediaPlayer {
	public static final int MEDIA_ERROR_UNKNOWN = 1;
	public static final int MEDIA_INFO_BUFFERING_START = 701;
	public static final int MEDIA_INFO_BUFFERING_END = 702;

	public interface OnPreparedListener {
		void onPrepared(MediaPlayer mp);
	}

	public interface OnCompletionListener {
		void onCompletion(MediaPlayer mp);
	}

	public interface OnErrorListener {
		boolean onError(MediaPlayer mp, int what, int extra);
	}

	public interface OnInfoListener {
		boolean onInfo(MediaPlayer mp, int what, int extra);
	}

	public interface OnBufferingUpdateListener {
		void onBufferingUpdate(MediaPlayer mp, int percent);
	}

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable completion = new Runnable() {
		@Override
		public void run() {
			position = duration;
			playing = false;
			if (completionListener != null) {
				completionListener.onCompletion(MediaPlayer.this);
			}
		}
	};
	private String[] sources;
	private volatile boolean released;
	private boolean prepared;
	private boolean buffering;
	private boolean playing;
	private long duration;
	private long position;
	private long startedAt;
	private float speed = 1.0f;
	private OnPreparedListener preparedListener;
	private OnCompletionListener completionListener;
	private OnErrorListener errorListener;
	private OnInfoListener infoListener;
	private OnBufferingUpdateListener bufferingListener;

	public void setDataSource(String path) {
		sources = new String[] { path };
	}

	public void setDataSegments(String[] segments) {
		sources = segments;
	}

	public void prepareAsync() {
		buffering = true;
		new Thread(new Runnable() {
			@Override
			public void run() {
				long length = 0;
				try {
					for (String source : sources) {
						length += read(source);
					}
				} catch (IOException e) {
					post(new Runnable() {
						@Override
						public void run() {
							buffering = false;
							if (errorListener != null) {
								errorListener.onError(MediaPlayer.this, MEDIA_ERROR_UNKNOWN, 0);
							}
						}
					});
					return;
				}
				final long bytes = length;
				post(new Runnable() {
					@Override
					public void run() {
						onRead(bytes);
					}
				});
			}
		}, "vitamio-prepare").start();
	}

	private long read(String source) throws IOException {
		InputStream in;
		if (source.startsWith("http://") || source.startsWith("https://")) {
			HttpURLConnection conn = (HttpURLConnection) new URL(source).openConnection();
			if (conn.getResponseCode() >= 400) {
				throw new IOException("HTTP " + conn.getResponseCode() + " for " + source);
			}
			in = conn.getInputStream();
		} else {
			in = new FileInputStream(new File(source.startsWith("file://") ? source.substring(7) : source));
		}
		try {
			long n = 0;
			byte[] buf = new byte[8192];
			for (int r; (r = in.read(buf)) != -1;) {
				n += r;
			}
			return n;
		} finally {
			in.close();
		}
	}

	private void post(final Runnable r) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (!released) {
					r.run();
				}
			}
		});
	}

	private void onRead(long bytes) {
		duration = bytes;
		prepared = true;
		if (preparedListener != null) {
			preparedListener.onPrepared(this);
		}
		if (infoListener != null) {
			infoListener.onInfo(this, MEDIA_INFO_BUFFERING_START, 0);
		}
		if (bufferingListener != null) {
			bufferingListener.onBufferingUpdate(this, 100);
		}
		buffering = false;
		if (infoListener != null) {
			infoListener.onInfo(this, MEDIA_INFO_BUFFERING_END, 0);
		}
	}

	public void start() {
		if (prepared && !playing) {
			if (position >= duration) {
				position = 0;
			}
			playing = true;
			startedAt = SystemClock.uptimeMillis();
			scheduleCompletion();
		}
	}

	public void pause() {
		if (playing) {
			position = getCurrentPosition();
			playing = false;
			handler.removeCallbacks(completion);
		}
	}

	public void seekTo(long msec) {
		position = Math.max(0, Math.min(msec, duration));
		if (playing) {
			startedAt = SystemClock.uptimeMillis();
			scheduleCompletion();
		}
	}

	public void setPlaybackSpeed(float speed) {
		position = getCurrentPosition();
		startedAt = SystemClock.uptimeMillis();
		this.speed = speed;
		if (playing) {
			scheduleCompletion();
		}
	}

	private void scheduleCompletion() {
		handler.removeCallbacks(completion);
		handler.postDelayed(completion, (long) ((duration - position) / speed));
	}

	public long getCurrentPosition() {
		if (!playing) {
			return position;
		}
		return Math.min(duration, position + (long) ((SystemClock.uptimeMillis() - startedAt) * speed));
	}

	public long getDuration() {
		return duration;
	}

	public boolean isPlaying() {
		return playing;
	}

	public boolean isBuffering() {
		return buffering;
	}

	public void release() {
		pause();
		released = true;
		handler.removeCallbacksAndMessages(null);
	}

	public void setOnPreparedListener(OnPreparedListener l) {
		preparedListener = l;
	}

	public void setOnCompletionListener(OnCompletionListener l) {
		completionListener = l;
	}

	public void setOnErrorListener(OnErrorListener l) {
		errorListener = l;
	}

	public void setOnInfoListener(OnInfoListener l) {
		infoListener = l;
	}

	public void setOnBufferingUpdateListener(OnBufferingUpdateListener l) {
		bufferingListener = l;
	}
}
