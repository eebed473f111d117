/*
 * Connects a PlayController with the PlayView found inside it and forwards playback calls to that
 * view. The constructor points both objects back at this helper, and video, panel and state
 * changes are passed on to one optional listener.
 */
package unnamed;

import android.view.View;

import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.player.PlayController;
import com.belvilor.android.vertical_zhongchao.ui.widget.PlayView;

import io.vov.vitamio.widget.VideoView;

public class PlayHelper {
	private PlayController playController;
	private PlayView playView;
	private PlayHelperListener listener;
	/**
	 * Referrer of the last playVideo call; empty until then.
	 */
	private String refer = "";

	public PlayHelper(PlayController playController) {
		this.playController = playController;
		initViews();
	}

	private void initViews() {
		playView = (PlayView) playController.findViewById(R.id.playview_layer);
		playView.setPlayHelper(this);
		playController.setPlayHelper(this);
	}

	public PlayController getPlayController() {
		return playController;
	}

	public void seekTo(long pos) {
		playView.seekTo(pos);
	}

	public PlayView getPlayView(){
		return playView;
	}

	public PlayMode getPlayMode() {
		return playView.getPlayerState();
	}

	/**
	 * Returns the view's orientation value, not a PlayMode.
	 */
	public int getPlayerState() {
		return playView.getOrientation();
	}

	public float getVideoRatio() {
		return playView.getRatio();
	}

	public VideoView getVideoView() {
		return playView.getVideoViewInstance();
	}

	public void notifyPlayState(int state) {
		if (listener != null) {
			listener.onStateChanged(state);
		}
	}

	public void playVideo(Video video, String refer) {
		// The refer is stored before play, so anything reading getRefer during that call sees the
		// new value.
		setRefer(refer);
		playView.play(video);
		if (listener != null) {
			listener.onVideoChanged();
		}
	}

	public void setPanelShown(boolean isShow) {
		playView.stop(isShow);
		// Showing the panel stops the view with true and hides the controller; hiding only calls
		// stop(false).
		if (isShow) {
			playController.setVisibility(View.INVISIBLE);
		}
		if (listener != null) {
			listener.onPanelToggled(isShow);
		}
	}

	public void togglePlay() {
		// A locked view ignores the toggle; orientation 1 opens the panel, and any other
		// orientation switches to orientation 1.
		if (!playView.isLocked()) {
			if (playView.getOrientation() == 1) {
				setPanelShown(true);
			} else {
				playView.setOrientation(1, false);
			}
		}
	}

	public void resume(){
		playView.resume();
	}

	public void pause(){
		playView.pause();
	}

	public String getRefer() {
		return refer;
	}

	private void setRefer(String refer) {
		this.refer = refer;
	}

	public void setListener(PlayHelperListener listener) {
		this.listener = listener;
	}

	public void release(){
		playView.initAfterInflate();
	}
}
