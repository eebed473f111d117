/*
 * Stand-in for Vitamio's io.vov.vitamio.widget.MediaController as the app's build uses it: placed
 * in a layout, with its child views found by name as Vitamio does (mediacontroller_play_pause,
 * mediacontroller_seekbar, mediacontroller_time_current, mediacontroller_time_total,
 * mediacontroller_file_name, each optional). Shows and hides itself (hiding after three seconds
 * unless told to stay), shows the player's progress on the seek bar (0..1000), seeks when the bar
 * is dragged, and pauses / resumes on the pause button.
 */
package io.vov.vitamio.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import io.vov.vitamio.utils.StringUtils;

public class MediaController extends FrameLayout {
	private static final int DEFAULT_TIMEOUT = 3000;

	public interface MediaPlayerControl {
		void start();

		void pause();

		long getDuration();

		long getCurrentPosition();

		void seekTo(long pos);

		boolean isPlaying();
	}

	public interface OnShownListener {
		void onShown();
	}

	public interface OnHiddenListener {
		void onHidden();
	}

	public interface OnPauseStartClickListener {
		void onPauseStartClick();
	}

	public interface OnSeekChangeListener {
		void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);

		void onStartTrackingTouch(SeekBar seekBar);

		void onStopTrackingTouch(SeekBar seekBar);
	}

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable fadeOut = new Runnable() {
		@Override
		public void run() {
			hide();
		}
	};
	private final Runnable showProgress = new Runnable() {
		@Override
		public void run() {
			long pos = setProgress();
			if (!dragging && showing && isAttachedToWindow()) {
				handler.postDelayed(this, 1000 - (pos % 1000));
			}
		}
	};
	private MediaPlayerControl player;
	private boolean showing;
	private boolean dragging;
	private boolean alongShow;
	private ImageButton pauseButton;
	private SeekBar seekBar;
	private TextView currentTime;
	private TextView endTime;
	private TextView fileName;
	private OnShownListener shownListener;
	private OnHiddenListener hiddenListener;
	private OnPauseStartClickListener pauseStartClickListener;
	private OnSeekChangeListener seekChangeListener;

	public MediaController(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		pauseButton = (ImageButton) findViewById(id("mediacontroller_play_pause"));
		seekBar = (SeekBar) findViewById(id("mediacontroller_seekbar"));
		currentTime = (TextView) findViewById(id("mediacontroller_time_current"));
		endTime = (TextView) findViewById(id("mediacontroller_time_total"));
		fileName = (TextView) findViewById(id("mediacontroller_file_name"));
		if (pauseButton != null) {
			pauseButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (player.isPlaying()) {
						player.pause();
					} else {
						player.start();
					}
					show();
					if (pauseStartClickListener != null) {
						pauseStartClickListener.onPauseStartClick();
					}
				}
			});
		}
		if (seekBar != null) {
			seekBar.setMax(1000);
			seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				@Override
				public void onStartTrackingTouch(SeekBar bar) {
					dragging = true;
					handler.removeCallbacks(fadeOut);
					if (seekChangeListener != null) {
						seekChangeListener.onStartTrackingTouch(bar);
					}
				}

				@Override
				public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
					if (fromUser && player != null) {
						long pos = player.getDuration() * progress / 1000;
						player.seekTo(pos);
						if (currentTime != null) {
							currentTime.setText(StringUtils.generateTime(pos));
						}
					}
					if (seekChangeListener != null) {
						seekChangeListener.onProgressChanged(bar, progress, fromUser);
					}
				}

				@Override
				public void onStopTrackingTouch(SeekBar bar) {
					dragging = false;
					show();
					if (seekChangeListener != null) {
						seekChangeListener.onStopTrackingTouch(bar);
					}
				}
			});
		}
		setVisibility(GONE);
	}

	private int id(String name) {
		return getResources().getIdentifier(name, "id", getContext().getPackageName());
	}

	public void setMediaPlayer(MediaPlayerControl player) {
		this.player = player;
	}

	private long setProgress() {
		if (player == null || dragging) {
			return 0;
		}
		long position = player.getCurrentPosition();
		long duration = player.getDuration();
		if (seekBar != null && duration > 0) {
			seekBar.setProgress((int) (1000L * position / duration));
		}
		if (endTime != null) {
			endTime.setText(StringUtils.generateTime(Math.max(duration, 0)));
		}
		if (currentTime != null) {
			currentTime.setText(StringUtils.generateTime(position));
		}
		return position;
	}

	public void show() {
		if (!showing) {
			setVisibility(VISIBLE);
			showing = true;
			if (shownListener != null) {
				shownListener.onShown();
			}
		}
		handler.removeCallbacks(showProgress);
		handler.post(showProgress);
		handler.removeCallbacks(fadeOut);
		if (!alongShow) {
			handler.postDelayed(fadeOut, DEFAULT_TIMEOUT);
		}
	}

	public void hide() {
		handler.removeCallbacks(fadeOut);
		handler.removeCallbacks(showProgress);
		if (showing) {
			setVisibility(GONE);
			showing = false;
			if (hiddenListener != null) {
				hiddenListener.onHidden();
			}
		}
	}

	public boolean isShowing() {
		return showing;
	}

	/** Shows the controller and keeps it shown (no hiding after the timeout) while set. */
	public void setAlongShow(boolean alongShow) {
		this.alongShow = alongShow;
		handler.removeCallbacks(fadeOut);
		if (alongShow) {
			show();
		} else if (showing) {
			handler.postDelayed(fadeOut, DEFAULT_TIMEOUT);
		}
	}

	/** While set, the seek bar is held where it is, as during a drag. */
	public void setSliping(boolean sliping) {
		dragging = sliping;
	}

	public void setFileName(String name) {
		if (fileName != null) {
			fileName.setText(name);
		}
	}

	public ImageButton getPauseButton() {
		return pauseButton;
	}

	public SeekBar getSeekBar() {
		return seekBar;
	}

	@Override
	public void setEnabled(boolean enabled) {
		if (pauseButton != null) {
			pauseButton.setEnabled(enabled);
		}
		if (seekBar != null) {
			seekBar.setEnabled(enabled);
		}
		super.setEnabled(enabled);
	}

	public void setOnShownListener(OnShownListener l) {
		shownListener = l;
	}

	public void setOnHiddenListener(OnHiddenListener l) {
		hiddenListener = l;
	}

	public void setOnPauseStartClickListener(OnPauseStartClickListener l) {
		pauseStartClickListener = l;
	}

	public void setOnSeekChangeListener(OnSeekChangeListener l) {
		seekChangeListener = l;
	}
}
