/*
 * Turns gesture callbacks into PlayController actions through its static accessors. onScrollStart
 * takes a snapshot of the brightness, volume and duration, so the scroll handlers can apply
 * offsets relative to them. onScrollEnd commits a pending seek and hides the indicators. The tap,
 * long-press, swipe and scale callbacks do nothing here.
 */
package unnamed;

import android.view.View;

import com.belvilor.android.vertical_zhongchao.player.PlayController;

/**
 * 播放手势对应适配器
 * 
 */
public class PlayGestureAdapter implements PlayGestureCallback {

	final PlayController controller;
	
	public PlayGestureAdapter(PlayController controller) {
		super();
		this.controller = controller;
	}

	@Override
	public void onSeek(float scroll, boolean flag) {
		PlayController.seekBy(controller, scroll, flag);
	}

	@Override
	public void adjustVolume(float scroll) {
		PlayController.setBrightness(controller, PlayController.getStartBrightness(controller) + scroll);
		PlayController.showBrightness(controller, PlayController.getActivity(controller).getWindow().getAttributes().screenBrightness);
	}

	@Override
	public void adjustPosition(float scroll) {
		int position = (int) (PlayController.getMaxVolume(controller) * scroll) + PlayController.getStartVolume(controller);
		PlayController.setVolume(controller, position);
	}

	@Override
	public void onScrollStart() {
		PlayController.setStartBrightness(controller, PlayController.getActivity(controller).getWindow().getAttributes().screenBrightness);
		// Stream 3 is AudioManager.STREAM_MUSIC.
		PlayController.setStartVolume(controller, PlayController.getAudioManager(controller).getStreamVolume(3));
		PlayController.setDuration(controller, PlayController.getVideoView(controller).getPlayer().getDuration());
		// A non-positive brightness, such as the window's -1 meaning no override, becomes 0.5. The
		// 0.01 floor then only catches values between 0 and 0.01.
		if (PlayController.getStartBrightness(controller) <= 0.0f)
		{
			PlayController.setStartBrightness(controller, 0.5f);
		}
		if (PlayController.getStartBrightness(controller) < 0.01f)
		{
			PlayController.setStartBrightness(controller, 0.01f);
		}
		if (PlayController.getStartVolume(controller) < 0)
		{
			PlayController.setStartVolume(controller, 0);
		}
	}

	@Override
	public void onScrollEnd() {
		// The seek is applied only here, at lift, to the position tracked while scrolling.
		if(PlayController.isSeeking(controller)){
			PlayController.getVideoView(controller).seekTo(PlayController.getSeekPosition(controller));
		}
		PlayController.setSeeking(controller, false);
        PlayController.getBrightnessView(controller).setVisibility(View.GONE);
        PlayController.getVolumeView(controller).setVisibility(View.GONE);
	}

	@Override
	public void onSingleTap() {
	}

	@Override
	public void onDoubleTap() {
	}

	@Override
	public void onLongPress() {
	}

	@Override
	public void onSwipeUp() {
	}

	@Override
	public void onScale(float f, int i) {
	}
}
