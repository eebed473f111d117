package com.belvilor.android.vertical_zhongchao.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.feedback.FeedbackPolling;
import com.belvilor.android.vertical_zhongchao.ui.fragments.BaseFragment;
import com.belvilor.android.vertical_zhongchao.ui.fragments.FeedbackCommonFragment;
import com.belvilor.android.vertical_zhongchao.ui.fragments.FeedbackMyPointFragment;
import com.belvilor.android.vertical_zhongchao.ui.widget.indicator.TabPageIndicator;

import unnamed.AppConstants;
import unnamed.FeedbackPollReceiver;
import unnamed.FeedbackTabPageListener;
import unnamed.TabTitleProvider;

/**
 * 反馈中心：我的反馈和常见问题两个标签，标题栏进入意见反馈
 */
public class FeedbackCenterActivity extends BaseActivity implements View.OnClickListener {

	private TabPageIndicatorAdapter pagerAdapter;
	private FeedbackPollReceiver pollReceiver;
	private Video video;

	public static void start(Activity activity) {
		Intent intent = new Intent(activity, FeedbackCenterActivity.class);
		if (activity instanceof PlayActivity) {
			// 从播放页进入时反馈当前视频
			intent.putExtra(AppConstants.EXTRA_VIDEO, PlayActivity.getCurVideoOf((PlayActivity) activity));
		}
		activity.startActivity(intent);
	}

	public static TabPageIndicatorAdapter getPagerAdapter(FeedbackCenterActivity activity) {
		return activity.pagerAdapter;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layer_feedback_center);
		video = (Video) getIntent().getSerializableExtra(AppConstants.EXTRA_VIDEO);
		titleBar.titleView.setText(R.string.app_feedback);
		titleBar.setNaviViewHide();
		titleBar.actionButton.setText("我要反馈");
		titleBar.actionButton.setVisibility(View.VISIBLE);
		titleBar.actionButton.setOnClickListener(this);

		pagerAdapter = new TabPageIndicatorAdapter(getSupportFragmentManager(), getResources().getStringArray(R.array.feedback_title));
		// 重建后沿用系统恢复的页面实例
		for (int i = 0; i < pagerAdapter.fragments.length; i++) {
			Fragment restored = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.v_view_pager + ":" + i);
			if (restored instanceof BaseFragment) {
				pagerAdapter.fragments[i] = (BaseFragment) restored;
			}
		}
		ViewPager viewPager = (ViewPager) findViewById(R.id.v_view_pager);
		viewPager.setAdapter(pagerAdapter);
		TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.page_indicator);
		indicator.setViewPager(viewPager);
		indicator.setOnPageChangeListener(new FeedbackTabPageListener(this, null));

		pollReceiver = new FeedbackPollReceiver(this, null);
		registerReceiver(pollReceiver, new IntentFilter(AppConstants.ACTION_FB_CENTER_POLLING));
		// 同步新回复数和预置问题
		new FeedbackPolling().doPolling();
	}

	@Override
	public void onClick(View v) {
		FeedbackActivity.start(this, video);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == AppConstants.CODE_100 && resultCode == RESULT_OK) {
			((FeedbackMyPointFragment) pagerAdapter.fragments[0]).refreshData();
		}
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(pollReceiver);
		super.onDestroy();
	}

	@Override
	public String getRefer() {
		return "pfcenter";
	}

	public static class TabPageIndicatorAdapter extends FragmentPagerAdapter implements TabTitleProvider {

		public final BaseFragment[] fragments = {new FeedbackMyPointFragment(), new FeedbackCommonFragment()};
		private final String[] tabNames;

		TabPageIndicatorAdapter(FragmentManager fm, String[] tabNames) {
			super(fm);
			this.tabNames = tabNames;
		}

		@Override
		public Fragment getItem(int position) {
			return fragments[position];
		}

		@Override
		public int getCount() {
			return fragments.length;
		}

		@Override
		public String getTabTitle(int position) {
			return tabNames[position];
		}
	}
}
