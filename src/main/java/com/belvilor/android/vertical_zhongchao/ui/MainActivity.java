package com.belvilor.android.vertical_zhongchao.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.belvilor.android.framework.ServiceManager;
import com.belvilor.android.framework.download.VideoDownloader;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.NaviTab;
import com.belvilor.android.vertical_zhongchao.ui.fragments.BaseFragment;
import com.belvilor.android.vertical_zhongchao.ui.fragments.LikeFragment;
import com.belvilor.android.vertical_zhongchao.ui.fragments.LocalFragment;
import com.belvilor.android.vertical_zhongchao.ui.fragments.MeFragment;
import com.belvilor.android.vertical_zhongchao.ui.fragments.PlayListFragment;

import java.util.List;

import unnamed.ApiParamBuilder;
import unnamed.ApiUrls;
import unnamed.DownloadReceiver;
import unnamed.ForceInstallChecker;
import unnamed.MainClickListener;
import unnamed.MainTipHandler;
import unnamed.MainUnscanedRunnable;
import unnamed.NotificationHelper;
import unnamed.OfflineSpaceChecker;
import unnamed.ProfileSwitchDialog;
import unnamed.SettingsClickListener2;
import unnamed.TopicListListener;
import unnamed.VideoKeepManager;

/**
 * 首页：视频、节目单、离线、我 四个标签
 */
public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

	public static final int TAB_VIDEO = 0;
	public static final int TAB_PLAYLIST = 1;
	public static final int TAB_OFFLINE = 2;
	public static final int TAB_ME = 3;

	private static final String[] TAB_REFERS = {"pvideo", "ppl", "pzerom", "pme"};

	/** 关注的话题（含"全部"） */
	public static List<Topic> topics;
	public static int currentTab;

	private ViewPager viewPager;
	private NaviTab tabIndicator;
	private BaseFragment[] fragments;
	private Handler tipHandler;
	private DownloadReceiver downloadReceiver;

	public static void start(Context context, int tab) {
		Intent intent = new Intent(context, MainActivity.class);
		intent.putExtra("tab", tab);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	public static ViewPager getViewPager(MainActivity activity) {
		return activity.viewPager;
	}

	public static BaseFragment[] getFragments(MainActivity activity) {
		return activity.fragments;
	}

	public static Handler getTipHandler(MainActivity activity) {
		return activity.tipHandler;
	}

	public static NaviTab getTabIndicator(MainActivity activity) {
		return activity.tabIndicator;
	}

	/** 点击标题切换画像 */
	public static void handleTitleClick(MainActivity activity) {
		new ProfileSwitchDialog(activity).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layer_main);
		titleBar.backView.setVisibility(View.GONE);
		titleBar.titleView.setOnClickListener(new MainClickListener(this));
		titleBar.actionImage.setImageResource(R.drawable.ic_tool_setting);
		titleBar.actionWord.setText("设置");
		titleBar.actionImage.setVisibility(View.VISIBLE);
		titleBar.actionImage.setOnClickListener(new SettingsClickListener2(this));

		fragments = new BaseFragment[] {new LikeFragment(), new PlayListFragment(), new LocalFragment(), new MeFragment()};
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		viewPager.setOffscreenPageLimit(fragments.length);
		viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return fragments[position];
			}

			@Override
			public int getCount() {
				return fragments.length;
			}
		});
		tabIndicator = (NaviTab) findViewById(R.id.v_navi_tab);
		tabIndicator.setViewPager(viewPager);
		tabIndicator.setOnPageChangeListener(this);
		tipHandler = new MainTipHandler(this);
		currentTab = TAB_VIDEO;
		switchTab(getIntent().getIntExtra("tab", TAB_VIDEO));

		downloadReceiver = new DownloadReceiver(this, null);
		IntentFilter filter = new IntentFilter(VideoDownloader.ACTION_LOCAL_TO_ADD);
		filter.addAction(VideoDownloader.ACTION_LOCAL_TO_REDUCE);
		registerReceiver(downloadReceiver, filter);
		new Thread(new MainUnscanedRunnable(this)).start();
		new ForceInstallChecker().start();
		ServiceManager.getNetworkService().get(ApiUrls.buildUrl(new ApiParamBuilder().getParams(), ApiUrls.USER_SYNC_LIKE_URL),
				new TopicListListener(this));
		OfflineSpaceChecker.checkOfflineSpace(this);
		handleLaunchVideo(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		switchTab(intent.getIntExtra("tab", currentTab));
		handleLaunchVideo(intent);
	}

	/** 通知栏或预装强推带来的视频：播放或保存 */
	private void handleLaunchVideo(Intent intent) {
		Video video = (Video) intent.getSerializableExtra("force_install_video");
		if (video != null) {
			PlayActivity.startPlayActivity(this, video, getRefer(), 0, null);
			return;
		}
		video = (Video) intent.getSerializableExtra(NotificationHelper.EXTRA_VIDEO);
		if (video != null) {
			String refer = intent.getStringExtra(NotificationHelper.EXTRA_REFER);
			if (NotificationHelper.ACTION_SAVE.equals(intent.getStringExtra(NotificationHelper.EXTRA_ACTION))) {
				VideoKeepManager.saveVideo(this, null, video, refer, false);
			} else {
				PlayActivity.startPlayActivity(this, video, refer, 0, null);
			}
		}
	}

	public void switchTab(int tab) {
		tabIndicator.setCurrentTab(tab, false);
	}

	public void switchTab(int tab, boolean smooth) {
		tabIndicator.setCurrentTab(tab, smooth);
	}

	public int getCurrentTab() {
		return currentTab;
	}

	/** 刷新离线列表 */
	public void refreshList() {
		((LocalFragment) fragments[TAB_OFFLINE]).refreshData();
	}

	/** 离线视频减少：重新计算未看的离线视频数 */
	public void onLocalReduced() {
		new Thread(new MainUnscanedRunnable(this)).start();
	}

	/** 画像切换后重新加载推荐 */
	public void onProfileChanged() {
		fragments[TAB_VIDEO].onRefresh2();
		fragments[TAB_PLAYLIST].onRefresh2();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		fragments[currentTab].onPageHide();
		currentTab = position;
		fragments[position].onPageShow();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public String getRefer() {
		return TAB_REFERS[currentTab];
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(downloadReceiver);
		super.onDestroy();
	}
}
