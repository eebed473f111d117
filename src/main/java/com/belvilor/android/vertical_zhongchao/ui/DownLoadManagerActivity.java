/*
 * Download manager screen with a title bar, a tab strip and a ViewPager holding two tabs, one for
 * topic downloads and one for playlist downloads. initViews sets up the title bar's settings
 * action, creates both fragments in the public fragments array and then attaches the pager and the
 * indicator. The nested adapter reads its page count and pages from that array and its titles from
 * tabNames, so both must be filled before setAdapter is called.
 */
package com.belvilor.android.vertical_zhongchao.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.fragments.BaseFragment;
import com.belvilor.android.vertical_zhongchao.ui.fragments.DownLoadManagerPlFragment;
import com.belvilor.android.vertical_zhongchao.ui.fragments.DownLoadManagerTopicFragment;
import com.belvilor.android.vertical_zhongchao.ui.widget.indicator.TabPageIndicator;

import unnamed.SettingsClickListener;
import unnamed.TabPageChangeListener;
import unnamed.TabTitleProvider;

public class DownLoadManagerActivity extends BaseActivity {
	/**
	 * Indices into both the fragments array and the tab-name string array, so their order must
	 * match the order of the resource entries.
	 */
	private static final int TAB_TOPIC = 0;
	private static final int TAB_PLAYLIST = 1;

	private ViewPager viewPager;
	private TabPageIndicator tabIndicator;
	private TabPageIndicatorAdapter pagerAdapter;

	public BaseFragment[] fragments;

	/**
	 * Started with request code 101, so the calling activity receives the result in its
	 * onActivityResult.
	 */
	public static void launch(Activity activity) {
		Intent intent = new Intent(activity, DownLoadManagerActivity.class);
		activity.startActivityForResult(intent, 101);
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layer_down_manager);
		initViews();
	}

	private void initViews() {
		// titleBar was filled by setContentView in BaseActivity; this code requires the layout to
		// contain the title bar view.
		titleBar.actionImageView.setImageResource(R.drawable.ic_tool_setting);
		titleBar.actionWord.setText("设置");
		titleBar.actionImageView.setVisibility(View.VISIBLE);
		titleBar.backView.setVisibility(View.GONE);
		titleBar.titleView.setText(R.string.menu_down_manager);
		tabIndicator = (TabPageIndicator) findViewById(R.id.page_indicator);
		tabIndicator.setTabTextStyle(R.style.tableinditext2);
		viewPager = (ViewPager) findViewById(R.id.v_view_pager);

		pagerAdapter = new TabPageIndicatorAdapter(this, getSupportFragmentManager());
		// The string array needs at least as many entries as there are fragments, or getTabTitle
		// indexes past its end.
		pagerAdapter.tabNames = getResources().getStringArray(R.array.down_load_man_tab_name);
		// The array is created before setAdapter because getCount reads its length as soon as the
		// adapter is attached.
		fragments = new BaseFragment[2];

		fragments[TAB_TOPIC] = DownLoadManagerTopicFragment.newInstance();
		fragments[TAB_PLAYLIST] = DownLoadManagerPlFragment.newInstance();

		viewPager.setAdapter(pagerAdapter);
		tabIndicator.setViewPager(viewPager);
		tabIndicator.setOnPageChangeListener(new TabPageChangeListener(this, null));
		titleBar.actionImageView.setOnClickListener(new SettingsClickListener(this));
	}

	@Override protected void onStop() {
		super.onStop();
	}

	@Override
	public String getRefer() {
		return "psettings";
	}

	@Override protected void onResume() {
		super.onResume();
	}

	@Override public void finish() {
		super.finish();
	}

	@Override protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Static nested adapter that keeps an explicit reference to its activity and hands out the
	 * fragment instances stored in its array.
	 */
	public static class TabPageIndicatorAdapter extends FragmentStatePagerAdapter implements TabTitleProvider {
		final DownLoadManagerActivity activity;

		public String[] tabNames;

		public TabPageIndicatorAdapter(final DownLoadManagerActivity activity, FragmentManager fm) {
			super(fm);
			this.activity = activity;
		}

		@Override
		public int getCount() {
			// Reports 0 pages while the array is null; otherwise the page count follows the array
			// length, here 2.
			return (this.activity.fragments == null) ? 0 : this.activity.fragments.length;
		}

		@Override
		public Fragment getItem(int position) {
			return this.activity.fragments[position];
		}

		@Override
		public String getTabTitle(int position) {
			return this.tabNames[position];
		}

		/**
		 * Calls onLoadMore2 on each fragment; every array slot must be non-null or the loop
		 * throws.
		 */
		public void refreshFragments() {
			if (this.activity.fragments != null) {
				for (BaseFragment fragment : this.activity.fragments) {
					fragment.onLoadMore2();
				}
			}
		}
	}
}
