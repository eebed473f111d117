package com.belvilor.android.vertical_zhongchao.ui;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.LoadStatusView;
import com.belvilor.android.vertical_zhongchao.ui.widget.ScrollOverListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import unnamed.CompletionListener2;
import unnamed.HideProgressRunnable;
import unnamed.IndexCallback;
import unnamed.KeptBaseHandler;
import unnamed.KeptVideoComparator;
import unnamed.OnItemChangedListener;
import unnamed.ScrollSyncListener;
import unnamed.TopicPosition;

/**
 * 我的视频(观看历史、保存的视频、喜欢的趣单)页面基类：
 * 关键词搜索、按频道筛选、编辑模式下全选和删除
 */
public abstract class KeptBaseActivity extends BaseActivity implements View.OnClickListener, CompletionListener2, IndexCallback {

	public ScrollOverListView listView;
	public LoadStatusView statusView;
	public SearchBar searchBar;
	public EditBar editBar;
	/** 列表头里的频道条，和它滚出后固定在顶部的一份 */
	public CategoryHeader header, floatingHeader;
	private OnItemChangedListener scrollSync = new ScrollSyncListener(this);
	/** 当前筛选的频道cid，为空时不筛选 */
	protected String categoryFilter;
	protected String keyword;
	public boolean editMode;
	/** 编辑模式下选中的条目 */
	public List selectedVideos = new ArrayList();
	public String loadedText;
	private Handler searchHandler = new KeptBaseHandler(this);

	protected abstract void onSelectAll(boolean selected);

	protected abstract void onDeleteSelected();

	/** @param reset 退出编辑时为true，清空选择 */
	protected abstract void onEditStateChanged(boolean reset);

	protected abstract boolean isAllSelected();

	protected abstract void onSearch(String keyword);

	protected abstract void onSearchReset();

	protected abstract void reloadList();

	public abstract void onReload();

	public abstract void onGoHome();

	/**
	 * 列表内容变化(如取消关注趣单)后刷新
	 */
	public void onLoadNext() {
		reloadList();
	}

	/**
	 * 页面控件：标题栏、搜索栏、频道筛选条、列表、编辑栏
	 */
	protected void setupViews() {
		setContentView(R.layout.layer_my_kept);
		listView = (ScrollOverListView) findViewById(R.id.lv_my_kept);
		statusView = (LoadStatusView) findViewById(R.id.lsv_status);
		statusView.setLoadErrorListener(this);
		header = new CategoryHeader();
		listView.addHeaderView(header);
		floatingHeader = new CategoryHeader();
		((ViewGroup) listView.getParent()).addView(floatingHeader, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		listView.setOnScrollChanged(this);
		floatingHeader.post(new HideProgressRunnable(this));
		searchBar = new SearchBar();
		editBar = new EditBar();
	}

	/**
	 * 有内容时才显示编辑按钮
	 */
	protected void setEditVisibility(int visibility) {
		titleBar.actionButton.setVisibility(visibility);
		if (visibility != View.VISIBLE && editMode) {
			editBar.toggle();
		}
	}

	/**
	 * 按视频数量列出所属频道，供筛选
	 */
	protected void onVideosLoaded(List<Video> videos) {
		Map<String, TopicPosition> counts = TopicPosition.countByTopic(videos);
		List<TopicPosition> topics = new ArrayList<TopicPosition>(counts.values());
		Collections.sort(topics, new KeptVideoComparator(this));
		header.setCategories(topics);
		floatingHeader.setCategories(topics);
	}

	/** 列表头滚出屏幕后显示顶部的频道条 */
	@Override
	public void onStateChanged(int index) {
		floatingHeader.setVisibility(index >= listView.getHeaderViewsCount() ? View.VISIBLE : View.GONE);
	}

	/**
	 * 选中数量变化：更新删除按钮和全选按钮
	 */
	protected void updateSelectedCount(int count) {
		editBar.deleteButton.setText(count == 0 ? getString(R.string.action_delete) : getString(R.string.action_delete) + "(" + count + ")");
		editBar.selectButton.setText(isAllSelected() ? "全不选" : "全选");
	}

	public void updateSelectionState() {
		updateSelectedCount(selectedVideos.size());
	}

	/**
	 * 输入停止后执行搜索
	 */
	public void applyText(String text) {
		if (TextUtils.isEmpty(text)) {
			keyword = null;
			onSearchReset();
		} else {
			onSearch(text);
		}
	}

	@Override
	public void onCompleted() {
		onReload();
	}

	@Override
	public void onReset() {
		onGoHome();
	}

	@Override
	public void onClick(View v) {
		if (v == titleBar.actionButton) {
			editBar.toggle();
		} else if (v == editBar.selectButton) {
			onSelectAll(!isAllSelected());
		} else if (v == editBar.deleteButton) {
			onDeleteSelected();
		} else if (v == searchBar.searchInput) {
			FilterVideoActivity.start(this, getRefer());
		} else if (v.getTag() instanceof String) {
			// 频道筛选
			categoryFilter = "".equals(v.getTag()) ? null : (String) v.getTag();
			reloadList();
		}
	}

	/**
	 * 搜索栏：关键词输入和频道筛选
	 */
	public class SearchBar implements TextWatcher {
		public EditText searchInput;
		public HorizontalScrollView scrollView;

		SearchBar() {
			searchInput = (EditText) findViewById(R.id.et_search_fav);
			scrollView = header.scrollView;
			searchInput.setFocusable(false);
			searchInput.setOnClickListener(KeptBaseActivity.this);
		}

		/**
		 * 在本页按关键词搜索(否则点击搜索栏打开筛选页)
		 */
		public void init() {
			searchInput.setFocusableInTouchMode(true);
			searchInput.setOnClickListener(null);
			searchInput.addTextChangedListener(this);
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			Message msg = searchHandler.obtainMessage(1000, s.toString());
			searchHandler.removeMessages(1000);
			searchHandler.sendMessageDelayed(msg, 500);
		}
	}

	/**
	 * 频道筛选条：横向滚动的频道，两份筛选条滚动同步
	 */
	public class CategoryHeader extends LinearLayout {
		public HorizontalScrollView scrollView;
		private LinearLayout categoryLayout;

		CategoryHeader() {
			super(KeptBaseActivity.this);
			scrollView = new HorizontalScrollView(KeptBaseActivity.this) {
				@Override
				protected void onScrollChanged(int l, int t, int oldl, int oldt) {
					super.onScrollChanged(l, t, oldl, oldt);
					scrollSync.onItemChanged(this, l, t);
				}
			};
			scrollView.setVisibility(View.GONE);
			categoryLayout = new LinearLayout(KeptBaseActivity.this);
			scrollView.addView(categoryLayout);
			addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}

		void setCategories(List<TopicPosition> topics) {
			categoryLayout.removeAllViews();
			scrollView.setVisibility(topics.size() > 1 ? View.VISIBLE : View.GONE);
			addCategory(getString(R.string.app_all), "");
			for (TopicPosition tp : topics) {
				addCategory(tp.topic.name, tp.topic.cid);
			}
		}

		private void addCategory(String name, String cid) {
			TextView view = new TextView(KeptBaseActivity.this);
			view.setText(name);
			view.setPadding(20, 10, 20, 10);
			view.setTag(cid);
			view.setOnClickListener(KeptBaseActivity.this);
			categoryLayout.addView(view);
		}
	}

	/**
	 * 编辑栏：标题栏的编辑按钮，底部的全选和删除
	 */
	public class EditBar {
		public View deleteArea;
		public TextView selectButton;
		public TextView deleteButton;

		EditBar() {
			deleteArea = findViewById(R.id.v_delete_area);
			selectButton = (TextView) findViewById(R.id.tv_select);
			deleteButton = (TextView) findViewById(R.id.tv_delete);
		}

		public void init() {
			titleBar.actionButton.setText("编辑");
			titleBar.actionButton.setOnClickListener(KeptBaseActivity.this);
			selectButton.setOnClickListener(KeptBaseActivity.this);
			deleteButton.setOnClickListener(KeptBaseActivity.this);
		}

		void toggle() {
			editMode = !editMode;
			titleBar.actionButton.setText(editMode ? "完成" : "编辑");
			deleteArea.setVisibility(editMode ? View.VISIBLE : View.GONE);
			onEditStateChanged(!editMode);
			updateSelectionState();
		}
	}
}
