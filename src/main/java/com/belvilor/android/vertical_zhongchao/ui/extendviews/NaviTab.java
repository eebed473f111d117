/*
 * Draws a four-tab bottom bar and keeps it in step with a ViewPager. Each tab is tagged with its
 * page index 0 to 3 and stored in tabsByIndex, so clicks become pager moves and pager selections
 * become tab highlighting. After setViewPager the bar is the pager's page-change listener and
 * forwards every callback to the listener given to setOnPageChangeListener. A separate badge holds
 * a count that setTipDotCount writes and getTipDotCount reads back from its text.
 */
package com.belvilor.android.vertical_zhongchao.ui.extendviews;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_zhongchao.R;

/**
 *
 * 自定义底部tab
 */
public class NaviTab extends LinearLayout implements View.OnClickListener, ViewPager.OnPageChangeListener{

	private TextView videoTab;
	private TextView playlistTab;
	private TextView offlineTab;
	private TextView meTab;
	private TextView tipDot;
	private ViewPager viewPager;
	/**
	 * Index of the tab last chosen by click or page selection; the styling is driven by
	 * updateTabSelection, not by this field.
	 */
	private int currentTab;
	/**
	 * Maps each tag index to its tab so updateTabSelection can find the view for a page position.
	 */
	private SparseArray<TextView> tabsByIndex;
	private ViewPager.OnPageChangeListener pageChangeListener;
	
	public NaviTab(Context context) {
		super(context);
		initView();
	}
	
	public NaviTab(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public NaviTab(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		initView();
	}
	
	public void initView() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		inflater.inflate(R.layout.include_tab, this);
		videoTab = (TextView) findViewById(R.id.tv_tab_video);
		playlistTab = (TextView) findViewById(R.id.tv_tab_playlist);
		offlineTab = (TextView) findViewById(R.id.tv_tab_offline);
		meTab = (TextView) findViewById(R.id.tv_tab_me);
		tipDot = (TextView) findViewById(R.id.tv_tip_dot);
		meTab.setOnClickListener(this);
		playlistTab.setOnClickListener(this);
		offlineTab.setOnClickListener(this);
		videoTab.setOnClickListener(this);
		currentTab = 0;
		// Tags double as page indices: onClick reads them back as the target pager item, so they
		// must match the pager's page order.
		videoTab.setTag(0);
		playlistTab.setTag(1);
		offlineTab.setTag(2);
		meTab.setTag(3);
		tabsByIndex = new SparseArray<TextView>();
		tabsByIndex.put((Integer)videoTab.getTag(),videoTab);
		tabsByIndex.put((Integer)playlistTab.getTag(),playlistTab);
		tabsByIndex.put((Integer)offlineTab.getTag(),offlineTab);
		tabsByIndex.put((Integer)meTab.getTag(),meTab);
	}

	/**
	 * Each update method swaps the top drawable for its _sel variant with blue_normal text when
	 * selected, or the plain icon with text_color_gray otherwise.
	 */
	private void updateVideoTab(boolean sel){
		if(sel){
			videoTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_tab_video_sel, 0, 0);
			videoTab.setTextColor(getResources().getColor(R.color.blue_normal));
		}else{
			videoTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_tab_video, 0, 0);
			videoTab.setTextColor(getResources().getColor(R.color.text_color_gray));
		}
	}
	
	private void updatePlaylistTab(boolean sel){
		if(sel){
			playlistTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_tab_playlist_sel, 0, 0);
			playlistTab.setTextColor(getResources().getColor(R.color.blue_normal));
		}else{
			playlistTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_tab_playlist, 0, 0);
			playlistTab.setTextColor(getResources().getColor(R.color.text_color_gray));
		}
	}
	
	private void updateOfflineTab(boolean sel){
		if(sel){
			offlineTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_tab_offline_sel, 0, 0);
			offlineTab.setTextColor(getResources().getColor(R.color.blue_normal));
		}else{
			offlineTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_tab_offline, 0, 0);
			offlineTab.setTextColor(getResources().getColor(R.color.text_color_gray));
		}
	}
	
	private void updateMeTab(boolean sel){
		if(sel){
			meTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_tab_me_sel, 0, 0);
			meTab.setTextColor(getResources().getColor(R.color.blue_normal));
		}else{
			meTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_tab_me, 0, 0);
			meTab.setTextColor(getResources().getColor(R.color.text_color_gray));
		}
	}
	
	/**
	 * 绑定ViewPage
	 * @param viewPager
	 */
	public void setViewPager(ViewPager viewPager){
		this.viewPager = viewPager;
		if(this.viewPager != null){
			// This replaces any listener already set on the pager, so other code must register
			// through this class's setOnPageChangeListener to keep receiving page events.
			this.viewPager.setOnPageChangeListener(this);
		}
	}
	
	/**
	 * 设置当前Tab
	 * @param currentTab
	 * @param translate
	 */
	public synchronized void setCurrentTab(int currentTab,boolean translate){
		// Styles the tab directly as well as moving the pager, so the highlight updates even when
		// no pager is bound.
		if(viewPager != null){
			viewPager.setCurrentItem(currentTab, translate);
		}
		updateTabSelection(currentTab);
	}
	
	/**
	 * 设置红点数字
	 * @param tipDotCount
	 */
	public synchronized void setTipDotCount(int tipDotCount){
		// The text is written even for zero or negatives, but the badge shows only above zero:
		// setTipDotCount(3) shows "3", while setTipDotCount(0) hides a badge reading "0".
		tipDot.setText(String.valueOf(tipDotCount));
		tipDot.setVisibility(tipDotCount > 0 ? View.VISIBLE : View.GONE);
	}
	
	/**
	 * 获取红点数字
	 * @return int
	 */
	public int getTipDotCount() {
		// Returns what setTipDotCount last wrote by parsing the badge text; text that
		// StringUtil.isNull accepts counts as 0.
		String tipStr = tipDot.getText().toString();
		if (StringUtil.isNull(tipStr)) {
			return 0;
		} else {
			return Integer.parseInt(tipStr);
		}
	}
	
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener){
		this.pageChangeListener = listener;
	}
	
	private void updateTabSelection(int index){
		// Exactly one tab is highlighted by identity lookup; an index outside 0 to 3 yields null,
		// matches no branch and leaves the styling unchanged.
		if(tabsByIndex.get(index) == videoTab){
			updateVideoTab(true);
			updatePlaylistTab(false);
			updateOfflineTab(false);
			updateMeTab(false);
		}else if(tabsByIndex.get(index) == playlistTab){
			updateVideoTab(false);
			updatePlaylistTab(true);
			updateOfflineTab(false);
			updateMeTab(false);
		}else if(tabsByIndex.get(index) == offlineTab){
			updateVideoTab(false);
			updatePlaylistTab(false);
			updateOfflineTab(true);
			updateMeTab(false);
		}else if(tabsByIndex.get(index) == meTab){
			updateVideoTab(false);
			updatePlaylistTab(false);
			updateOfflineTab(false);
			updateMeTab(true);
		}
	}
	
	@Override
	public void onClick(View v) {
		// A click only moves the pager, without animation; the highlight changes later through
		// onPageSelected, so with no pager bound a click updates currentTab but not the look.
		currentTab = (Integer) v.getTag();
		if(viewPager != null){
			viewPager.setCurrentItem(currentTab,false);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if(pageChangeListener != null){
			pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		// The bar is restyled before the outside listener is called, so that listener already sees
		// the new highlight.
		currentTab = position;
		updateTabSelection(currentTab);
		if(pageChangeListener != null){
			pageChangeListener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if(pageChangeListener != null){
			pageChangeListener.onPageScrollStateChanged(state);
		}
	}

}
