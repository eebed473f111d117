/*
 * Shows a pre-roll ad over the activity's content view, either a video played on a SurfaceView or
 * a static image, and then hands control back to the player through loadSource. startPreview
 * chooses the mode. The video path waits for surfaceCreated before it builds a MediaPlayer, and
 * playback begins only once onPrepared and a non-zero onVideoSizeChanged have both arrived, in
 * either order. A CountdownHandler updates the skip label once a second and ends image ads at
 * zero, while video ads end on completion or error. closeAd is the shared exit step: it logs the
 * shown time, resets state, removes the overlay and restores the player view.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.framework.store.model.Advertisement;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.FileHelper;
import com.belvilor.android.framework.utils.ImageUtil;
import com.belvilor.android.framework.utils.LogUtil;
import com.belvilor.android.framework.utils.NetworkUtil;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.framework.utils.ScreenUtil;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.WaquApplication;
import com.belvilor.android.vertical_zhongchao.ui.widget.PlayView;

public class AdPreviewController implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
	MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback, View.OnClickListener {

	/**
	 * Format string from resources that CountdownHandler fills with the remaining seconds.
	 */
	String countdownFormat;
	PlayView playView;
	private RelativeLayout previewLayout;
	private SurfaceView surfaceView;
	private SurfaceHolder surfaceHolder;
	private MediaPlayer mediaPlayer;
	/**
	 * Set in the constructor from the screen width and the player's ratio; resetState sets both to
	 * zero.
	 */
	private int surfaceWidth;
	private int surfaceHeight;
	private ImageView loadingView;
	private ImageView adImageView;
	TextView skipTimeView;
	/**
	 * The prepared and videoSizeReady flags together gate startPlayback.
	 */
	private boolean prepared;
	private boolean videoSizeReady;
	/**
	 * Set only by onCompletion, so closeAd can report r:1 for an ad that played to its end.
	 */
	private boolean completed;
	/**
	 * Tracks the surface lifetime so onResume can prepare at once when the surface survived the
	 * pause.
	 */
	private boolean surfaceReady;
	/**
	 * Registered on the first video ad only; unregistered only when closeAd is passed true.
	 */
	private PackageAddedReceiver packageReceiver;
	/**
	 * Non-null only while an ad is showing. closeAd and onClick log only when it is set, and
	 * onPause and onResume act only for PRE_VIDEO.
	 */
	AdPlacement adType;
	Advertisement advertisement;
	private ViewGroup contentView;
	private Video video;
	/**
	 * Set when the image is shown or the video is prepared; subtracted from now to get the shown
	 * time for the sd field.
	 */
	private long startTimeMillis;
	/**
	 * Ad length in seconds; it caps the reported shown time.
	 */
	private int durationSec;
	
	/**
	 * Countdown messages use what 0 and carry the remaining seconds as an Integer obj.
	 */
	Handler countdownHandler = new CountdownHandler(this);
	
	/**
	 * Builds and attaches the overlay at once, centered horizontally at the screen width by width
	 * times ratio. For example, a width of 1080 with ratio 0.5625 gives 1080×607. Clicks on both
	 * the skip label and the overlay go to onClick. Nothing plays until startPreview is called.
	 */
	public AdPreviewController(PlayView playView, Video video, Advertisement advertisement) {
		this.playView = playView;
		this.video = video;
		this.advertisement = advertisement;
		completed = false;
		surfaceWidth = ScreenUtil.getScreenWidth(this.playView.getPlayActivity());
		surfaceHeight = (int)(ScreenUtil.getScreenWidth(this.playView.getPlayActivity()) * this.playView.getRatio());
		contentView = (ViewGroup)this.playView.getPlayActivity().getWindow().findViewById(android.R.id.content);

		countdownFormat = this.playView.getPlayActivity().getString(R.string.video_ad_time_count);
		previewLayout = (RelativeLayout) LayoutInflater.from(this.playView.getPlayActivity()).inflate(
				R.layout.include_ad_preview, null);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(surfaceWidth, surfaceHeight);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		contentView.addView(previewLayout, params);
		
		surfaceView = (SurfaceView) previewLayout.findViewById(R.id.surface_ad);
		loadingView = (ImageView) previewLayout.findViewById(R.id.iv_ad_preview_loading);
		skipTimeView = (TextView) previewLayout.findViewById(R.id.tv_skip_time);
		adImageView = (ImageView)previewLayout.findViewById(R.id.iv_ad_pic);
		skipTimeView.setOnClickListener(this);
		previewLayout.setOnClickListener(this);
	}
	
	/**
	 * A video wins over an image when both are set. With neither, endAd removes the overlay and
	 * loads the main video at once.
	 */
	public void startPreview(){
		if(!TextUtils.isEmpty(advertisement.video)){
			//播放视频前贴
			playVideoAd();
			
		} else if(!TextUtils.isEmpty(advertisement.image)){
			//展示图片前贴
			showImageAd();
		} else {//图片和前贴都没有可用的情况下执行以下操作
			//播放视频
			endAd();
		}
	}

	/**
	 * Logs the shown event and starts the countdown at advertisement.duration. At zero,
	 * CountdownHandler calls endAd because adType is PRE_IMAGE.
	 */
	private void showImageAd() {
		adType = AdPlacement.PRE_IMAGE;
		Analytics.getInstance().event("adpre", "seq:" + video.sequenceId, "adid:" +  advertisement.adid, 
				"type:" + adType.toString(), "refer:" + playView.getPlayHelper().getRefer(), "ctag:" + video.ctag, "wid:" + video.wid);
		durationSec = advertisement.duration;
		ImageUtil.loadImage(advertisement.image, adImageView);
		playView.getVideoViewInstance().setVisibility(View.GONE);
		// Paired with setOrientation(1, true) in closeAd.
		playView.setOrientation(1, false);
		// The first tick runs at once with the full duration, and each later tick comes one second
		// after the previous one.
		countdownHandler.sendMessage(countdownHandler.obtainMessage(0, advertisement.duration));
		startTimeMillis = System.currentTimeMillis();
		Analytics.getInstance().event("stpa", "seq:" + video.sequenceId, "adid:" +  advertisement.adid, 
				"type:" + adType.toString(), "refer:" + playView.getPlayHelper().getRefer(), "ctag:" + video.ctag, "wid:" + video.wid);
	}

	/**
	 * Only sets up the surface and the spinner. The MediaPlayer is created in surfaceCreated, or
	 * by onResume when the surface already exists. onResume also calls this method again.
	 */
	private void playVideoAd() {
		adType = AdPlacement.PRE_VIDEO;
		Analytics.getInstance().event("adpre", "seq:" + video.sequenceId, "adid:" +  advertisement.adid, 
				"type:" + adType.toString(), "refer:" + playView.getPlayHelper().getRefer(), "ctag:" + video.ctag, "wid:" + video.wid);
		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.addCallback(this);
		surfaceHolder.setFormat(PixelFormat.RGBA_8888);
		// The spinner stays visible until startPlayback hides it.
		setLoadingVisible(true);
		playView.getVideoViewInstance().setVisibility(View.GONE);
		playView.setOrientation(1, false);
		// The null check keeps repeated calls from onResume from registering a second receiver.
		if(packageReceiver == null){
			packageReceiver = new PackageAddedReceiver(this);
			IntentFilter intentfilter = new IntentFilter();
			intentfilter.addAction(Intent.ACTION_PACKAGE_ADDED);
			intentfilter.addDataScheme("package");
			playView.getPlayActivity().registerReceiver(packageReceiver, intentfilter);
		}
	}

	/**
	 * Tears the ad down without unregistering the package receiver, then asks the player to load
	 * the main source.
	 */
	void endAd() {
		closeAd(false);
		playView.loadSource();
	}
	
	public void closeAd(boolean closePrefer) {
		if(adType != null) {//当前是否正在展示广告
			// Shown time is capped at the ad length. A 20 s ad closed after 23500 ms reports
			// 20000, and one closed after 7000 ms reports 7000.
			long timeMillis = System.currentTimeMillis() - startTimeMillis;
			Analytics.getInstance().event("sta", "seq:" + video.sequenceId, 
					"sd:" + (timeMillis > durationSec * 1000 ? durationSec * 1000 : timeMillis),
							"adid:" + advertisement.adid, "refer:" + playView.getPlayHelper().getRefer(), 
							"ctag:" + video.ctag, "wid:" + video.wid, "type:" + adType.toString(), "r:" + (completed ? "1" : "0"));
		}
		// The reset makes later closeAd or onClick calls see no ad and log nothing.
		completed = false;
		durationSec = 0;
		adType = null;
		startTimeMillis = 0;
		releasePlayer();
		contentView.removeView(previewLayout);
		playView.getVideoViewInstance().setVisibility(View.VISIBLE);
		playView.setOrientation(1, true);
		// endAd passes false, so only callers passing true remove the receiver.
		if (closePrefer && packageReceiver != null)
			playView.getPlayActivity().unregisterReceiver(packageReceiver);
	}

	/**
	 * Only video ads release the player. For image ads the picture stays up and the countdown
	 * keeps running.
	 */
	public void onPause() {
		if(adType == AdPlacement.PRE_VIDEO){
			releasePlayer();
		}
	}

	/**
	 * Rebuilds the video ad with a new MediaPlayer, so the ad starts again from the beginning. If
	 * the surface survived the pause, surfaceCreated will not fire, so preparation is started
	 * here.
	 */
	public void onResume() {
		if(adType == AdPlacement.PRE_VIDEO){
			playVideoAd();
			if (surfaceReady) {
				prepareVideo();
			}
		}
	}

	/**
	 * Data source order: if FileHelper.downloadAdPreviewVideo reports true for the MD5 of the
	 * video URL, that file in getAdPreviewDir is played. Otherwise, if downloadPreviewVideo
	 * reports true for the adid, that file in getPreviewDir is played. Otherwise the URL is
	 * streamed. Any exception ends the ad and starts the main video.
	 */
	private void prepareVideo() {
		resetState();
		try {
			mediaPlayer = new MediaPlayer();
			if(FileHelper.downloadAdPreviewVideo(CommonUtil.getMd5String(advertisement.video))){
				mediaPlayer.setDataSource(FileHelper.getAdPreviewDir() + CommonUtil.getMd5String(advertisement.video));
			} else if(FileHelper.downloadPreviewVideo(advertisement.adid)){
				mediaPlayer.setDataSource(FileHelper.getPreviewDir() + advertisement.adid);
			} else {
				mediaPlayer.setDataSource(advertisement.video);
			}
			mediaPlayer.setDisplay(surfaceHolder);
			mediaPlayer.prepareAsync();
			mediaPlayer.setOnCompletionListener(this);
			mediaPlayer.setOnPreparedListener(this);
			mediaPlayer.setOnErrorListener(this);
			mediaPlayer.setOnVideoSizeChangedListener(this);
		} catch (Exception e) {
			LogUtil.e(e);
			endAd();
		}
	}

	/**
	 * Called by whichever of onPrepared and onVideoSizeChanged completes the pair second.
	 */
	private void startPlayback() {
		surfaceHolder.setFixedSize(surfaceWidth, surfaceHeight);
		mediaPlayer.start();
		setLoadingVisible(false);
	}
	
	/**
	 * Works when no player exists, and nulls the field so a repeat call only resets the flags.
	 */
	private void releasePlayer() {
		resetState();
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
	
	private void resetState() {
		surfaceWidth = 0;
		surfaceHeight = 0;
		prepared = false;
		videoSizeReady = false;
	}

	/**
	 * Marks natural completion so closeAd reports r:1, then ends the ad.
	 */
	@Override
	public void onCompletion(MediaPlayer mediaplayer) {
		completed = true;
		endAd();
	}

	@Override
	public void onPrepared(MediaPlayer mediaplayer) {
		try {
			Analytics.getInstance().event("stpa", "seq:" + video.sequenceId, "adid:" +  advertisement.adid, 
					"type:" + adType.toString(), "refer:" + playView.getPlayHelper().getRefer(), "ctag:" + video.ctag, "wid:" + video.wid);
			prepared = true;
			startTimeMillis = System.currentTimeMillis();
			if (prepared && videoSizeReady) {
				startPlayback();
			}
			durationSec = mediaplayer.getDuration() / 1000;
			countdownHandler.sendMessage(countdownHandler.obtainMessage(0, durationSec));
		} catch (Exception e) {
			LogUtil.e(e);
			endAd();
		}
	}

	@Override
	public void onVideoSizeChanged(MediaPlayer mediaplayer, int width, int height) {
		// A zero width or height is only logged, and playback keeps waiting for a valid size.
		if (width != 0 && height != 0) {
			videoSizeReady = true;
			if (prepared && videoSizeReady) {
				startPlayback();
			}
		} else {
			LogUtil.d("invalid video width(" + width + ") or height(" + height + ")");
		}
	}
	
	@Override
	public boolean onError(MediaPlayer mediaplayer, int i, int j) {
		endAd();
		return true;
	}
	
	
	/**
	 * Reuses the player view's rotate animation, and clears it when the spinner is hidden.
	 */
	private void setLoadingVisible(boolean visible) {
		loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
		loadingView.setAnimation(visible ? playView.rotateAnim : null);
	}

	@Override
	public void onClick(View v) {
		if(adType != null){
			// The placement is copied so the dialog listeners can still report it after closeAd
			// clears adType.
			AdPlacement temp = adType;
			long timeMillis = System.currentTimeMillis() - startTimeMillis;
			Analytics.getInstance().event("adcli", "seq:" + video.sequenceId, 
					"type:" + temp.toString(), "sd:" + (timeMillis > durationSec * 1000 ? durationSec * 1000 : timeMillis),
					"refer:" + playView.getPlayHelper().getRefer(), "ctag:" + video.ctag, "wid:" + video.wid,
					"adid:" + advertisement.adid, "pos:" + (v == skipTimeView ? 1 : 0));
			if(v == skipTimeView){
				FirstLaunchPrompter.getInstance().showWifiVideoPrompt(playView.getPlayActivity(),
						playView.getPlayActivity().getCurrentVideo(), true, "pplay_ad_forceforce");
				if (PrefsUtil.getProfile().equals("general_child"))//儿童版直接结束广告
					endAd();
			} else {
				if(!StringUtil.isNull(advertisement.openUrl)){
					if(!NetworkUtil.isConnected(WaquApplication.getApp())){
						CommonUtil.showToast(WaquApplication.getApp(), R.string.net_error, Toast.LENGTH_SHORT);
					} else {
						DialogHelper.showCustomDialog(playView.getPlayActivity(), "温馨提示", 
								playView.getPlayActivity().getString(R.string.action_open_url_message), R.string.action_confirm, "", "",
								new OpenUrlClickListener(this, temp));
					}
				} else {
					if (ApkInstaller.isPackageInstalled(playView.getPlayActivity(), advertisement.download_pkgname)) {
						CommonUtil.showToast(playView.getPlayActivity(), R.string.apk_installed, Toast.LENGTH_SHORT);
					} else {
						DialogHelper.showCustomDialog(playView.getPlayActivity(), advertisement.download_appname,
								hasDownloadedApk(advertisement.download_url) ? playView.getPlayActivity().getString(R.string.action_install_apk_message) : advertisement.download_desc,
										hasDownloadedApk(advertisement.download_url) ? R.string.action_install_now : R.string.action_download_now,
												advertisement.confirm_bg, advertisement.confirm_icon, new DownloadClickListener(this, temp));
					}
				}
			}
		}
	}

	
	/**
	 * Returns false when StringUtil.isNull accepts the URL. Otherwise it asks
	 * FileHelper.downloadApk about the name MD5 of the URL plus "_prom.apk", the same name
	 * DownloadClickListener installs from getAppDir.
	 */
	boolean hasDownloadedApk(String downloadUrl){
		if(StringUtil.isNull(downloadUrl)){
			return false;
		}
		return FileHelper.downloadApk(CommonUtil.getMd5String(downloadUrl) + "_prom.apk");
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		surfaceReady = true;
		prepareVideo();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		surfaceReady = false;
	}
}
