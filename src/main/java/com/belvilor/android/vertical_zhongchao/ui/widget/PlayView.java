/*
 * A video player view drives an ExtendVideoView through a play cycle, and its context must be a
 * PlayActivity. play or startPlay resets state, saves history and lays out the surface, then
 * either hands off to an AdPreviewController for a pre-roll ad or calls loadSource. loadSource
 * plays downloaded segments or checks the network before a single-thread executor runs
 * PlayViewParseTask. Media player callbacks land in this class and post what-coded messages to a
 * PlayViewHandler, and static accessors let that handler, the parse task, dialog listeners and
 * receivers read and change its private state. The flags preparing, completed, stopped and locked
 * and the counters playPosition, playStartTime and watchDuration link these steps, and
 * initAfterInflate must run before any playback because it creates the control panel, parser and
 * executor.
 */
package com.belvilor.android.vertical_zhongchao.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.framework.parser.VideoResolu;
import com.belvilor.android.framework.parser.VideoUrlParser;
import com.belvilor.android.framework.store.dao.AdvertisementDao;
import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.HisVideoDao;
import com.belvilor.android.framework.store.dao.KeepVideoDao;
import com.belvilor.android.framework.store.dao.OfflineVideoDao;
import com.belvilor.android.framework.store.dao.PlaylistDao;
import com.belvilor.android.framework.store.model.Advertisement;
import com.belvilor.android.framework.store.model.HisVideo;
import com.belvilor.android.framework.store.model.KeepVideo;
import com.belvilor.android.framework.store.model.OfflineVideo;
import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.framework.store.model.Topic;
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
import unnamed.RecommCache;
import com.belvilor.android.vertical_zhongchao.ui.PlayActivity;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.ExtendVideoView;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.VideoDescActionBar;

import io.vov.vitamio.MediaPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.PlayHistoryUtil;
import unnamed.PlaylistFollowHelper;
import unnamed.FirstLaunchPrompter;
import unnamed.PromptState;
import unnamed.AdPicker;
import unnamed.AdPreviewController;
import unnamed.PlayHelper;
import unnamed.PlayControlPanel;
import unnamed.PlayMode;
import unnamed.RelateResult;
import unnamed.TransparentDialog3;
import unnamed.DialogBuilder3;
import unnamed.PlayViewWaitClickListener;
import unnamed.PlayViewNoWaitClickListener;
import unnamed.PlayViewParseTask;
import unnamed.PlayViewHandler;
import unnamed.PlayViewRetryClickListener;
import unnamed.PlayViewExitClickListener;
import unnamed.NetworkChangeReceiver;
import unnamed.ScreenStateReceiver;

/**
 * bindListeners registers this view as the click listener of its buttons and as every media
 * listener on videoView, so all player events arrive in the overridden methods below.
 */
public class PlayView extends RelativeLayout implements View.OnClickListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener {

    /**
     * Message codes posted to handler. msgError and msgNetError carry a string resource id as obj,
     * msgPlayUrl carries the URL list in its data Bundle, and the other codes used here are sent
     * empty, some of them delayed.
     */
    private static final int msgError = 100;
    private static final int msgPlayUrl = 101;

    private static final int msgRotate = 103;
    private static final int msgReserved = 104;

    private static final int msgTimeout = 106;

    private static final int msgHideTitle = 109;
    private static final int msgNetError = 110;

    /**
     * Shared by all instances; the static block adds ACTION_SCREEN_OFF, so a receiver registered
     * with it hears the screen both turning on and turning off.
     */
    private static final IntentFilter screenFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);

    static {
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
    }

    /**
     * Built during field initialization with this view; rotate, timeout and hide-title requests as
     * well as error reports all go through this handler.
     */
    private Handler handler = new PlayViewHandler(this);
    /**
     * Single-thread pool created in initAfterInflate, so URL parse tasks run off the UI thread one
     * at a time in submission order.
     */
    private ExecutorService executor;
    private PlayActivity activity;
    private PlayControlPanel playController;
    private PlayHelper playHelper;

    private VideoUrlParser urlParser;

    /**
     * Resolution state of the current video: the index of the URL being tried, the chosen playUrl
     * and the parsed urls. play() replaces it, starting at NORMAL, so URL fallback begins fresh
     * for each new video.
     */
    private VideoResolu resolu;
    private Video curVideo;

    /**
     * Playback position in ms, captured by pause() and recordPlay(); resume() seeks back to it
     * only when it is nonzero, and recordPlay resets it to 0.
     */
    private long playPosition;

    private boolean locked;

    /**
     * Set true by stop() and false again by startPlay().
     */
    private boolean stopped;

    /**
     * Holds the wall-clock time of the first onPrepared, then recordPlay turns it into elapsed
     * watch time; 0 means playback never got prepared.
     */
    private long watchDuration;

    /**
     * Wall-clock time of the last buffering start; onInfo subtracts it at buffering end to report
     * the stall length.
     */
    private long bufferStart;
    /**
     * True from startPlay until onPrepared, covering both the pre-roll ad and URL parsing; while
     * true, seekTo stores its target instead of seeking.
     */
    private boolean preparing;
    private boolean completed;

    /**
     * Deferred seek target in ms; 0 means none. onPrepared applies it and clears it.
     */
    private long seekPending = 0;

    /**
     * Loop and slow modes; only play() resets them, so replay and the slow-speed restart keep
     * them. loopOn makes completion replay, and slowOn selects 0.5x speed when the player is
     * prepared.
     */
    private boolean loopOn = false;
    private boolean slowOn = false;

    private boolean listEmptyFlag = true;

    /**
     * Current requested orientation. applyLayout and setOrientation act only on PORTRAIT and
     * LANDSCAPE.
     */
    private int orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    /**
     * Despite the name, this is the ScreenStateReceiver registered with screenFilter; resume()
     * asks it whether the screen is on before restarting playback.
     */
    private ScreenStateReceiver headsetReceiver;

    private ImageView preImg;// 上一个视频图片

    private ImageView nextImg;// 下一个视频图片

    private TextView preTitle;//上一个标题

    private TextView nextTitle;// 下一个标题

    private RelativeLayout playedForceLayout;// 播放结束布局

    /**
     * Loaded in bindViews with a linear interpolator; showLoading attaches it to loadingImg while
     * loading and removes it afterwards.
     */
    public Animation rotateAnim;

    public TextView fileName;

    private TextView loadRate;
    private RelativeLayout videoLayout;
    public View videoBg;

    private ImageView loadingImg;

    private TextView loopBtn;
    private TextView replayBtn;

    private VideoDescActionBar actionBar;

    private ExtendVideoView videoView;
    private ImageView playLogo;
    private ImageButton backBtn;
    private ImageButton lockBtn;
    private ImageButton screenBtn;
    private TextView slowBtn;

    private LinearLayout playedLayout;

    private NetworkChangeReceiver netReceiver;
    private TransparentDialog3 errorDialog;
    private TransparentDialog3 waitDialog;

    /**
     * Portrait video height as a share of screen width; for example, a 1080 px wide screen gives
     * (int)(0.5625 * 1080) = 607 px.
     */
    private float ratio = 0.5625f;
    /**
     * Pre-roll controller created in startPlay when an ad is picked. It is not cleared afterwards,
     * and stop, pause and resume forward to it whenever it is non-null.
     */
    private AdPreviewController playCallback;
    /**
     * Serves two purposes: pause() stores the wall time in it, and resume() turns that into the
     * paused interval, which recordPlay subtracts. startPlay sets it to 0, and onPrepared logs the
     * start event only while it is 0.
     */
    private long playStartTime;

    // 供 PlayViewHandler, PlayViewParseTask, 对话框监听和接收器使用
    public static PlayActivity getActivity(PlayView v) {
        return v.activity;
    }

    public static Video getVideo(PlayView v) {
        return v.curVideo;
    }

    public static VideoResolu getResolu(PlayView v) {
        return v.resolu;
    }

    public static VideoUrlParser getUrlParser(PlayView v) {
        return v.urlParser;
    }

    public static ExtendVideoView getVideoView(PlayView v) {
        return v.videoView;
    }

    public static TextView getLoadRateView(PlayView v) {
        return v.loadRate;
    }

    public static ScreenStateReceiver getHeadsetReceiver(PlayView v) {
        return v.headsetReceiver;
    }

    public static TransparentDialog3 getWaitDialog(PlayView v) {
        return v.waitDialog;
    }

    public static void setWaitDialog(PlayView v, TransparentDialog3 dialog) {
        v.waitDialog = dialog;
    }

    public static long getPlayPosition(PlayView v) {
        return v.playPosition;
    }

    public static void setPlayPosition(PlayView v, long position) {
        v.playPosition = position;
    }

    public static long getPlayStartTime(PlayView v) {
        return v.playStartTime;
    }

    public static void setPlayStartTime(PlayView v, long time) {
        v.playStartTime = time;
    }

    /**
     * The four methods that follow forward to private steps of the play pipeline, so outside
     * helpers can continue it at the right point.
     */
    public static void dispatchPlayUrlFor(PlayView v) {
        v.sendPlayUrl();
    }

    public static void playNextUrlFor(PlayView v) {
        v.playNextUrl();
    }

    public static void startPlaybackFor(PlayView v) {
        v.startPlayback();
    }

    public static void showRetryDialogFor(PlayView v, int resId, boolean stopSelf) {
        v.showRetryDialog(resId, stopSelf);
    }

    /**
     * Every constructor ends in init(), so the layout is inflated and the views bound whichever
     * constructor the framework uses.
     */
    public PlayView(Context context) {
        super(context);
        init();
    }

    public PlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public PlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PlayView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Receivers are registered here and unregistered in onDetachedFromWindow, which ties their
     * lifetime to window attachment; listeners are bound here rather than in init.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerReceivers();
        bindListeners();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterReceivers();
    }

    private void init() {
        // The cast throws ClassCastException for any context that is not a PlayActivity.
        activity = (PlayActivity) getContext();
        LayoutInflater.from(activity).inflate(R.layout.layer_play_fragment, this);
        // Must follow the inflate, because findViewById only finds the children that inflate has
        // just added.
        bindViews(this);
    }


    public PlayActivity getPlayActivity() {
        return activity;
    }

    public float getRatio() {
        return ratio;
    }

    public void setPlayHelper(PlayHelper playHelper) {
        this.playHelper = playHelper;
    }

    public ExtendVideoView getVideoViewInstance() {
        return videoView;
    }

    public int getOrientation() {
        return orientation;
    }

    /**
     * Reports PLAY until initAfterInflate has created the control panel.
     */
    public PlayMode getPlayerState() {
        return playController == null ? PlayMode.PLAY : playController.getMode();
    }

    public PlayHelper getPlayHelper() {
        return this.playHelper;
    }

    /**
     * Only the last deferred target survives, and a deferred seek to 0 is dropped, because
     * onPrepared seeks only when seekPending > 0.
     */
    public void seekTo(long msec) {
        if (preparing) {
            seekPending = msec;// 前贴广告或解析地址时先记下, onPrepared 时再跳
        } else {
            videoView.seekTo(msec);
        }
    }

    public boolean isStopped() {
        return stopped;
    }

    public boolean isCompleted() {
        return completed;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setPlayMode(PlayMode mode) {
        playController.setMode(mode);
    }

    /**
     * If a video is playing or buffering and has not completed, asking for the same wid shows a
     * toast and returns; a different wid first has recordPlay log and save the outgoing video.
     * completed still describes the previous video here, so showAd = !completed skips the pre-roll
     * when the last video finished on its own.
     */
    public void play(Video video) {
        if ((videoView.isPlaying() || videoView.isBuffering()) && !completed) {
            if (curVideo != null && curVideo.wid.equals(video.wid)) {
                CommonUtil.showToast(activity, "正在播放中...", Toast.LENGTH_SHORT);
                return;
            }
            recordPlay();
        }
        curVideo = video;
        // A fresh resolution object per video, so URL fallback starts from its initial index.
        resolu = new VideoResolu(curVideo.wid, VideoResolu.Resolu.NORMAL);
        resetFlags();

        // Read before startPlay clears completed, so it reflects how the previous video ended.
        listEmptyFlag = activity.getPlayedWids().isEmpty() || !completed;
        startPlay(!completed);

        // With the auto-rotate preference on (default true), a msgRotate is queued after 1000 ms
        // and the current orientation is requested again.
        if (PrefsUtil.getBooleanPrefs("flag_pre_auto_rotate", true)) {
            handler.sendEmptyMessageDelayed(msgRotate, 1000);
            activity.setRequestedOrientation(orientation);
        }
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Logs the finished session, then restarts the same video without an ad; the replay button and
     * loop mode both use it.
     */
    private void replay() {
        recordPlay();
        startPlay(false);
    }

    public void onBackPressed() {
       activity.playNext();
    }

    public Video getPrevVideo() {
        return activity.getNextVideo();
    }

    public void notifyActivity(){
        activity.playPrevious();
    }

    /**
     * recordPlay must come first, while videoView still reports a position. Playback and segments
     * are then cleared, the lock is released so the orientation is unlocked, and a false stopFlag
     * turns auto-show of the controls back on.
     */
    public void stop(boolean stopFlag) {
        recordPlay();
        stopped = true;
        if(playCallback != null){
            playCallback.closeAd(stopFlag);
        }
        videoView.stopPlayback();
        videoView.setVideoSegments(null,null);
        playController.stopAnimation();
        if (locked) {
            toggleLock();
        }
        lockBtn.setVisibility(GONE);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if(!stopFlag){
            playController.setAutoShow(true);
        }
    }

    /**
     * Reads the position, logs an "st" event with the watch time and saves progress. Example:
     * onPrepared at t=1000 sets watchDuration=1000, a pause of 3000 ms leaves playStartTime=3000,
     * and recordPlay at t=20000 gives 20000 - 1000 - 3000 = 16000. When curVideo is null nothing
     * is logged, but the counters are still zeroed.
     */
    private void recordPlay() {
        playPosition = videoView.getCurrentPosition();
        watchDuration = watchDuration == 0 ? 0 : System.currentTimeMillis() - watchDuration - playStartTime;
        if(curVideo != null){
            Topic topic = curVideo.getTopic();
            Analytics.getInstance().event(
                    "st",
                    "seq:" + curVideo.sequenceId,
                    "tid:" + (topic == null ? "" : topic.cid),
                    "sd:" + (watchDuration > 0 ? watchDuration : 1),
                    "refer:" + playHelper.getRefer(),
                    "ctag:" + curVideo.ctag,
                    "wid:" + curVideo.wid,
                    "dd:" + (FileHelper.downloadVideo(curVideo.wid) ? 1 : 0));
            // saveProgress reads playPosition, so it has to run before the next line zeroes it.
            saveProgress();
        }
        watchDuration = playPosition = playStartTime = 0;
    }

    private void bindViews(View v) {
        preImg = (ImageView) v.findViewById(R.id.iv_pre_img);
        nextImg = (ImageView) v.findViewById(R.id.iv_next_img);
        fileName = (TextView) v.findViewById(R.id.video_file_name);
        preTitle = (TextView) v.findViewById(R.id.tv_pre_video_title);
        nextTitle = (TextView) v.findViewById(R.id.tv_next_video_title);
        loadRate = (TextView) v.findViewById(R.id.load_rate);
        backBtn = (ImageButton) v.findViewById(R.id.title_left_back);

        loadingImg = (ImageView) v.findViewById(R.id.iv_loading);
        playLogo = (ImageView) v.findViewById(R.id.iv_play_logo);
        videoBg = v.findViewById(R.id.tv_videoview_bg);
        lockBtn = (ImageButton) v.findViewById(R.id.tv_video_lock);
        final View lockWord = v.findViewById(R.id.tv_video_lock_word);
        // Runs on every layout pass, keeping the lock label's visibility the same as the lock
        // button's.
        lockBtn.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                lockWord.setVisibility(lockBtn.getVisibility());// 锁屏文字随按钮显示、隐藏
            }
        });
        screenBtn = (ImageButton) v.findViewById(R.id.mediacontroller_to_screen);
        videoLayout = (RelativeLayout) v.findViewById(R.id.rl_videoview);
        videoView = (ExtendVideoView) v.findViewById(R.id.video_view);
        rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.rotate_animation);
        rotateAnim.setInterpolator(new LinearInterpolator());
        replayBtn = (TextView) v.findViewById(R.id.tv_replay);
        playedLayout = (LinearLayout) v.findViewById(R.id.ll_played);// 播放结束布局
        playedForceLayout = (RelativeLayout)v.findViewById(R.id.rl_played_force);
        RelativeLayout actionbarLayout = (RelativeLayout) v.findViewById(R.id.rl_fragment_actionbar);
        // The action bar is built in code and added to its container; loopBtn and slowBtn live
        // inside it, so they exist only after this point.
        actionBar = new VideoDescActionBar(activity);
        loopBtn = (TextView) actionBar.findViewById(R.id.tv_play_action_loop);
        slowBtn = (TextView) actionBar.findViewById(R.id.tv_play_action_slow);
        actionBar.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        actionbarLayout.addView(actionBar);
    }

    /**
     * Must run once before any playback: playController, urlParser and executor stay null until it
     * does.
     */
    public void initAfterInflate() {
        initPlayer(this);
        urlParser = new VideoUrlParser();
        executor = Executors.newFixedThreadPool(1);
    }

    /**
     * Shows the title and queues msgHideTitle to hide it 3 s later. Html.fromHtml reduces the
     * title to plain text, and a title that StringUtil.isNull reports shows as blank. The slow and
     * loop buttons appear only when the video allows those modes, with icons chosen by the current
     * flags; the toggles call this method again to refresh them.
     */
    private void updateTitleView() {
        playController.setVideo(curVideo);
        fileName.setVisibility(VISIBLE);
        handler.sendEmptyMessageDelayed(msgHideTitle, 3000);
        fileName.setText(StringUtil.isNull(curVideo.title) ? "" : Html.fromHtml(curVideo.title).toString());
        if (curVideo.slow) {
            slowBtn.setCompoundDrawablesWithIntrinsicBounds(0, slowOn ? R.drawable.ic_tool_speed_1x : R.drawable.ic_tool_speed_0_5x, 0, 0);
            slowBtn.setVisibility(VISIBLE);
        } else {
            slowBtn.setVisibility(GONE);
        }

        if (curVideo.loop) {
            loopBtn.setCompoundDrawablesWithIntrinsicBounds(0, loopOn ? R.drawable.ic_tool_unloop : R.drawable.ic_tool_loop, 0, 0);
            loopBtn.setVisibility(VISIBLE);
        } else {
            loopBtn.setVisibility(GONE);
        }

    }

    private void initPlayer(View v) {
        playController = new PlayControlPanel(this, v);
        playController.setMode(PlayMode.PLAY);
    }

    /**
     * Spinner, buffering rate and background appear together while the controls become INVISIBLE,
     * which keeps their layout space; false reverses all of it and detaches the animation.
     */
    private void showLoading(boolean isShow) {
        loadingImg.setVisibility(isShow ? VISIBLE : GONE);
        loadRate.setVisibility(isShow ? VISIBLE : GONE);
        videoBg.setVisibility(isShow ? VISIBLE : GONE);
        playController.setControlsVisibility(isShow ? INVISIBLE : VISIBLE);
        playController.setNavVisibility(!isShow ? VISIBLE : INVISIBLE);
        loadingImg.setAnimation(isShow ? rotateAnim : null);
    }

    /**
     * Every startPlay runs this, including replay and the slow-speed restart. It pushes the video
     * to the activity and saves a HisVideo marked as local watch or not; when the video names a
     * playlist that exists, it stores this wid as the playlist's last video and follows it.
     */
    private void saveHistory() {
        activity.pushCurVideo();
        HisVideo hisVideo = new HisVideo(curVideo);
        hisVideo.setLocalWatch(FileHelper.downloadVideo(curVideo.wid) ? 1 : 0);
        DaoManager.getDao(HisVideoDao.class).save(hisVideo);
        if (!StringUtil.isNull(curVideo.playlist)) {
            PlayList playList = DaoManager.getDao(PlaylistDao.class).getForEq(PlayList.class, "id", curVideo.playlist);
            if (playList != null) {
                playList.lastVideoWid = curVideo.wid;
                DaoManager.getDao(PlaylistDao.class).update(playList);
                PlaylistFollowHelper.favPlaylist(curVideo.playlist, curVideo.wid);
            }
        }
    }

    /**
     * Called only from play(), so replaying the same video keeps loop and slow on.
     */
    private void resetFlags() {
        loopOn = slowOn = false;
    }

    /**
     * playStartTime is zeroed so onPrepared logs a fresh start. The old source is stopped and its
     * segments cleared before anything new is loaded. completed and preparing are set before the
     * ad or source starts, so seeks made meanwhile are deferred to onPrepared.
     */
    public void startPlay(boolean showAd) {
        playStartTime = 0;

        stopped = false;
        showLoading(true);

        videoView.stopPlayback();
        videoView.setVideoSegments(null,null);

        playController.setSeeking(false);
        playController.setAutoShow(false);

        playedLayout.setVisibility(GONE);

        LogUtil.d("------startPlay.wid " + curVideo.wid);
        updateTitleView();

        saveHistory();

        applyLayout();

        completed = false;
        preparing = true;
        actionBar.setCurVideo(curVideo);
        actionBar.setVideoDesc(false);
        // A pre-roll ad is looked up only when showAd is true; with no ad picked (null), the
        // source loads right away.
        Advertisement preAd = showAd ? AdPicker.pickAd(DaoManager.getDao(AdvertisementDao.class)
                .getAdsByDataType(Advertisement.TYPE_ADS_DATA), Advertisement.TYPE_PRE) : null;
        if (preAd != null) {
            playCallback = new AdPreviewController(this, curVideo, preAd);
            // From here, loading of the video itself waits on the preview controller.
            playCallback.startPreview();
        } else {
            loadSource();
        }

    }

    /**
     * A downloaded video plays from its local segments with no buffer; otherwise the buffer is
     * 1024 * 1024 / 2 = 524288, and the network is checked first.
     */
    public void loadSource(){
        if (FileHelper.downloadVideo(curVideo.wid)) {
            loadLocalSegments();
            videoView.setBufferSize(0);
        } else {
            videoView.setBufferSize(1024 * 1024 / 2);
            checkNetworkAndPlay();
        }
    }

    /**
     * Converts the segment files to absolute paths in the order FileHelper returns them; no files
     * yields an empty array.
     */
    private void loadLocalSegments(){

        String dir = FileHelper.getVideoExistsDir(curVideo.wid);
        List<File> files = FileHelper.getVideoSegments(curVideo.wid, dir);
        String[] videoSegments = new String[files.size()];
        for (int i = 0; i < files.size(); i++) {
            videoSegments[i] = files.get(i).getAbsolutePath();
        }
        videoView.setVideoSegments(videoSegments,dir);
    }

    /**
     * With no connection, msgNetError is posted with R.string.net_error. On a non-Wi-Fi network
     * the user is asked, and the dialog listeners decide whether to continue. On Wi-Fi playback
     * starts directly.
     */
    private void checkNetworkAndPlay() {
        if (!NetworkUtil.isConnected(activity)) {
            handler.sendMessage(handler.obtainMessage(msgNetError, R.string.net_error));
        } else if (NetworkUtil.getNetType() != ConnectivityManager.TYPE_WIFI) {
            DialogBuilder3 dialogBuilder = new DialogBuilder3(activity);
            dialogBuilder.setTitle(activity.getString(R.string.mobile_net_tip));
            dialogBuilder.setNegativeButton("继续播放", new PlayViewWaitClickListener(this));
            dialogBuilder.setPositiveButton("停止播放", new PlayViewNoWaitClickListener(this));
            dialogBuilder.create().show();
        } else {
            startPlayback();
        }
    }


    /**
     * The 500 ms timeout message is queued only when connected; onPrepared removes it if
     * preparation finishes in time.
     */
    private void startPlayback() {
        if (NetworkUtil.isConnected(activity)) {
            handler.sendEmptyMessageDelayed(msgTimeout, 500);
        }
        playUrl(false);
    }

    /**
     * Takes the first URL index above resolu.index and starts parsing it with URL checking on.
     * Example: index 0 with three URLs moves to index 1; at the last index nothing happens.
     */
    private void playNextUrl() {
        if (!CommonUtil.isEmpty(curVideo.getUrls())) {
            for (int index = 0; index < curVideo.getUrls().size(); index++) {
                if (index > resolu.index) {
                    resolu.index = index;
                    resolu.playUrl = curVideo.getUrls().get(index);
                    playUrl(true);
                    break;
                }
            }
        }
    }

    /**
     * Parsing runs on the executor, off the UI thread; isCheckUrl is true only on the fallback
     * path from playNextUrl.
     */
    private void playUrl(boolean isCheckUrl) {
        executor.execute(new PlayViewParseTask(this,isCheckUrl));
    }

    /**
     * Reached from the parse task through dispatchPlayUrlFor. An empty URL list posts msgError and
     * logs a "pfail" event; otherwise the URLs go to the handler in a Bundle, which requires
     * resolu.urls to be an ArrayList or the cast throws.
     */
    private void sendPlayUrl() {
        if (CommonUtil.isEmpty(resolu.urls)) {
            handler.sendMessage(handler.obtainMessage(msgError, R.string.VideoView_error_text_unknown));
            Analytics.getInstance().event("pfail",
                    "wid:" + curVideo.wid,
                    "seq:" + curVideo.sequenceId,
                    "failstep:1",
                    "info:pup_fail");
        } else {
            LogUtil.d("------online url: " + TextUtils.join(";", resolu.urls));
            Message msg = new Message();
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("online_url", (ArrayList<String>) resolu.urls);
            msg.setData(bundle);
            msg.what = msgPlayUrl;
            handler.sendMessage(msg);
        }
    }

    /**
     * Each attach creates and registers new screen and connectivity receivers.
     */
    private void registerReceivers() {
        headsetReceiver = new ScreenStateReceiver(this, null);
        activity.registerReceiver(headsetReceiver, screenFilter);
        netReceiver = new NetworkChangeReceiver(this, null);
        IntentFilter netFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        activity.registerReceiver(netReceiver, netFilter);
    }

    /**
     * The fields keep the old instances after unregistering; the next attach replaces them.
     */
    private void unregisterReceivers() {
        if (headsetReceiver != null) {
            activity.unregisterReceiver(headsetReceiver);
        }
        if (netReceiver != null) {
            activity.unregisterReceiver(netReceiver);
        }
    }


    private void bindListeners() {
        backBtn.setOnClickListener(this);
        screenBtn.setOnClickListener(this);
        videoView.setOnInfoListener(this);
        videoView.setOnErrorListener(this);
        lockBtn.setOnClickListener(this);
        videoView.setOnPreparedListener(this);
        playedForceLayout.setOnClickListener(this);
        replayBtn.setOnClickListener(this);
        videoView.setOnCompletionListener(this);
        loopBtn.setOnClickListener(this);
        slowBtn.setOnClickListener(this);
        videoView.setOnBufferingUpdateListener(this);
    }

    /**
     * The pre-roll controller is resumed first. When locked, the flag is cleared and toggleLock
     * runs, which locks again and so re-applies the landscape sensor orientation and hides the
     * controller. Playback restarts only when the screen is on, the video is not playing and a
     * position was saved.
     */
    public void resume() {
        if(playCallback != null){
            playCallback.onResume();
        }
        if (locked) {
            locked = false;
            toggleLock();
        }
        if (headsetReceiver != null) {
            if (ScreenStateReceiver.isScreenOn(headsetReceiver)) {
                if (!videoView.isPlaying() && playPosition != 0) {
                    // Turns the pause time into the paused interval; for example, a pause at
                    // t=10000 and a resume at t=13000 leave 3000.
                    playStartTime = System.currentTimeMillis() - playStartTime;
                    videoView.start();
                    videoView.seekTo(playPosition);
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            }
        }
    }

    /**
     * Stores the pause time and position that resume() and recordPlay() rely on, then stops
     * keeping the screen on.
     */
    public void pause() {
        if(playCallback != null){
            playCallback.onPause();
        }
        playStartTime = System.currentTimeMillis();
        playPosition = videoView.getCurrentPosition();
        videoView.pause();
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    /**
     * Parses videoSize as "W*H" and returns H/W clamped to [0.5625, 1]; a missing value or one
     * without '*' gives 0.5625. Examples: "1280*720" gives 0.5625, "720*1280" gives 1.78, clamped
     * to 1, and "640*400" gives 0.625. A non-numeric part throws NumberFormatException, and a zero
     * width gives Infinity, which is clamped to 1.
     */
    private float computeRatio() {
        float ratio = 1;
        if (curVideo != null && !TextUtils.isEmpty(curVideo.videoSize)) {
            String[] sizes = curVideo.videoSize.split("\\*");
            if (sizes != null && sizes.length > 1) {
                ratio = Float.parseFloat(sizes[1]) / Float.parseFloat(sizes[0]);
                if (ratio > 1) {
                    ratio = 1;
                }
                if (ratio < 0.5625f) {
                    ratio = 0.5625f;
                }
            } else{
                ratio = 0.5625f;
            }
        }else{
            ratio = 0.5625f;
        }
        return ratio;
    }

    /**
     * LISTEN mode shrinks the controller to the title-bar height. Portrait sets height = ratio *
     * screen width and width = height / computeRatio(). Example: on a 1080 px screen, height is
     * 607; a 16:9 source gives a width of 607 / 0.5625 = 1079, and a square source gives 607.
     * Landscape uses the screen width value as the height.
     */
    private void applyLayout() {
        if (playController.getMode() == PlayMode.LISTEN) {
            int height = (int) activity.getResources().getDimension(R.dimen.mode_title_bar_height);
            activity.onPageSelected(height);
            playHelper.getPlayController().getLayoutParams().height = height;
        } else {
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                activity.onPageSelected(0);
                // 调整播放器大小
                playLogo.getLayoutParams().width = ScreenUtil.dip2px(activity, 60);
                playLogo.getLayoutParams().height = ScreenUtil.dip2px(activity, 31);

                videoView.getLayoutParams().height = (int) (ratio * ScreenUtil.getScreenWidth(activity));
                videoView.getLayoutParams().width = (int) (videoView.getLayoutParams().height / computeRatio());
                videoLayout.getLayoutParams().width = videoView.getLayoutParams().width;
                playHelper.getPlayController().getLayoutParams().width = ScreenUtil.getScreenWidth(activity);
                playHelper.getPlayController().getLayoutParams().height = videoView.getLayoutParams().height;

            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                activity.onPageSelected(0);

                playLogo.getLayoutParams().width = ScreenUtil.dip2px(activity, 100);
                playLogo.getLayoutParams().height = ScreenUtil.dip2px(activity, 60);

                videoView.getLayoutParams().height = ScreenUtil.getScreenWidth(activity);
                videoView.getLayoutParams().width = (int) (ScreenUtil.getScreenWidth(activity) / computeRatio());
                videoLayout.getLayoutParams().width = videoView.getLayoutParams().width;
                playHelper.getPlayController().getLayoutParams().height = ScreenUtil.getScreenWidth(activity);
                playHelper.getPlayController().getLayoutParams().width = LayoutParams.MATCH_PARENT;
            }
        }
    }

    /**
     * Stores the orientation, refreshes the action bar, requests the orientation and re-lays out
     * the views. Portrait leaves fullscreen and hides the previous/next previews; landscape enters
     * fullscreen, shows the controller if playback has completed, and fills the previews.
     * playHelper is told only when the orientation actually changed.
     */
    public void setOrientation(int orientation, boolean locked) {
        int oldOrientation = this.orientation;
        this.orientation = orientation;
        actionBar.refresh();
        activity.setRequestedOrientation(orientation);
        applyLayout();
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            screenBtn.setImageLevel(0);
            playController.hideController();

            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            preImg.setVisibility(View.GONE);
            nextImg.setVisibility(View.GONE);
            preTitle.setVisibility(View.GONE);
            nextTitle.setVisibility(View.GONE);
        } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            screenBtn.setImageLevel(1);
            // 全屏
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (completed) {
                playController.showController();
            }
            setPreNextVideo();
        }
        // This parameter is not the lock field: when true, the request goes back to SENSOR after
        // the layout change so the device can keep rotating.
        if (locked) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }

        if (orientation != oldOrientation) {
            playHelper.notifyPlayState(orientation);
        }
    }

    /**
     * Acts only in landscape. The previous video comes from the activity and the next from
     * relateManager.selectRelate(), and either preview is hidden when its video is missing.
     */
    public void setPreNextVideo() {
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            RelateResult relateResult = activity.relateManager.selectRelate();
            Video video = activity.getPrevVideo();
            if (video != null) {
                preTitle.setVisibility(View.VISIBLE);
                preImg.setVisibility(View.VISIBLE);
                ImageUtil.loadImage(video.imgUrl, preImg);
                preTitle.setText(video.title);
            } else {
                preTitle.setVisibility(View.GONE);
                preImg.setVisibility(View.GONE);
            }

            if (relateResult != null && relateResult.video != null) {
                nextTitle.setVisibility(View.VISIBLE);
                nextImg.setVisibility(View.VISIBLE);
                ImageUtil.loadImage(relateResult.video.imgUrl, nextImg);
                nextTitle.setText(relateResult.video.title);
            } else {
                nextTitle.setVisibility(View.GONE);
                nextImg.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Ignored while locked or in LISTEN mode. When the activity requests SENSOR or auto-rotate is
     * off, the display metrics decide: wider than tall means landscape. The auto-rotate preference
     * is passed as setOrientation's second argument, so with it on the sensor stays in control.
     * Otherwise a msgRotate is queued for 5000 ms later.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (!locked && getPlayerState() != PlayMode.LISTEN) {
            if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR || !PrefsUtil.getBooleanPrefs("flag_pre_auto_rotate", true)) {
                DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
                if (metrics.widthPixels > metrics.heightPixels) {
                    setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, PrefsUtil.getBooleanPrefs("flag_pre_auto_rotate", true));
                    trackOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, false);
                } else {
                    setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, PrefsUtil.getBooleanPrefs("flag_pre_auto_rotate", true));
                    trackOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, false);
                }
                super.onConfigurationChanged(newConfig);
            } else {
                handler.sendEmptyMessageDelayed(msgRotate, 5000);
            }
        }
    }

    /**
     * The screen button toggles orientation and logs it as a click. Back in landscape returns to
     * portrait; in portrait it shows the panel.
     */
    @Override
    public void onClick(View v) {
        if (v == screenBtn) {
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, false);
                trackOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, true);
            } else {
                setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, false);
                trackOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, true);
            }
        } if (v == backBtn) {
            if (getOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, false);
            } else {
                playHelper.setPanelShown(true);
            }
        } else if (v == lockBtn) {
            toggleLock();
        } else if (v == loopBtn) {
            toggleLoop();
        } else if (v == slowBtn) {
            toggleSlow();
        } else if (v == replayBtn) {
            replay();
        } else if (v == playedForceLayout) {
            // Falls back to the current video when there is no previous one.
            Video v2 = getPrevVideo() == null ? curVideo : getPrevVideo();
            FirstLaunchPrompter.getInstance().showWifiVideoPrompt(activity, v2, false, "pplay_end_forceforce");
        }
    }

    /**
     * Logs a "pss" event with the orientation constant and whether a tap or a rotation caused it;
     * nothing is logged without a current video.
     */
    private void trackOrientation(int orientation, boolean click) {
        if (curVideo != null) {
            Analytics.getInstance().event("pss",
                    "click:" + click,
                    "wid:" + curVideo.wid,
                    "ctag:" + curVideo.ctag,
                    "mode:" + orientation);
        }
    }

    /**
     * Does nothing unless the video allows looping. updateTitleView refreshes the icon and also
     * re-shows the title for 3 s.
     */
    private void toggleLoop() {
        if (curVideo.loop) {
            loopOn = !loopOn;
            updateTitleView();
            Analytics.getInstance().event("pal",
                    "wid:" + curVideo.wid,
                    "ctag:" + curVideo.ctag);
        }
    }

    /**
     * Restarts the same video at the current position: seekPending is set before startPlay, which
     * leaves it untouched, and onPrepared then applies the new speed and seeks back. history is
     * saved again through startPlay.
     */
    private void toggleSlow() {
        if (curVideo.slow) {
            slowOn = !slowOn;
            seekPending = videoView.getCurrentPosition();
            playHelper.setPanelShown(false);
            startPlay(false);
            Analytics.getInstance().event("pas",
                    "wid:" + curVideo.wid,
                    "ctag:" + curVideo.ctag);
        }
    }

    /**
     * 保存播放进度
     */
    public void saveProgress() {
        // Without a history row for the wid, nothing is saved. For downloaded videos,
        // maxWatchDuration only grows and is kept in seconds: a position of 95500 ms stores 95.
        // msec = -1 marks a completed video; otherwise it holds the position in ms.
        HisVideo hisVideo = DaoManager.getDao(HisVideoDao.class).getForEq(HisVideo.class, "wid", curVideo.wid);
        if (hisVideo != null) {
            if (FileHelper.downloadVideo(curVideo.wid) && (playPosition / 1000) > hisVideo.maxWatchDuration) {
                hisVideo.maxWatchDuration = playPosition / 1000;
            }
            if (isCompleted()) {
                hisVideo.msec = -1;
            } else {
                hisVideo.msec = playPosition;
            }
            PlayHistoryUtil.savePlayRecord(hisVideo);
            RecommCache.getInstance().saveHisVideo(hisVideo);
        }
    }

    /**
     * Locking hides the controller, cancels any queued msgRotate and requests landscape on the
     * sensor; unlocking shows the controller and requests SENSOR. With auto-rotate off, either
     * request is overridden by the current orientation.
     */
    private void toggleLock() {
        if (!locked) {
            locked = true;
            lockBtn.setImageResource(R.drawable.btn_player_locked);
            playController.hideController();
            lockBtn.setVisibility(VISIBLE);
            handler.removeMessages(msgRotate);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            locked = false;
            lockBtn.setImageResource(R.drawable.btn_player_unlock);
            playController.showController();
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
        if (!PrefsUtil.getBooleanPrefs("flag_pre_auto_rotate", true)) {
            activity.setRequestedOrientation(orientation);
        }
    }

    /**
     * In loop mode the video is replayed at once. Otherwise playback is marked completed and the
     * progress is set to 1000; when the first-launch prompt state is not NORMAL, the end layout
     * appears with the next related video, and seeking and auto-show are disabled.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        if (loopOn) {
            replay();
        } else {
            completed = true;
            playHelper.setPanelShown(false);
            playController.setProgress2(1000);
            playController.hideLockAndBar();
            videoBg.setVisibility(VISIBLE);
            PromptState promptState = FirstLaunchPrompter.getInstance().getPromptState(activity);
            if (promptState != PromptState.NORMAL) {
                playController.setSeeking(true);
                playController.setAutoShow(false);
                playedLayout.setVisibility(View.VISIBLE);
                String value = "pplay_end_forceforce";
                Analytics.getInstance().onPageStart("refer:" + value, "rseq:pplays");
                RelateResult relateResult = activity.relateManager.selectRelate();
                if (relateResult != null && relateResult.video != null) {
                    ((TextView)findViewById(R.id.tv_played_next_video_title)).setText(relateResult.video.title);
                    ImageUtil.loadImage(relateResult.video.imgUrl,(ImageView)findViewById(R.id.iv_played_next_img));
                }
            }
        }
    }

    /**
     * Cancels the timeout and wait dialog, applies any deferred seek, and only then clears
     * preparing. The "stp" start event is logged only when playStartTime is 0, which startPlay
     * guarantees for each new start; watchDuration starts counting here.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        // 先设置speed，再取消
        mp.setPlaybackSpeed(slowOn ? 0.5f : 1.0f);

        handler.removeMessages(msgTimeout);
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        if (seekPending > 0) {
            videoView.seekTo(seekPending);
            seekPending = 0;
        }
        preparing = false;

        if(playStartTime == 0){
            watchDuration = System.currentTimeMillis();
            Topic topic = curVideo.getTopic();
            Analytics.getInstance().event(
                    "stp",
                    "wid:" + curVideo.wid,
                    "tid:" + (topic == null ? "" : topic.cid),
                    "refer:" + playHelper.getRefer(),
                    "dd:" + (FileHelper.downloadVideo(curVideo.wid) ? 1 : 0),
                    "h:" + (resolu.playUrl == null ? "" : CommonUtil.getUrlHost(resolu.playUrl.url)),
                    "ft:" + resolu.resoluType,
                    "ctag:" + curVideo.ctag,
                    "seq:" + curVideo.sequenceId);
        }
        // The previews are refreshed here so a landscape view shows neighbours for the newly
        // prepared video.
        setPreNextVideo();
    }

    /**
     * Shows the buffered percentage, such as "45%".
     */
    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        loadRate.setText(percent + "%");
    }

    /**
     * At buffering start the time is noted, the loading view shown and playback paused. At
     * buffering end playback resumes and a "pli" event logs the stall; for example, a start at
     * 5000 and an end at 7200 give tm:2200. Returning true marks the info as handled.
     */
    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                bufferStart = System.currentTimeMillis();
                showLoading(true);
                loadRate.setText("");
                if (videoView.isPlaying()) {
                    videoView.pause();
                }
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                videoView.start();
                showLoading(false);
                loadRate.setText("");
                Analytics.getInstance().event("pli",
                        "ctag:" + curVideo.ctag,
                        "seq:" + curVideo.sequenceId,
                        "wid:" + curVideo.wid,
                        "tm:" + (System.currentTimeMillis() - bufferStart),
                        "ft:" + resolu.resoluType,
                        "what:" + what,
                        "extra:" + extra,
                        "h:" + (resolu.playUrl == null ? "" : CommonUtil.getUrlHost(resolu.playUrl.url)));
                break;
        }
        return true;
    }

    /**
     * Only one dialog is ever built: later calls re-show it, so resId and stopSelf apply only to
     * the first build. No dialog is created or shown while the activity is finishing, and then
     * waitDialog stays null.
     */
    private void showRetryDialog(int resId, final boolean stopSelf) {
        if (waitDialog != null) {
            if (!waitDialog.isShowing() && !activity.isFinishing()) {
                waitDialog.show();
            }
        } else {
            DialogBuilder3 dialogBuilder = new DialogBuilder3(activity);
            dialogBuilder.setTitleRes(resId);
            dialogBuilder.setNegativeButton("再试试", new PlayViewRetryClickListener(this,stopSelf));
            dialogBuilder.setPositiveButton("看别的", new PlayViewExitClickListener(this, stopSelf));
            if (!activity.isFinishing()) {
                waitDialog = dialogBuilder.create();
                waitDialog.show();
            }
        }
    }

    /**
     * A "pvf" event is logged first. A downloaded video goes back through the network check and
     * its local copy is deleted, with its download record reset. For streams, fallback goes to the
     * next URL. Example: with three URLs, an error at index 1 tries index 2, and an error at index
     * 2 gives 3 >= 3, so msgError is posted. Returning true tells the player the error was
     * handled.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Analytics.getInstance().event("pvf",
                "prestp:" + preparing,
                "what:" + what,
                "extra:" + extra,
                "ft:" + resolu.resoluType,
                "index:" + resolu.index,
                "h:" + (resolu.playUrl == null ? "" : CommonUtil.getUrlHost(resolu.playUrl.url)),
                "wid:" + curVideo.wid,
                "ctag:" + curVideo.ctag,
                "seq:" + curVideo.sequenceId);

        if (FileHelper.downloadVideo(curVideo.wid)) {
            checkNetworkAndPlay();
            // Real downloads and offline copies live in different directories and tables, so each
            // branch deletes from its own directory and resets downloadStatus to 0 in its own
            // record.
            if (FileHelper.downloadRealDownVideo(curVideo.wid)) {
                KeepVideo keepVideo = DaoManager.getDao(KeepVideoDao.class).getForEq(KeepVideo.class, "wid", curVideo.wid);
                if (keepVideo != null) {
                    keepVideo.keepDownload = 2;
                    keepVideo.downloadStatus = 0;
                    DaoManager.getDao(KeepVideoDao.class).update(keepVideo);
                }
                FileHelper.deleteVideoForDir(curVideo.wid, FileHelper.getRealDownloadsDir());
            } else {
                FileHelper.deleteVideoForDir(curVideo.wid, FileHelper.getOfflineDir());
                OfflineVideo hisVideo = DaoManager.getDao(OfflineVideoDao.class).getForEq(OfflineVideo.class, "wid", curVideo.wid);
                if (hisVideo != null) {
                    hisVideo.downloadStatus = 0;
                    DaoManager.getDao(OfflineVideoDao.class).update(hisVideo);
                }
            }
        } else if (!NetworkUtil.isConnected(activity) || resolu.playUrl == null || resolu.index + 1 >= curVideo.getUrls().size()) {
            handler.sendMessage(handler.obtainMessage(msgError, R.string.VideoView_error_text_unknown));
        } else {
            playNextUrl();
        }
        return true;
    }
}
