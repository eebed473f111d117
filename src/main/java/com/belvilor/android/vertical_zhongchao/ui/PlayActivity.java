/*
 * Plays one video at a time under a PlayController, with a four-tab pager below it for detail,
 * related videos, related playlists and local videos. onCreate reads the video from the intent,
 * builds the player and the pager, and posts MSG_LOAD_VIDEO to the handler. playVideo repeats that
 * rebuild-and-post sequence for every later video. playNext takes its video from
 * RelateStrategySelector, and playPrevious takes it from a history stack; both pass it to
 * playVideo. A PlaylistView panel can slide in below the controller, and while it is attached the
 * current tab's fragment is told it is hidden. Static start methods build the launch intent and
 * log an "ldwc" analytics event.
 */
package com.belvilor.android.vertical_zhongchao.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.LogUtil;
import com.belvilor.android.framework.utils.NetworkUtil;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.WaquApplication;
import com.belvilor.android.vertical_zhongchao.player.AbstractRelatePlayFragment;
import com.belvilor.android.vertical_zhongchao.player.PlayController;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.HorizontalScrollTopicsView;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.PlaylistView;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.VideoDescActionBar;
import com.belvilor.android.vertical_zhongchao.ui.fragments.LocalVideosFragment;
import com.belvilor.android.vertical_zhongchao.ui.fragments.RelatePlaylistFragment;
import com.belvilor.android.vertical_zhongchao.ui.fragments.RelateVideosFragment;
import com.belvilor.android.vertical_zhongchao.ui.fragments.VideoDetailFragment;
import com.belvilor.android.vertical_zhongchao.ui.widget.indicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Stack;

import unnamed.PageTracker;
import unnamed.PlayActivityClickListener;
import unnamed.PlayActivityHandler;
import unnamed.PlayBarVisibilityListener;
import unnamed.PlayHelper;
import unnamed.PlayMode;
import unnamed.PlayPageChangeListener;
import unnamed.PlayStateListener;
import unnamed.PlayVideoSelectListener;
import unnamed.RelateResult;
import unnamed.RelateStrategySelector;
import unnamed.TabTitleProvider;
import unnamed.VideoSource;

public class PlayActivity extends BaseActivity {
    /**
     * Tab indices double as positions in pagerAdapter.fragments, so they must stay 0..3 to match
     * the array of length 4 built in setupPager.
     */
    public static final int TAB_DETAIL = 0x00;
    public static final int TAB_RELATE_VIDEOS = 0x01;
    public static final int TAB_RELATE_PLAYLIST = 0x02;
    public static final int TAB_LOCAL_VIDEOS = 0x03;
    /**
     * Posted to handler after onCreate and after each playVideo; PlayActivityHandler handles it.
     */
    public static final int MSG_LOAD_VIDEO = 0x03e8;
    public static final int REQUEST_TOPIC_CHANGE = 0x03ea;
    /**
     * Built in a field initializer with a reference to this activity, so the handler can call back
     * into it.
     */
    public Handler handler = new PlayActivityHandler(this);
    /**
     * Chooses which list getRelateVideoList returns: the related-videos tab's items or the
     * playlist panel's videos.
     */
    public VideoSource videoSource = VideoSource.RELATE_VIDEO;

    /**
     * Start offset read from the "videoPos" extra, defaulting to 0; playVideo resets it to 0 for
     * every later video.
     */
    private long videoPos;
    private String refer;
    private Video curVideo;

    private PlayController playController;
    /**
     * Playback history filled by pushCurVideo; the top entry is the current video, so the previous
     * one sits second from the top.
     */
    private Stack<Video> videoStack;
    /**
     * Set of video wids passed to pushCurVideo; duplicates collapse even when the stack holds a
     * video twice.
     */
    private HashSet<String> playedWids;
    /**
     * Seeded with the first video's wid in initPlayerComponents and exposed through getRelateWids.
     */
    private List<String> relateWids;
    public PlayHelper playerManager;
    public RelateStrategySelector relateManager;
    public boolean isFinishing;
    private RelativeLayout descActionBarLayout;
    private VideoDescActionBar descActionBar;
    private TabPageIndicator pageIndicator;
    private TabPageIndicatorAdapter pagerAdapter;
    private ViewPager viewPager;
    /**
     * Set by playNext and cleared by playPrevious; when non-null, setupPager opens the tab given
     * by its type.
     */
    private RelateResult relateResult;// 查找下一个视频后的结果
    public PlaylistView playlistView;
    public PlayList playList; //当前需要显示的播放列表
    public String currentPlaylistId;
    /**
     * updatePlaylistTitle promotes this to currentPlaylistId, and markPlaylistChanged copies
     * currentPlaylistId back here; once the two are equal, both skip their work.
     */
    public String pendingPlaylistId;
    /**
     * Both flags are written into the result intent in finish.
     */
    public boolean hasPlayPageAction;
    public boolean topicLikeChanged;
    private View recomTopicsView;
    /**
     * Last Y seen by handleTouchScroll; each move is compared against the previous event, not
     * against the touch-down point.
     */
    private int lastTouchY;

    /**
     * Static accessors return private fields as they are at the moment of the call; a caller must
     * call again to see a field after playVideo reassigns it.
     */
    public static Video getCurVideoOf(PlayActivity activity) {
        return activity.curVideo;
    }

    public static String getPlaySourceOf(PlayActivity activity) {
        return activity.refer;
    }

    public static long getVideoPosOf(PlayActivity activity) {
        return activity.videoPos;
    }

    public static VideoDescActionBar getDescActionBarOf(PlayActivity activity) {
        return activity.descActionBar;
    }

    public static RelativeLayout getDescActionLayoutOf(PlayActivity activity) {
        return activity.descActionBarLayout;
    }

    public static TabPageIndicatorAdapter getPagerAdapterOf(PlayActivity activity) {
        return activity.pagerAdapter;
    }

    @Override
    protected void onCreate(Bundle arg0) {
        // The order matters. readIntentExtras must set curVideo before initPlayerComponents
        // dereferences curVideo.wid. initPlayerComponents must create relateManager before
        // setupPager hands it the fragments. bindListeners needs both playerManager and
        // descActionBar to exist.
        super.onCreate(arg0);
        setContentView(R.layout.layer_video_play);
        enableAnalytics(false);
        readIntentExtras();
        initPlayerComponents();
        initViews();
        bindListeners();
        PageTracker.track(currentActivity);
        // The load is posted instead of run inline, so it runs after onCreate has returned.
        handler.sendEmptyMessage(MSG_LOAD_VIDEO);
    }

    @Override
    protected void onStart() {
        super.onStart();
        PageTracker.track(currentActivity);
    }

    @Override
    protected void onStop() {
        // Only in LISTEN mode does playback pass to the application: the activity's own player is
        // stopped first, then the app is given a list plus the current video.
        super.onStop();
        if (playerManager.getPlayMode() == PlayMode.LISTEN) {
            List<Video> vs = getRelateVideoList();
            if (!playerManager.getPlayView().isStopped()) {
                playerManager.getPlayView().stop(true);
            }
            // wifi下且有相关视频就继续播放相关，否则播放本地
            WaquApplication.getApp().playVideo(
                    !NetworkUtil.isWifiAvailable() || CommonUtil.isEmpty(vs) ? ((LocalVideosFragment) pagerAdapter
                            .getItem(TAB_LOCAL_VIDEOS)).adapter.getItems() : vs, curVideo);
        }
    }

    @Override
    protected void onActivityResult(int arg0, int arg1, Intent arg2) {
        // Only request code 103 with RESULT_OK is handled; a null intent, or a false or missing
        // "extra_topic_change_like" flag, leaves the detail tab as it is.
        super.onActivityResult(arg0, arg1, arg2);
        if (arg1 == RESULT_OK) {
            switch (arg0) {
            case 103:
                if (arg2 != null && arg2.getBooleanExtra("extra_topic_change_like", false)) {
                    refreshDetailLikeState();
                }
                break;
            }
        }
    }

    private void readIntentExtras() {
        // The "video" extra must be present, because curVideo is dereferenced right after this;
        // "extra_playlist" may be absent, leaving playList null.
        Intent intent = getIntent();
        refer = intent.getStringExtra("refer");
        videoPos = intent.getLongExtra("videoPos", 0);
        curVideo = (Video) intent.getSerializableExtra("video");
        playList = (PlayList) intent.getSerializableExtra("extra_playlist");
    }

    /**
     * 返回播放器状态
     */
    public int onFollowed() {
    	return playerManager.getPlayerState();
    }
    
    /**
     * 初始化播放器
     */
	private void initPlayerComponents() {
        // Each activity instance starts with an empty history; nothing is pushed until
        // pushCurVideo is called.
        videoStack = new Stack<Video>();
        playedWids = new HashSet<String>();
        relateWids = new ArrayList<String>();
        relateWids.add(curVideo.wid);
        playController = (PlayController) findViewById(R.id.play_controller);
        // playerManager wraps the PlayController found in the layout, so the layout must be set
        // before this runs.
        playerManager = new PlayHelper(playController);
        playerManager.release();
        relateManager = new RelateStrategySelector(this);
    }

    /**
     * 初始化UI界面
     */
    private void initViews() {
        pageIndicator = (TabPageIndicator) findViewById(R.id.page_indicator);
        viewPager = (ViewPager) findViewById(R.id.v_view_pager);
        descActionBarLayout = (RelativeLayout) findViewById(R.id.rl_desc_actionbar);
        descActionBar = (VideoDescActionBar) findViewById(R.id.vda_action_bar);
        // This sets the action bar from the intent's video before setupPager builds the fragments.
        descActionBar.setCurVideo(curVideo);
        descActionBar.setVideoDesc(true);
        setupPager();
        refreshCurVideo();
        onPageSelected(TAB_DETAIL);
    }

    private void bindListeners() {
        // Both listeners receive the activity and a null second argument.
        playerManager.setListener(new PlayBarVisibilityListener(this, null));
        descActionBar.setOnChangeListener(new PlayStateListener(this, null));
    }

    /**
     * 初始化TabIndicator
     */
    private void setupPager() {
        // setupPager runs once from initViews and again on every playVideo. Each run builds four
        // new fragments bound to the current curVideo and replaces the adapter, so earlier
        // fragment instances are dropped.
        pageIndicator.setBackgroundColor(getResources().getColor(R.color.white));
        pageIndicator.setTabTextStyle(R.style.tableinditext2);
        pagerAdapter = new TabPageIndicatorAdapter(this, getSupportFragmentManager());
        // The array length of 4 becomes the adapter's getCount.
        pagerAdapter.fragments = new AbstractRelatePlayFragment[4];
        pagerAdapter.fragments[TAB_DETAIL] = VideoDetailFragment.newInstance(curVideo, getReferSeq());
        pagerAdapter.fragments[TAB_RELATE_VIDEOS] = RelateVideosFragment.newInstance(curVideo, getReferSeq());
        pagerAdapter.fragments[TAB_RELATE_PLAYLIST] = RelatePlaylistFragment.newInstance(curVideo, getReferSeq());
        pagerAdapter.fragments[TAB_LOCAL_VIDEOS] = LocalVideosFragment.newInstance(curVideo, getReferSeq());
        // getTabTitle indexes this array directly, so the resource needs at least four entries.
        pagerAdapter.titles = getResources().getStringArray(R.array.play_video);
        viewPager.setAdapter(pagerAdapter);
        pageIndicator.setViewPager(viewPager);
        pageIndicator.setOnPageChangeListener(new PlayPageChangeListener(this, null));
        // relateManager has to be given each rebuilt array so it reads the current fragments and
        // not the old ones.
        relateManager.setFragments(pagerAdapter.fragments);
        // Tab choice: after playNext, relateResult.type is used as the tab index; otherwise,
        // without Wi-Fi the local tab opens, and with Wi-Fi the related-videos tab opens.
        if (relateResult != null) { // 下一个变化后界面的显示变化
            pageIndicator.setCurrentItem(relateResult.type);
        } else if (!NetworkUtil.isWifiAvailable()) {
            pageIndicator.setCurrentItem(TAB_LOCAL_VIDEOS);
        } else {
            pageIndicator.setCurrentItem(TAB_RELATE_VIDEOS);
        }
    }

    public void refreshCurVideo() {
        descActionBar.setCurVideo(curVideo);
        descActionBar.setVideoDesc(true);
    }

    public void onPageSelected(int prev) {
    }

    public void refreshActionBar() {
        // This fires the action bar's listen click programmatically, so the same handler runs as
        // for a user tap.
        descActionBar.performListenClick();
    }

    public Video getCurrentVideo() {
        return curVideo;
    }

    public HashSet<String> getPlayedWids() {
        return playedWids;
    }

    public List<String> getRelateWids() {
        return relateWids;
    }

    /**
     * 处理触摸滚动，显示或隐藏描述栏
     */
    public void handleTouchScroll(MotionEvent event) {
        // Both animations are loaded on every event, including ACTION_DOWN, where they go unused.
        Animation animInBottom = AnimationUtils.loadAnimation(currentActivity, R.anim.slide_in_bottom);
        Animation animOutBottom = AnimationUtils.loadAnimation(currentActivity, R.anim.slide_out_bottom);
        int y = (int) event.getY();
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            lastTouchY = y;
            break;
        case MotionEvent.ACTION_MOVE:
            // Screen Y grows downward, so a finger dragging down shows the bar. For example, after
            // a down at y=300, a move to y=320 gives +20 and shows the bar if it is GONE; a move
            // to 280 gives -20 and hides it. An equal Y changes nothing.
            if (y - lastTouchY > 0) {
                if (descActionBarLayout.getVisibility() == View.GONE) {
                    descActionBarLayout.startAnimation(animInBottom);
                    descActionBarLayout.setVisibility(View.VISIBLE);
                }
            } else if (y - lastTouchY < 0) {
                if (descActionBarLayout.getVisibility() == View.VISIBLE) {
                    descActionBarLayout.startAnimation(animOutBottom);
                    descActionBarLayout.setVisibility(View.GONE);
                }
            }
            lastTouchY = y;
            break;
        }
    }

    public void showRecomTopics(List<Topic> ts, Topic forceTopic) {
        // A null or empty topic list adds nothing. Each call with topics inflates a fresh view
        // into the window content root, and only the latest one is kept in recomTopicsView.
        if (!CommonUtil.isEmpty(ts)) {
            recomTopicsView = LayoutInflater.from(currentActivity).inflate(R.layout.include_show_recom_topics, null);
            ((ViewGroup) getWindow().findViewById(android.R.id.content)).addView(recomTopicsView);
            HorizontalScrollTopicsView horizontalScrollTopicsView = (HorizontalScrollTopicsView) recomTopicsView
                    .findViewById(R.id.hsl_recom_topics);
            horizontalScrollTopicsView.setCurTopic(forceTopic);
            horizontalScrollTopicsView.setColseable(0);
            horizontalScrollTopicsView.setRefer("pplays_l");
            horizontalScrollTopicsView.setTopics(ts);
            recomTopicsView.setOnClickListener(new PlayActivityClickListener(this));
        }
    }

    public void hideRecomTopics() {
        ((ViewGroup) getWindow().findViewById(android.R.id.content)).removeView(recomTopicsView);
        recomTopicsView = null;
    }

    public void pushCurVideo() {
        // The stack allows the same video more than once, while playedWids keeps each wid once.
        videoStack.push(curVideo);
        playedWids.add(curVideo.wid);
    }

    public Video getPrevVideo() {
        // Reads without popping. For example, with stack [A, B, C], C is current and B is
        // returned; with fewer than two entries the result is null.
        return videoStack.size() >= 2 ? videoStack.get(videoStack.size() - 2) : null;
    }

    public Video getNextVideo() {
        // The selector's result is not stored in relateResult here, so, unlike playNext, this does
        // not change which tab setupPager opens.
        RelateResult result = relateManager.selectRelate();
        return result.video;
    }

    /**
     * 播放下一个视频
     */
    public void playNext() {
        relateResult = relateManager.selectRelate();
        // With no next video, the pager jumps to the tab named by the result type, a toast is
        // shown, and the player view gets setOrientation(1, false).
        if (relateResult.video == null) {
            pageIndicator.setCurrentItem(relateResult.type);
            CommonUtil.showToast(currentActivity, "没有下一个啦！", Toast.LENGTH_SHORT);
            playerManager.getPlayView().setOrientation(1, false);
        } else {
            playNextInternal();
        }
    }

    private void playNextInternal() {
        playerManager.setPanelShown(false);
        // The "pn" event logs the outgoing video, so it must run before playVideo replaces
        // curVideo.
        Analytics.getInstance().event("pn", "wid:" + curVideo.wid, "ctag:" + curVideo.ctag, "seq:" + curVideo.sequenceId,
                "refer:" + playerManager.getRefer());
        // A result with playType 1 closes an open playlist panel; togglePlaylistPanel with a null
        // playlist always hides.
        if (relateResult.playType == 1 && isPlaylistShowing()) {
            togglePlaylistPanel(null, null);
        }
        // The panel is asked to locate the new video even when it is not attached.
        if (playlistView != null) {
            playlistView.locateVideo(relateResult.video);
        }
        // Passing -1 as pos tells playVideo to skip its "ldwc" event.
        playVideo(relateResult.video, -1, getRefer());
    }

    /**
     * 播放上一个视频
     */
    public void playPrevious() {
        // At least two entries are needed: the top is the current video and the one below it is
        // the target.
        if (videoStack.size() <= 1) {
            CommonUtil.showToast(currentActivity, "没有上一个啦！", Toast.LENGTH_SHORT);
        } else {
            // Clearing relateResult makes setupPager choose the tab by network state instead of
            // the last next-result.
            relateResult = null;
            playerManager.setPanelShown(false);
            Analytics.getInstance().event("pp", "wid:" + curVideo.wid, "ctag:" + curVideo.ctag, "seq:" + curVideo.sequenceId,
                    "refer:" + playerManager.getRefer());
            // Both the current and the previous entries are popped. For example, [A, B, C] becomes
            // [A], and B is played; B returns to the stack only if pushCurVideo runs again.
            videoStack.pop();
            Video prevVideo = videoStack.pop();
            // An open panel stays open only if its list contains the previous video; locateVideo
            // returning false hides it.
            if (isPlaylistShowing() && !playlistView.locateVideo(prevVideo)) {
                hidePlaylistPanel();
            }
            playVideo(prevVideo, -1, getRefer());
        }
    }

    /**
     * 播放指定位置视频
     */
    public void playVideo(Video video, int pos, String refer) {
        // The outgoing wid must be captured before curVideo is reassigned, because the "ldwc"
        // event reports it as referWid.
        String referWid = curVideo.wid;// 跳转前的视频wid
        flushPendingEvents();
        resetReferSeq();
        // This writes a fresh timestamp into the caller's Video object, and the same value is
        // logged as "seq".
        video.sequenceId = System.currentTimeMillis();
        videoPos = 0;
        this.refer = refer;
        curVideo = video;
        // This runs while playList still refers to the old list, so a video from a different
        // playlist drops both playList and playlistView before the pager is rebuilt.
        resetPlaylistIfNotMatch(video);
        setupPager();
        refreshCurVideo();
        handler.sendEmptyMessage(MSG_LOAD_VIDEO);
        // Only externally chosen videos carry a position; next and previous pass -1 and log
        // nothing here.
        if (pos != -1) {
            Topic topic = video.getTopic();
            Analytics.getInstance().event("ldwc", "pos:" + pos, "seq:" + video.sequenceId,
                    "wid:" + video.wid, "refer:" + refer, "referWid:" + referWid, "ctag:" + video.ctag,
                    "tid:" + (topic == null ? "" : topic.cid), "plid:" + video.playlist);
        }
    }

    /**
     * 切换视频的播放列表与当前不一致时，播放列表字段清空
     */
    private void resetPlaylistIfNotMatch(Video video) {
        // A null video changes nothing. A video without a playlist always clears both fields. With
        // playList unset, the panel's own playlist id is compared instead, and an unset panel or
        // panel playlist keeps the fields. For example, if playList.id is "p1" and video.playlist
        // is "p2", both are cleared.
        if (video != null) {
            if (StringUtil.isNull(video.playlist)) {
                playList = null;
                playlistView = null;
            } else if (playList == null) {
                if (playlistView != null) {
                    if (playlistView.getPlaylist() != null) {
                        if (!video.playlist.equals(playlistView.getPlaylist().id)) {
                            playList = null;
                            playlistView = null;
                        }
                    }
                }
            } else {
                if (!video.playlist.equals(playList.id)) {
                    playList = null;
                    playlistView = null;
                }
            }
        }
    }

    @Override
    public String getRefer() {
        // Only player state 1 produces a view-specific refer; any other state returns "pplayb". In
        // that state an attached playlist panel takes precedence over the pager tab, and a pager
        // or adapter that is not yet built falls back to "pplays".
        String refer = "pplayb";
        if (playerManager.getPlayerState() == 1) {
            if (isPlaylistShowing()) {
                refer = "pplays_pl";
            } else if (viewPager == null || pagerAdapter == null) {
                refer = "pplays";
            } else {
                switch (viewPager.getCurrentItem()) {
                case TAB_DETAIL:
                    refer = "pplays_desc";
                    break;
                case TAB_RELATE_VIDEOS:
                    refer = "pplays";
                    break;
                case TAB_RELATE_PLAYLIST:
                    refer = "pplays_re_pl";
                    break;
                case TAB_LOCAL_VIDEOS:
                    refer = "pplays_lv";
                    break;
                default:
                    refer = "pplays";
                    break;
                }
            }
        }
        return refer;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resuming restarts the player, then fills in any related or local fragment whose referSeq
        // is still 0 with the activity's current sequence.
        playerManager.resume();
        if (pagerAdapter.fragments[TAB_RELATE_VIDEOS] != null) {
            if (((RelateVideosFragment) pagerAdapter.fragments[TAB_RELATE_VIDEOS]).referSeq == 0) {
                ((RelateVideosFragment) pagerAdapter.fragments[TAB_RELATE_VIDEOS]).referSeq = getReferSeq();
            }
        }
        if (pagerAdapter.fragments[TAB_LOCAL_VIDEOS] != null) {
            if (((LocalVideosFragment) pagerAdapter.fragments[TAB_LOCAL_VIDEOS]).referSeq == 0) {
                ((LocalVideosFragment) pagerAdapter.fragments[TAB_LOCAL_VIDEOS]).referSeq = getReferSeq();
            }
        }
        // This assumes the adapter holds a fragment at the current index; it is paired with
        // onPageHide in onPause.
        pagerAdapter.fragments[viewPager.getCurrentItem()].onPageShow();
    }

    @Override
    protected void onPause() {
        super.onPause();
        playerManager.pause();
        pagerAdapter.fragments[viewPager.getCurrentItem()].onPageHide();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Priority order: an attached playlist panel closes first, then the topics overlay, and
        // otherwise playback is toggled; none of these branches calls super.onBackPressed.
        if (isPlaylistShowing()) {
            togglePlaylistPanel(null, null);
        } else if (recomTopicsView != null) {
            hideRecomTopics();
        } else {
            playerManager.togglePlay();
        }
    }

    @Override
    public void finish() {
        // The result is always RESULT_OK. The play-page-action extra is added only when the flag
        // is true, but the topic-like flag is always written.
        Intent data = new Intent();
        if (hasPlayPageAction) {
            data.putExtra("extra_play_page_action", hasPlayPageAction);
        }
        data.putExtra("extra_topic_change_like", topicLikeChanged);
        setResult(RESULT_OK, data);
        super.finish();
        // The check runs after super.finish(), so the launch page is started as this activity
        // closes.
        if (currentActivity == WaquApplication.getApp().getBottomActivity()) {// 底部的Activity则跳转到启动页
            LaunchActivity.startWithRefer(currentActivity, "pfloatingl");
        }
    }

    /**
     * 刷新话题详情页关注状态
     */
    public void refreshDetailLikeState() {
        // getItem returns the stored fragment instance, so its detail view is updated directly
        // unless the fragment is detached.
        VideoDetailFragment detailFragment = (VideoDetailFragment) pagerAdapter.getItem(TAB_DETAIL);
        if (!detailFragment.isDetached()) {
            detailFragment.detailView.setTopic(curVideo.getTopic());
        }
    }

    public List<Video> getRelateVideoList() {
        // For RELATE_VIDEO, the result is null when the fragment or its adapter is missing. For
        // PLAYLIST_VIDEO without a panel, the fragment's loadData is started and null is returned.
        // onStop treats null as empty and falls back to local videos.
        RelateVideosFragment fragment = (RelateVideosFragment) pagerAdapter.getItem(TAB_RELATE_VIDEOS);
        switch (videoSource) {
        case RELATE_VIDEO:
            return fragment == null || fragment.adapter == null ? null : fragment.adapter.getItems();
        case PLAYLIST_VIDEO:
            if (playlistView == null) {
                fragment.loadData();
            } else {
                return playlistView.getVideos();
            }
            break;
        }
        return null;
    }

    /**
     * 
     * @param playList
     * @param h 当前播放列表的handler
     */
    public void togglePlaylistPanel(PlayList playList, Handler h) {
        // A null playlist always hides, which is how onBackPressed and playNextInternal close the
        // panel. Each direction logs a "btncli" event with its own type.
        if (isPlaylistShowing() || playList == null) {
            hidePlaylistPanel();
            Analytics.getInstance().event("btncli", "refer:pplays_pl", "type:pl_close");
        } else {
            showPlaylistPanel(playList, h);
            playlistView.setPlLikeStatus();
            Analytics.getInstance().event("btncli", "refer:pplays_pl", "type:pl_open");
        }
    }

    private void showPlaylistPanel(PlayList playList, Handler handler) {
        // The panel view is created once and reused across shows; playVideo may clear it when the
        // playlist no longer matches.
        if (playlistView == null) {
            playlistView = new PlaylistView(this, "pplays_pl");
            playlistView.setOnMenuClickListener(new PlayVideoSelectListener(this, null));
        }
        // The panel is rebound and reloaded only when it has no playlist or a different id; for
        // the same playlist, only a type other than 2 triggers a title update.
        if (playlistView.getPlaylist() == null || !playlistView.getPlaylist().id.equals(playList.id)) {
            playlistView.setPlaylist(playList, handler, "pplays_pl");
            playlistView.refresh();
        } else {
            if (playlistView.getPlaylist().type != 2) {
                updatePlaylistTitle();
            }
        }
        playlistView.setCurPlayVideo(curVideo);
        playlistView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom));
        // The view is detached from any old parent before it is added, because Android rejects
        // adding a child that already has a parent.
        if (playlistView.getParent() != null) {
            ((ViewGroup) playlistView.getParent()).removeView(playlistView);
        }
        // The BELOW rule takes effect only if the controller's parent is a RelativeLayout, which
        // places the panel under the player.
        ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.BELOW, R.id.play_controller);
        ((ViewGroup) playController.getParent()).addView(playlistView, layoutParams);
        // The tab under the panel is reported hidden; hidePlaylistPanel reports it shown again.
        pagerAdapter.fragments[viewPager.getCurrentItem()].onPageHide();
        Analytics.getInstance().onPageStart("refer:pplays_pl", "rseq:" + getReferSeq());
    }

    public void updatePlaylistTitle() {
        try {
            // currentPlaylistId is replaced and the panel refreshed only when a non-empty pending
            // id differs from the current one. Any exception, such as a null panel, is logged and
            // swallowed.
            if (!StringUtil.isNull(pendingPlaylistId)
                    && (StringUtil.isNull(currentPlaylistId) || !currentPlaylistId.equals(pendingPlaylistId))) {
                currentPlaylistId = pendingPlaylistId;
                playlistView.refresh();
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    public void hidePlaylistPanel() {
        // Removing the view is what makes isPlaylistShowing false. The refer sync and the
        // fragment's onPageShow then run in that order.
        if (playlistView != null) {
            playlistView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_out_bottom));
            if (playlistView.getParent() != null) {
                ((ViewGroup) playlistView.getParent()).removeView(playlistView);
            }
            syncPlaylistRefer();
            pagerAdapter.fragments[viewPager.getCurrentItem()].onPageShow();
        }
    }

    private void syncPlaylistRefer() {
        try {
            // This marks a change only when the panel's playlist is not type 2, a current id
            // exists, and the pending id is empty or different. A null panel playlist throws here,
            // and the exception is logged.
            if (playlistView.getPlaylist().type != 2 && !StringUtil.isNull(currentPlaylistId)
                    && (StringUtil.isNull(pendingPlaylistId) || !pendingPlaylistId.equals(currentPlaylistId))) {
                markPlaylistChanged();
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    private void markPlaylistChanged() {
        if (playlistView.getPlaylist() == null || playlistView.getPlaylist().type != 2) {
            // Copying current into pending makes the two ids equal, which turns off the condition
            // in both updatePlaylistTitle and syncPlaylistRefer until one of them changes; the
            // related-videos tab is then reloaded.
            pendingPlaylistId = currentPlaylistId;
            ((RelateVideosFragment) pagerAdapter.fragments[TAB_RELATE_VIDEOS]).reload();
        }
    }

    public boolean isPlaylistShowing() {
        // Being attached to a parent is what counts as showing; a view that exists but is detached
        // does not.
        return playlistView != null && playlistView.getParent() != null;
    }

    /**
     * The parameter order here is refer before pos, unlike the other helpers; this one and
     * startPlayActivityRefer both start at position 0.
     */
    public static void startPlayActivity(Context context, Video video, String refer, int pos, String referCid) {
        startPlayActivityFull(context, video, pos, refer, 0, referCid, null);
    }

    /**
     * 带referCid
     */
    public static void startPlayActivityRefer(Context context, Video video, int pos, String refer, String queryCid) {
        startPlayActivityFull(context, video, pos, refer, 0, queryCid, null);
    }

    /**
     * 带referCid和query
     */
    public static void startPlayActivityQuery(Context context, Video video, int pos, String refer, String referCid,
            String query) {
        startPlayActivityFull(context, video, pos, refer, 0, referCid, query);
    }

    /**
     * 指定视频播放位置
     */
    public static void startPlayActivityPos(Context context, Video video, int pos, String refer, long videoPos) {
        // referCid and query are sent as empty strings, so the event logs them as empty values.
        startPlayActivityFull(context, video, pos, refer, videoPos, "", "");
    }

    /**
     * 直接启动播放列表
     */
    public static void startPlayActivityPlaylist(Context context, Video video, int pos, String refer, PlayList playList) {
        // This launches with plain startActivity, so no result returns to the caller, and the
        // "videoPos" extra is absent, so playback starts at 0.
        video.sequenceId = System.currentTimeMillis();
        Intent intent = null;
        intent = new Intent(context, PlayActivity.class);
        intent.putExtra("extra_playlist", playList);
        intent.putExtra("video", video);
        intent.putExtra("refer", refer);
        context.startActivity(intent);
        Topic topic = video.getTopic();
        Analytics.getInstance().event("ldwc", "pos:" + pos, "wid:" + video.wid, "refer:" + refer,
                "ctag:" + video.ctag, "seq:" + video.sequenceId, "tid:" + (topic == null ? "" : topic.cid),
                "plid:" + video.playlist);
    }

    /**
     * common method
     */
    public static void startPlayActivityFull(Context context, Video video, int pos, String refer, long videoPos,
            String referCid, String query) {
        // The timestamp is written before the Video is put into the intent, so the activity and
        // the "ldwc" event share the same seq value.
        video.sequenceId = System.currentTimeMillis();
        Intent intent = null;
        intent = new Intent(context, PlayActivity.class);
        intent.putExtra("video", video);
        intent.putExtra("refer", refer);
        intent.putExtra("videoPos", videoPos);
        // An Activity context launches for result with request code 100, so the RESULT_OK data
        // from finish reaches it. Any other context needs FLAG_ACTIVITY_NEW_TASK to start an
        // activity, and CLEAR_TOP is added as well.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 100);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        Topic topic = video.getTopic();
        Analytics.getInstance().event("ldwc", "pos:" + pos, "wid:" + video.wid, "refer:" + refer,
                "ctag:" + video.ctag, "tid:" + (topic == null ? "" : topic.cid), "referCid:" + referCid, "query:"
                        + query, "plid:" + video.playlist, "seq:" + video.sequenceId);
    }

    /**
     * Returns the prebuilt fragments instead of creating them in getItem. fragments and titles are
     * assigned by setupPager after construction, so getCount is 0 until then and getTabTitle needs
     * titles to be set.
     */
    public static class TabPageIndicatorAdapter extends FragmentStatePagerAdapter
        implements TabTitleProvider
    {
        public String[] titles;
        public AbstractRelatePlayFragment[] fragments;
        final PlayActivity activity;

        public TabPageIndicatorAdapter(PlayActivity activity, FragmentManager paramFragmentManager)
        {
            super(paramFragmentManager);
            this.activity = activity;
        }

        @Override
        public int getCount()
        {
            if (this.fragments == null)
                return 0;
            return this.fragments.length;
        }

        @Override
        public Fragment getItem(int paramInt)
        {
            return this.fragments[paramInt];
        }

        @Override
        public String getTabTitle(int paramInt)
        {
            return this.titles[paramInt];
        }

        public void notifyFragmentsRefresh()
        {
            // refreshData is called on every slot, so each one must hold a fragment.
            if (this.fragments != null)
            {
                for (AbstractRelatePlayFragment fragment : this.fragments)
                    fragment.refreshData();
            }
        }
    }
}
