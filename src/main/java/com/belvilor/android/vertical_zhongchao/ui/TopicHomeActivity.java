/*
 * Shows one topic's home screen: a title bar with the topic's icon, name, share and follow
 * controls, above a two-page pager holding a videos fragment and a playlist fragment. start opens
 * it for a result with the topic in the intent, and onCreate reads the extras before it builds the
 * views and fragments. The current tab decides the refer string and which fragment gets show and
 * hide calls on resume and pause. Tapping follow either likes the topic through TopicLikeHelper or
 * opens a dialog before unliking, and TopicSelectListener callbacks update the icon and may lay a
 * recommended-topics panel over the content.
 */
package com.belvilor.android.vertical_zhongchao.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.belvilor.android.framework.imageloader.image13.ImageLoaderUtil;
import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.TopicDao;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.ImageUtil;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.HorizontalScrollTopicsView;
import com.belvilor.android.vertical_zhongchao.ui.fragments.BaseFragment;
import com.belvilor.android.vertical_zhongchao.ui.fragments.TopicPlaylistFragment;
import com.belvilor.android.vertical_zhongchao.ui.fragments.TopicVideosFragment;
import com.belvilor.android.vertical_zhongchao.ui.widget.indicator.TabPageIndicator;

import java.util.List;

import unnamed.DialogHelper;
import unnamed.TopicHomeClickListener;
import unnamed.TopicHomeDialogListener;
import unnamed.TopicHomePageChangeListener;
import unnamed.TopicHomePagerAdapter;
import unnamed.TopicLikeHelper;
import unnamed.TopicSelectListener;

public class TopicHomeActivity extends BaseActivity implements View.OnClickListener, TopicSelectListener {

	/**
	 * Page indexes of the pager; getRefer maps only the first two to refer strings.
	 */
	public static final int TAB_VIDEOS = 0;
	public static final int TAB_PLAYLIST = 1;
	public static final int TAB_EXTRA = 2;

	private Topic topic;
	private int position;
	private String sourceRefer;
	private TabPageIndicator tabIndicator;
	private ViewPager viewPager;
	private TopicHomePagerAdapter pagerAdapter;
	private View recomTopicsView;
	private BaseFragment[] fragments;
	private boolean likeChanged;

	/**
	 * Static accessor so code outside this class can read the private topic.
	 */
	public static Topic getTopic(TopicHomeActivity activity) {
		return activity.topic;
	}

	public static BaseFragment[] getFragments(TopicHomeActivity activity) {
		return activity.fragments;
	}

	/**
	 * Opens for a result with request code 103; onBackPressed may send back the like-changed flag.
	 */
	public static void start(Activity activity, Topic topic, String sourceRefer, int position) {
		Intent intent = new Intent(activity, TopicHomeActivity.class);
		intent.putExtra("pos", position);
		intent.putExtra("extra_topic", topic);
		intent.putExtra("sourceRefer", sourceRefer);
		activity.startActivityForResult(intent, 103);
	}

	/**
	 * Same as the four-argument start but without "pos", so initIntentData reads position as -1.
	 */
	public static void start(Activity activity, Topic topic, String sourceRefer) {
		Intent intent = new Intent(activity, TopicHomeActivity.class);
		intent.putExtra("extra_topic", topic);
		intent.putExtra("sourceRefer", sourceRefer);
		activity.startActivityForResult(intent, 103);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		enableAnalytics(false);
		setContentView(R.layout.layer_topic_home);
		// Intent data must be read before initViews, which passes topic, sourceRefer and position
		// to the fragments.
		initIntentData();
		initViews();
	}

	public int getCurrentTab() {
		return viewPager.getCurrentItem();
	}

	/**
	 * Refer string for the page now shown, e.g. tab 1 gives "ptopic_pl"; any other index,
	 * including TAB_EXTRA, reaches the throw.
	 */
	@Override
	public String getRefer() {
		switch (getCurrentTab()) {
		case TAB_VIDEOS:
			return "ptopic_v";
		case TAB_PLAYLIST:
			return "ptopic_pl";
		default:
			break;
		}
		throw new IllegalArgumentException("refer not find");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// If the videos fragment's topic is null, the activity's copies of the intent data are
		// pushed into it again before it is shown.
		if (this.fragments[0] != null && ((TopicVideosFragment) this.fragments[0]).topic == null) {
			((TopicVideosFragment) this.fragments[0]).referSeq = getReferSeq();
			((TopicVideosFragment) this.fragments[0]).sourceRefer = sourceRefer;
			((TopicVideosFragment) this.fragments[0]).topic = topic;
			((TopicVideosFragment) this.fragments[0]).position = position;
		}
		// Paired with onPageHide in onPause, so show and hide calls go only to the page in view.
		this.fragments[getCurrentTab()].onPageShow();
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.fragments[getCurrentTab()].onPageHide();
	}

	private void initIntentData() {
		if (getIntent() != null) {
			position = getIntent().getIntExtra("pos", -1);
			sourceRefer = getIntent().getStringExtra("sourceRefer");
			topic = (Topic) getIntent().getSerializableExtra("extra_topic");
			// finish() only queues the close; onCreate still runs initViews afterwards, which is
			// why topic is null-checked there.
			if (topic == null || StringUtil.isNull(topic.cid))
				finish();
		}
	}

	private void initViews() {
		titleBar.setTitleBgResource(R.drawable.white);
		titleBar.titleText.setTextColor(getResources().getColor(R.color.black));
		if (topic != null) {
			titleBar.titleIcon.setVisibility(View.VISIBLE);
			ImageUtil.loadImage(String.format("http://img.videohost.example/topics/icon/%s.jpg", topic.cid), titleBar.titleIcon);
		}
		tabIndicator = (TabPageIndicator) findViewById(R.id.page_indicator);
		tabIndicator.setTabTextStyle(R.style.tableinditext2);
		viewPager = (ViewPager) findViewById(R.id.v_view_pager);
		pagerAdapter = new TopicHomePagerAdapter(this, getSupportFragmentManager());
		TopicHomePagerAdapter.setTitles(pagerAdapter, getResources().getStringArray(R.array.topic_home_fragment_name));
		// One slot per pager page: index 0 videos, 1 playlist, matching TAB_VIDEOS and
		// TAB_PLAYLIST.
		fragments = new BaseFragment[2];
		fragments[0] = TopicVideosFragment.newInstance(topic, sourceRefer, position, getReferSeq());
		fragments[1] = TopicPlaylistFragment.newInstance(topic, sourceRefer, position, getReferSeq());
		viewPager.setAdapter(pagerAdapter);
		tabIndicator.setViewPager(viewPager);
		tabIndicator.setOnPageChangeListener(new TopicHomePageChangeListener(this, null));

		if (topic != null)
			titleBar.titleText.setText(topic.name);
		// The share image takes the place of the action button; its clicks go to onClick.
		titleBar.actionButton.setVisibility(View.GONE);
		titleBar.actionImage.setVisibility(View.VISIBLE);
		titleBar.actionImage.setOnClickListener(this);
		ImageLoaderUtil.getInstance().loadImage(R.drawable.ic_tool_share, titleBar.actionImage);
		titleBar.actionWord.setText(R.string.action_share);
		titleBar.likeIcon.setOnClickListener(this);
		titleBar.likeWord.setText("关注");
		// The first like icon comes from the stored like state for this topic id.
		if (topic != null)
			updateLikeIcon(DaoManager.getDao(TopicDao.class).liked(topic.cid));
	}

	private void updateLikeIcon(boolean isLiked) {
		int liked = isLiked ? R.drawable.ic_tool_liked : R.drawable.ic_tool_like;
		ImageLoaderUtil.getInstance().loadImage(liked, titleBar.likeIcon);
	}

	public void selectTab(int position, boolean smoothScroll) {
		// The null check lets callers use this before initViews has created the pager.
		if (viewPager != null) {
			viewPager.setCurrentItem(position, smoothScroll);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == titleBar.actionImage) {
			// Share needs a topic and passes the refer of the current tab.
			if (topic != null) {
				BlutoothShareActivity.start(this, topic, getRefer(), 4);
			}
		} else if (v == titleBar.likeIcon) {
			toggleLike();
		}
	}

	@Override
	public void onBackPressed() {
		// A shown recommendations panel takes the first back press; only the next press leaves.
		if (recomTopicsView != null) {
			hideRecomTopics();
		} else {
			// The result is set only after a like tap; otherwise the activity's default result is
			// returned.
			if (this.likeChanged) {
				Intent intent = new Intent();
				intent.putExtra("extra_topic_change_like", likeChanged);
				setResult(RESULT_OK, intent);
			}
			super.onBackPressed();
		}
	}

	private void toggleLike() {
		// The flag is set on every tap, before the user confirms or the like request finishes.
		likeChanged = true;
		// Already liked: confirm in a dialog before unliking; not liked: like right away.
		if (DaoManager.getDao(TopicDao.class).liked(topic.cid)) {
			DialogHelper.showDialogWithMessageRes(this, "", R.string.app_cancel_unlike_topic,
					new TopicHomeDialogListener(this));
		} else {
			TopicLikeHelper.likeTopic(topic, false, true, this, getRefer());
		}
	}

	/**
	 * 展示推荐频道
	 */
	public void showRecomTopics(List<Topic> recomTopicList, Topic curTopic) {
		// Nothing is added when CommonUtil.isEmpty reports the list empty, so recomTopicsView
		// stays null and back presses are unaffected.
		if (!CommonUtil.isEmpty(recomTopicList)) {
			LayoutInflater inflater = LayoutInflater.from(currentActivity);
			recomTopicsView = inflater.inflate(R.layout.include_show_recom_topics, null);
			// The panel goes onto the window's content root, so it sits above the whole layout.
			ViewGroup rootView = ((ViewGroup) this.getWindow().findViewById(Window.ID_ANDROID_CONTENT));
			rootView.addView(recomTopicsView);

			HorizontalScrollTopicsView svTopics = (HorizontalScrollTopicsView) recomTopicsView
					.findViewById(R.id.hsl_recom_topics);
			svTopics.setCurTopic(curTopic);
			svTopics.setColseable(0);
			svTopics.setRefer(getRefer());
			svTopics.setOtherInfo(topic.cid);
			svTopics.setTopics(recomTopicList);
			Animation slideInAnimation = AnimationUtils.loadAnimation(currentActivity, R.anim.slide_in_bottom);
			svTopics.clearAnimation();
			svTopics.startAnimation(slideInAnimation);
			recomTopicsView.setOnClickListener(new TopicHomeClickListener(this));
		}
	}

	/**
	 * 删除推荐频道
	 */
	public void hideRecomTopics() {
		ViewGroup rootView = ((ViewGroup) this.getWindow().findViewById(Window.ID_ANDROID_CONTENT));
		rootView.removeView(recomTopicsView);
		// Clearing the field lets onBackPressed finish on the next press.
		recomTopicsView = null;
	}

	@Override
	public void onTopicSelected(Topic curTopic, List<Topic> recomTopicList) {
		// Selection shows the liked icon before the recommendations appear.
		ImageLoaderUtil.getInstance().loadImage(R.drawable.ic_tool_liked, titleBar.likeIcon);
		showRecomTopics(recomTopicList, curTopic);
	}

	@Override
	public void onTopicUnliked() {
		ImageLoaderUtil.getInstance().loadImage(R.drawable.ic_tool_like, titleBar.likeIcon);
	}

	/**
	 * Returns the same field as the static getTopic.
	 */
	public Topic getCurrentTopic() {
		return this.topic;
	}

}
