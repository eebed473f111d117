/*
 * First-run guide: shows an intro ViewPager with a circle indicator, records in preferences that
 * the guide has been opened, and starts a GuideTopicRequest for user profiles. The profile panel
 * is inflated up front in onFollowed and reached from outside through getContentView. When
 * profiles arrive, onProfilesLoaded renders one card per profile, or three built-in cards when
 * none came back. Tapping a card saves that card's profile tag, opens MainActivity, passes on any
 * force-installed video from the launch intent, and closes the guide.
 */
package com.belvilor.android.vertical_zhongchao.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belvilor.android.framework.imageloader.image13.ImageLoaderUtil;
import com.belvilor.android.framework.store.model.ScanVideo;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.ImageUtil;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.content.TopicContent;
import com.belvilor.android.vertical_zhongchao.content.TopicProfileContent;
import com.belvilor.android.vertical_zhongchao.ui.widget.pageindicator.CirclePageIndicator;
import com.belvilor.android.vertical_zhongchao.ui.widget.roundimage.CircularImage;

import unnamed.NoOpPageChangeListener;
import unnamed.GuidePagerAdapter;
import unnamed.GuideTopicRequest;

public class GuideActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Profile panel inflated without a parent; it holds the progress bar, empty image and profile
	 * list declared below.
	 */
	private View contentView;
	private ProgressBar progressBar;
	private ImageView emptyImage;
	private ScrollView profileScroll;
	private LinearLayout profilesLayout;

	/**供辅助类访问*/
	public static View getContentView(GuideActivity activity) {
		return activity.contentView;
	}

	/**
	 * Receives the profile request result; null content is accepted and leads to the default
	 * cards.
	 */
	public static void onProfilesLoaded(GuideActivity activity, TopicProfileContent topicProfileContent) {
		activity.showProfiles(topicProfileContent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layer_guide);
		// This must run before the request starts, because showProfiles uses the views it inflates
		// and would find them null otherwise.
		onFollowed();
		ViewPager introPager = (ViewPager) findViewById(R.id.v_viewpager);
		CirclePageIndicator circleIndicator = (CirclePageIndicator) findViewById(R.id.v_circle_indicator);
		introPager.setAdapter(new GuidePagerAdapter(this));
		circleIndicator.setViewPager(introPager);
		circleIndicator.setOnPageChangeListener(new NoOpPageChangeListener(null));

		// The flag is written as soon as the guide opens, not when a profile is chosen.
		PrefsUtil.saveBooleanPrefs("flag_guide", true);

		GuideTopicRequest topicRequest = new GuideTopicRequest(this, null);
		topicRequest.start();
	}


	@Override
	public void onBackPressed() {
		// do nothing
	}

	@Override
	public String getRefer() {
		return "guide";
	}

	/**
	 * 渲染画像信息
	 * @param topicProfileContent
	 */
	private void showProfiles(TopicProfileContent topicProfileContent){
		// Null content and an empty data list both fall back to three default cards. In either
		// case the progress bar is hidden and the empty image and scroll view are shown.
		if(topicProfileContent != null && !CommonUtil.isEmpty(topicProfileContent.data)) {
			addProfileItems(topicProfileContent);
		} else {
			addDefaultProfiles();
		}
		progressBar.setVisibility(View.GONE);
		emptyImage.setVisibility(View.VISIBLE);
		profileScroll.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		// Each card built by addProfileItems or bindDefaultProfile carries a String tag of
		// general_men, general_women or general_aged, and that tag becomes the saved profile.
		String profile = (String) v.getTag();
		PrefsUtil.saveProfile(profile);
		Intent profileIntent = new Intent(this, MainActivity.class);
		Intent intent = getIntent();
		Video fr_video = (Video) intent.getSerializableExtra("force_install_video");
		// 如果是预装强推视频，设置参数传给首页，首页播放强推视频
		if(intent.getBooleanExtra("fromForceRecom", false) || fr_video != null){
			String video_wid = intent.getStringExtra("force_install_video_wid");
			if(fr_video != null){
				profileIntent.putExtra("force_install_video",
						TextUtils.isEmpty(fr_video.wid) ? null : fr_video);
			}else if(!TextUtils.isEmpty(video_wid)){
				// 把视频信息封装到一个video对象中传给首页
				ScanVideo launchVideo = new ScanVideo ();
				launchVideo.wid = video_wid;
				launchVideo.title = intent.getStringExtra("force_install_launch_title");
				launchVideo.setPlayUrls(intent.getStringExtra("force_install_launch_urls"));
				launchVideo.imgUrl = intent.getStringExtra("force_install_launch_bigImgUrl");
				// Missing numeric extras default to 0, so a launch carrying only a wid still
				// yields a ScanVideo whose duration, watch count and source type are 0.
				launchVideo.duration = intent.getLongExtra("force_install_launch_duration", 0l);
				launchVideo.createTime = intent.getStringExtra("force_install_launch_createTime");
				launchVideo.watchCount = intent.getIntExtra("force_install_launch_watchCount", 0);
				launchVideo.sourceType = intent.getIntExtra("force_install_launch_sourceType", 0);
				launchVideo.cid = intent.getStringExtra("force_install_launch_cid");
				profileIntent.putExtra("force_install_video", launchVideo);
			}
		}
		startActivity(profileIntent);
		// Finishing right after starting MainActivity keeps the guide off the back stack beneath
		// it.
		finish();
	}

	/**
	 * 个性化推荐内容
	 */
	private void onFollowed(){
		// Inflated but not attached here; only its child views are cached, for showProfiles and
		// the add methods.
		contentView = LayoutInflater.from(this).inflate(R.layout.include_profile_content, null);
		progressBar = (ProgressBar) contentView.findViewById(R.id.progress_bar);
		emptyImage = (ImageView) contentView.findViewById(R.id.img_empty_pic);
		profileScroll = (ScrollView) contentView.findViewById(R.id.sv_profiles);
		profilesLayout = (LinearLayout) contentView.findViewById(R.id.llayout_profiles);

		ImageLoaderUtil.getInstance().loadImage(R.drawable.ic_page_empty_tip, emptyImage);
	}

	/**把画像信息放到页面中**/
	private void addProfileItems(TopicProfileContent topicProfileContent) {
		// Each card is followed by a spacer, so N profiles add 2N children to profilesLayout.
		for(TopicContent tmpProfile : topicProfileContent.data) {
			//生成单个profile
			View profileView = LayoutInflater.from(this).inflate(R.layout.include_item_profile, null);
			CircularImage profileImageView = (CircularImage) profileView.findViewById(R.id.cimg_profile);
			TextView profileView2 = (TextView) profileView.findViewById(R.id.tv_profile_name);
			TextView topicsView = (TextView) profileView.findViewById(R.id.tv_hottopic_names);

			//显示头像、名称和话题
			loadProfileImage(profileImageView, tmpProfile);
			profileView2.setText(tmpProfile.title);
			topicsView.setText(getTopicNames(tmpProfile));

			//选择profile标识并添加到页面上
			profileView.setTag(getProfileTag(tmpProfile));
			profileView.setOnClickListener(this);
			profilesLayout.addView(profileView);
			profilesLayout.addView(createSpacer());
		}
	}
	/**
	 * 获取profile标识
	 */
	private String getProfileTag(TopicContent user_type_gender){
		// Checks run in order, so a title containing both 男 and 女 maps to general_men, and a title
		// with neither falls through to general_aged.
		if(user_type_gender.title.contains("男")) {
			return "general_men";
		} else if(user_type_gender.title.contains("女")) {
			return "general_women";
		} else {
			return "general_aged";
		}
	}

	/**
	 * 添加默认的画像信息
	 */
	private void addDefaultProfiles(){
		// Indices 0, 1 and 2 map to the men, women and aged cards in bindDefaultProfile, whose
		// tags match the ones getProfileTag produces.
		for(int i = 0; i < 3; i++) {
			//生成单个profile
			View profileView = LayoutInflater.from(this).inflate(R.layout.include_item_profile, null);
			CircularImage profileImageView = (CircularImage) profileView
					.findViewById(R.id.cimg_profile);
			TextView profileView2 = (TextView) profileView.findViewById(R.id.tv_profile_name);
			TextView topicsView = (TextView) profileView.findViewById(R.id.tv_hottopic_names);

			//显示头像、名称和话题
			bindDefaultProfile(i, profileView, profileImageView, profileView2, topicsView);

			profileView.setOnClickListener(this);
			profilesLayout.addView(profileView);
			profilesLayout.addView(createSpacer());
		}
	}

	//创建一个空的view
	private View createSpacer() {
		View view = new View(this);
		int padding = getResources().getDimensionPixelSize(R.dimen.global_padding);
		// Full-width spacer whose height is the global_padding dimension, separating consecutive
		// cards.
		view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, padding));
		return view;
	}

	/**
	 * 默认profile
	 */
	private void bindDefaultProfile(int i, View profileView, CircularImage profileImageView, TextView nameView, TextView topicView) {
		// Only indices 0 to 2 bind anything; any other index leaves the card as inflated.
		switch (i) {
			case 0:
				ImageUtil.loadImage(R.drawable.ic_men, profileImageView);
				nameView.setText("男生最爱");
				topicView.setText(R.string.profile_men_topic_recomm_tips);
				profileView.setTag("general_men");
				break;
			case 1:
				ImageUtil.loadImage(R.drawable.ic_women, profileImageView);
				nameView.setText("女生最爱");
				topicView.setText(R.string.profile_women_topic_recomm_tips);
				profileView.setTag("general_women");
				break;
			case 2:
				ImageUtil.loadImage(R.drawable.ic_aged, profileImageView);
				nameView.setText("长辈最爱");
				topicView.setText(R.string.profile_aged_topic_recomm_tips);
				profileView.setTag("general_aged");
				break;
			default:
				break;
		}
	}


	/**显示画像头像**/
	private void loadProfileImage(CircularImage profileImageView, TopicContent tmpProfile) {
		// Uses the same 男 then 女 order as getProfileTag, but the aged image needs 老 or 长 in the
		// title; a title matching none of these leaves the image view as inflated.
		if(tmpProfile.title.contains("男")) {
			ImageUtil.loadImage(R.drawable.ic_men, profileImageView);
		} else if(tmpProfile.title.contains("女")) {
			ImageUtil.loadImage(R.drawable.ic_women, profileImageView);
		} else if(tmpProfile.title.contains("老") || tmpProfile.title.contains("长")) {
			ImageUtil.loadImage(R.drawable.ic_aged, profileImageView);
		}
	}

	/**获取话题名称**/
	private String getTopicNames(TopicContent profile) {
		String topic_names;
		// Falls back to the tip string both when topics is empty and when joining yields an empty
		// string, for example when every topic is null or unnamed.
		if(CommonUtil.isEmpty(profile.topics)) {
			topic_names = getDefaultTopicTips(profile);
		} else {
			topic_names = joinTopicNames(profile);
			if(StringUtil.isNull(topic_names)) {
				topic_names = getDefaultTopicTips(profile);
			}
		}
		return topic_names;
	}

	/**默认的提示语**/
	private String getDefaultTopicTips(TopicContent profile) {
		String topic_names = "";
		// Same title checks and order as getProfileTag, so the tip matches the card's tag.
		if(profile.title.contains("男")) {
			topic_names = getString(R.string.profile_men_topic_recomm_tips);
		} else if(profile.title.contains("女")) {
			topic_names = getString(R.string.profile_women_topic_recomm_tips);
		} else {
			topic_names = getString(R.string.profile_aged_topic_recomm_tips);
		}
		return topic_names;
	}

	/**组成话题字符串**/
	private String joinTopicNames(TopicContent profile) {
		String joint = "";
		if(CommonUtil.isEmpty(profile.topics)) {
			return joint;
		}
		StringBuilder sb = new StringBuilder();
		// Joins names with "/": topics named A and B give A/B. Null or unnamed topics are skipped,
		// and a separator is written before every kept topic whose index is not 0.
		for (int i = 0; i < profile.topics.size(); i++) {
			Topic tmpTopic = profile.topics.get(i);
			// 筛掉不正常的话题
			if (tmpTopic == null || StringUtil.isNull(tmpTopic.name)) {
				continue;
			}
			if (i != 0) {
				sb.append("/");
			}
			sb.append(tmpTopic.name);
		}
		return sb.toString();
	}
}
