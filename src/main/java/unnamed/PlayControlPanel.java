/*
 * Binds a PlayView to two MediaControllers, one for play mode and one for listen mode, plus
 * prev/next buttons, a lock button and an action bar, and turns their callbacks into playback
 * actions and analytics events. The mode field decides which controller the show, hide, auto-show,
 * seeking and controls-visibility calls reach, and setMode swaps which one is attached to the
 * video view. setVideo stores the Video whose fields the events read, so it must run before
 * prev/next clicks, seeks or a restart after completion.
 */
package unnamed;

import android.graphics.drawable.AnimationDrawable;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.utils.FileHelper;
import com.belvilor.android.framework.utils.ImageUtil;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.widget.PlayView;

import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.MediaController.OnHiddenListener;
import io.vov.vitamio.widget.MediaController.OnPauseStartClickListener;
import io.vov.vitamio.widget.MediaController.OnSeekChangeListener;
import io.vov.vitamio.widget.MediaController.OnShownListener;

public class PlayControlPanel implements OnHiddenListener, OnShownListener, View.OnClickListener, OnPauseStartClickListener, OnSeekChangeListener {
	private MediaController controller;
	private ImageButton lockButton;
	private RelativeLayout actionBar;
	private MediaController listenController;
	private Video video;
	private PlayView playView;
	private ImageButton prevButton;
	private ImageButton nextButton;
	private ImageView sonicIcon;
	private ImageView listenThumbnail;
	private ImageButton listenPrevButton;
	private ImageButton listenNextButton;
	/**
	 * Progress of the seek bar when a drag began, set in onStartTrackingTouch and compared in
	 * onStopTrackingTouch to get the seek direction.
	 */
	private long seekStartProgress = 0;
	private PlayMode mode = PlayMode.PLAY;

	public PlayControlPanel(PlayView v, View panel) {
		this.playView = v;
		lockButton = (ImageButton) panel.findViewById(R.id.tv_video_lock);
		actionBar = (RelativeLayout) panel.findViewById(R.id.rl_fragment_actionbar);
		controller = (MediaController) panel.findViewById(R.id.video_controller);
		listenController = (MediaController) panel.findViewById(R.id.video_controller_listen);
		sonicIcon = (ImageView) listenController.findViewById(R.id.iv_sonic);
		listenThumbnail = (ImageView) listenController.findViewById(R.id.video_listen_thumbnail);
		// The cast applies to the dimension before the multiply, so integer division truncates; a
		// 48.0 dimension gives 48 * 16 / 9 = 85.
		listenThumbnail.getLayoutParams().width = 
				(int) playView.getContext().getResources().getDimension(R.dimen.mode_title_bar_height) * 16 / 9;
		prevButton = (ImageButton) panel.findViewById(R.id.mediacontroller_play_pre);
		nextButton = (ImageButton) panel.findViewById(R.id.mediacontroller_play_next);

		listenPrevButton = (ImageButton) panel.findViewById(R.id.mediacontroller_listen_pre);
		listenNextButton = (ImageButton) panel.findViewById(R.id.mediacontroller_listen_next);
		prevButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		listenPrevButton.setOnClickListener(this);
		listenNextButton.setOnClickListener(this);

		// Shown, hidden and seek callbacks come only from the play controller; the listen
		// controller reports only pause/start clicks.
		controller.setOnShownListener(this);
		controller.setOnHiddenListener(this);
		listenThumbnail.setOnClickListener(this);
		controller.setOnSeekChangeListener(this);
		controller.setOnPauseStartClickListener(this);
		listenController.setOnPauseStartClickListener(this);
	}

	@Override
	public void onHidden() {
		lockButton.setVisibility(View.GONE);
	}

	@Override
	public void onShown() {
		playView.videoBg.setVisibility(View.GONE);
		// Orientation 1 hides the action bar and lock button while the controller is visible; any
		// other value shows both.
		if (playView.getOrientation() == 1) {
			actionBar.setVisibility(View.GONE);
			lockButton.setVisibility(View.GONE);
		} else {
			actionBar.setVisibility(View.VISIBLE);
			lockButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onPauseStartClick() {
		// A video view that reports playing starts the sonic animation; a stopped but unfinished
		// one stops it; a finished one is restarted from here.
		if (playView.getVideoViewInstance().isPlaying()) {
			startAnimation();
			Analytics.getInstance().event("pcs");
		} else {
			if (!playView.isCompleted()) {
				stopAnimation();
				Analytics.getInstance().event("pcp");
			} else {
				Analytics.getInstance().
					event("rsp", "wid:" + video.wid, "refer:" + playView.getPlayHelper().getRefer(),
						"dd:" + (FileHelper.downloadVideo(video.wid) ? 1 : 0), 
							"ctag:" + video.ctag, "seq:" + video.sequenceId);
				// Restarting hides the lock button and action bar, which onShown may have made
				// visible.
				playView.startPlay(false);
				lockButton.setVisibility(View.GONE);
				actionBar.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Only listen mode animates, and the sonic icon's background must be an AnimationDrawable or
	 * the cast throws.
	 */
	public void stopAnimation() {
		if (mode == PlayMode.LISTEN) {
			((AnimationDrawable) sonicIcon.getBackground()).stop();
		}
	}

	public void startAnimation() {
		if (mode == PlayMode.LISTEN) {
			((AnimationDrawable) sonicIcon.getBackground()).start();
		}
	}

	public void setVideo(Video v) {
		video = v;
		ImageUtil.loadImage(v.imgUrl, listenThumbnail);
		// A title that StringUtil.isNull rejects becomes an empty file name; otherwise the title
		// is parsed as HTML and its plain text is shown.
		controller.setFileName(StringUtil.isNull(video.title) ? "" : Html.fromHtml(video.title).toString());
		startAnimation();
		if (mode == PlayMode.LISTEN) {
			listenController.setAlongShow(true);
		}
	}

	public void setMode(PlayMode m) {
		// Hiding before mode is reassigned makes hideController reach the outgoing controller, and
		// showController below then reaches the incoming one.
		hideController();
		mode = m;
		if (mode == PlayMode.PLAY) {
			listenController.setAlongShow(false);
			stopAnimation();
			playView.getVideoViewInstance().setMediaController(controller);
			playView.setOrientation(1, true);
		} else {
			playView.setOrientation(1, false);
			listenController.setAlongShow(true);
			startAnimation();
			playView.getVideoViewInstance().setMediaController(listenController);
		}
		showController();
		if (video != null) {
			// Skipped until setVideo has run; mode is sent as 1 for LISTEN and 0 for PLAY.
			Analytics.getInstance().event("spm", "ctag:" + video.ctag,
				"mode:" + (m == PlayMode.LISTEN ? 1 : 0), "pos:" + playView.getVideoViewInstance().getCurrentPosition(), "wid:" + video.wid);
		}
	}

	public void showController() {
		if (mode == PlayMode.PLAY) {
			controller.show();
		} else {
			listenController.show();
		}
	}

	public void hideController() {
		if (mode == PlayMode.PLAY) {
			controller.hide();
		} else {
			listenController.hide();
		}
	}

	public void setAutoShow(boolean auto) {
		if (mode == PlayMode.PLAY) {
			controller.setAlongShow(auto);
		} else {
			listenController.setAlongShow(auto);
		}
	}

	public void setSeeking(boolean seeking) {
		if (mode == PlayMode.PLAY) {
			controller.setSliping(seeking);
		} else {
			listenController.setSliping(seeking);
		}
	}

	public void setControlsVisibility(int visibility) {
		// Play mode also toggles the prev and next layouts; listen mode toggles only its pause
		// button.
		if (mode == PlayMode.PLAY) {
			controller.getPauseButton().setVisibility(visibility);
			controller.findViewById(R.id.pre_video_layout).setVisibility(visibility);
			controller.findViewById(R.id.next_video_layout).setVisibility(visibility);
		} else {
			listenController.getPauseButton().setVisibility(visibility);
		}
	}

	/**
	 * Applies to the buttons of both controllers whatever the current mode.
	 */
	public void setNavVisibility(int visibility) {
		prevButton.setVisibility(visibility);
		nextButton.setVisibility(visibility);

		listenPrevButton.setVisibility(visibility);
		listenNextButton.setVisibility(visibility);
		listenController.findViewById(R.id.tv_listen_pre_word).setVisibility(visibility);
		listenController.findViewById(R.id.tv_listen_next_word).setVisibility(visibility);

	}

	/**
	 * Always sets the play controller's seek bar, even in listen mode.
	 */
	public void setProgress2(int progress) {
		controller.getSeekBar().setProgress(progress);
	}

	public void hideLockAndBar() {
		actionBar.setVisibility(View.GONE);
		lockButton.setVisibility(View.GONE);
	}

	public PlayMode getMode() {
		return mode;
	}

	@Override
	public void onClick(View v) {
		if(v == listenThumbnail){
			playView.getPlayActivity().refreshActionBar();
		}else if(v == prevButton || v == listenPrevButton){
			reportEvent("ppc");
			playView.notifyActivity();

		}else if(v == nextButton || v == listenNextButton){
			// In the NORMAL prompt state the next button reports an event and calls onBackPressed;
			// in any other state it shows a prompt for the PlayView's previous video, or this
			// panel's video when there is none.
			if (FirstLaunchPrompter.getInstance().getPromptState(playView.getPlayActivity()) == PromptState.NORMAL) {
				reportEvent("pnc");
				playView.onBackPressed();
			}else {
				Video video = playView.getPrevVideo() == null ? this.video : playView.getPrevVideo();
				FirstLaunchPrompter.getInstance().showVideoPrompt(playView.getPlayActivity(), video, true, "pplay_next_forceforce");
			}
		}
	}

	/**
	 * Reads video, so setVideo must have run first.
	 */
	private void reportEvent(String event_id) {
		Analytics.getInstance().event(event_id, "refer:" + playView.getPlayHelper().getRefer(),
				"ctag:" + video.ctag, "seq:" + video.sequenceId, "wid:" + video.wid);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		long progress = seekBar.getProgress();
		// The direction is 1 only when the bar ended past its start; an unchanged position counts
		// as -1. The position is progress times whole seconds of duration, so progress 30 with a
		// 125500 ms duration gives 30 * 125 = 3750.
		Analytics.getInstance().event("pseek", "wid:" + video.wid, "seq:" + video.sequenceId, 
			"ctag:" + video.ctag, "to:" + ((progress - seekStartProgress) > 0 ? 1 : -1), 
				"pos:" + progress * (playView.getVideoViewInstance().getDuration() / 1000));
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// Fires at the start of a drag on the play controller's bar, so the value compared in
		// onStopTrackingTouch is the progress from before the drag.
		seekStartProgress = seekBar.getProgress();
	}
}
