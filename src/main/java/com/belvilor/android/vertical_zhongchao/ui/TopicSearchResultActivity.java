package com.belvilor.android.vertical_zhongchao.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.content.TopicContent;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.HorizontalScrollTopicsView;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.LoadStatusView;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.SearchHintView;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.SearchTitleView;
import com.belvilor.android.vertical_zhongchao.ui.widget.ScrollOverListView;

import java.util.List;

import unnamed.CompletionListener2;
import unnamed.LoadListener;
import unnamed.TopicLikeHelper;
import unnamed.TopicListAdapter;
import unnamed.TopicSearchResultBackListener;
import unnamed.TopicSearchResultEditorListener;
import unnamed.TopicSearchTask;
import unnamed.TopicSelectListener;

/**
 * 频道搜索结果：按关键词搜索频道，或列出一个频道的子频道
 */
public class TopicSearchResultActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
		CompletionListener2, LoadListener, TopicSelectListener {

	private SearchTitleView titleView;
	private SearchHintView searchHintView;
	private LoadStatusView loadStatusView;
	private ScrollOverListView listView;
	private TopicListAdapter topicAdapter;
	private View recomTopicsView;
	private Topic parentTopic;
	private String keyword;
	private TopicContent topicContent;
	private String searchRefer;
	private int searchPos;
	public boolean likeChanged; // 是否关注过频道

	public static SearchTitleView getViews(TopicSearchResultActivity activity) {
		return activity.titleView;
	}

	public static Topic getParentTopic(TopicSearchResultActivity activity) {
		return activity.parentTopic;
	}

	public static String getKeyword(TopicSearchResultActivity activity) {
		return activity.keyword;
	}

	public static TopicContent getTopicContent(TopicSearchResultActivity activity) {
		return activity.topicContent;
	}

	public static void setTopicContent(TopicSearchResultActivity activity, TopicContent content) {
		activity.topicContent = content;
	}

	public static String getSearchRefer(TopicSearchResultActivity activity) {
		return activity.searchRefer;
	}

	public static int getSearchPos(TopicSearchResultActivity activity) {
		return activity.searchPos;
	}

	public static SearchHintView getSearchHintView(TopicSearchResultActivity activity) {
		return activity.searchHintView;
	}

	public static TopicListAdapter getTopicAdapter(TopicSearchResultActivity activity) {
		return activity.topicAdapter;
	}

	public static LoadStatusView getLoadStatusView(TopicSearchResultActivity activity) {
		return activity.loadStatusView;
	}

	public static ScrollOverListView getListView(TopicSearchResultActivity activity) {
		return activity.listView;
	}

	/**
	 * 执行搜索
	 */
	public static void search(TopicSearchResultActivity activity, String keyword, int source) {
		if (StringUtil.isNull(keyword)) {
			CommonUtil.showToast(activity, R.string.search_search_tips, Toast.LENGTH_SHORT);
			return;
		}
		activity.keyword = keyword;
		activity.searchPos = source;
		activity.titleView.topicHistoryDao.save(keyword);
		activity.loadData(2);
	}

	public static void launch(Activity activity, String keyword, String refer, int source) {
		Intent intent = new Intent(activity, TopicSearchResultActivity.class);
		intent.putExtra("keyword", keyword);
		intent.putExtra("refer", refer);
		intent.putExtra("source", source);
		activity.startActivityForResult(intent, 103);
	}

	public static void launchWithTopic(Activity activity, Topic topic, String refer, int source) {
		Intent intent = new Intent(activity, TopicSearchResultActivity.class);
		intent.putExtra("topic", topic);
		intent.putExtra("refer", refer);
		intent.putExtra("source", source);
		activity.startActivityForResult(intent, 103);
	}

	@Override
	public String getRefer() {
		return "psresult_t";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layer_topic_search_result);
		Intent intent = getIntent();
		keyword = intent.getStringExtra("keyword");
		parentTopic = (Topic) intent.getSerializableExtra("topic");
		searchRefer = intent.getStringExtra("refer");
		searchPos = intent.getIntExtra("source", 0);
		titleView = (SearchTitleView) findViewById(R.id.v_search_title);
		titleView.setSearchType(2);
		titleView.setKeyword(keyword);
		searchHintView = (SearchHintView) findViewById(R.id.tv_title_tip);
		loadStatusView = (LoadStatusView) findViewById(R.id.v_status);
		listView = (ScrollOverListView) findViewById(R.id.topis_list);
		topicAdapter = new TopicListAdapter(this, getRefer());
		listView.setAdapter(topicAdapter);
		if (parentTopic != null) {
			titleView.setVisibility(View.GONE);
			titleBar.titleView.setText(parentTopic.name);
		}
		titleBar.actionButton.setVisibility(View.GONE);
		titleBar.actionButton.setOnClickListener(this);
		titleView.backButton.setOnClickListener(new TopicSearchResultBackListener(this));
		titleView.searchButton.setOnClickListener(this);
		titleView.searchInput.setOnEditorActionListener(new TopicSearchResultEditorListener(this));
		listView.setOnItemClickListener(this);
		listView.setOnPullDownListener(this);
		loadStatusView.setLoadErrorListener(this);
		loadData(2);
	}

	private void loadData(int type) {
		new TopicSearchTask(this, type, null).start();
	}

	public void goBack() {
		finish();
	}

	@Override
	public void onClick(View v) {
		if (v == titleView.searchButton) {
			search(this, titleView.searchInput.getText().toString(), 0);
		} else if (v == titleBar.actionButton) {
			// 关注全部
			likeChanged = true;
			TopicLikeHelper.loadTopics(topicAdapter.getItems(), topicAdapter, getRefer());
			titleBar.actionButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		position -= listView.getHeaderViewsCount();
		if (position >= 0 && position < topicAdapter.getCount()) {
			Topic topic = topicAdapter.getItems().get(position);
			if (topic.hasChildren) {
				launchWithTopic(this, topic, getRefer(), TopicSearchActivity.SOURCE_LIST);
			} else {
				TopicHomeActivity.start(this, topic, getRefer());
			}
		}
	}

	@Override
	public void onTopicSelected(Topic topic, List<Topic> topics) {
		topicAdapter.notifyDataSetChanged();
		if (!CommonUtil.isEmpty(topics)) {
			recomTopicsView = LayoutInflater.from(this).inflate(R.layout.include_show_recom_topics, null);
			((ViewGroup) getWindow().findViewById(android.R.id.content)).addView(recomTopicsView);
			HorizontalScrollTopicsView topicsView = (HorizontalScrollTopicsView) recomTopicsView.findViewById(R.id.hsl_recom_topics);
			topicsView.setCurTopic(topic);
			topicsView.setRefer(getRefer());
			topicsView.setTopics(topics);
		}
	}

	@Override
	public void onTopicUnliked() {
		topicAdapter.notifyDataSetChanged();
	}

	public void hideRecomTopics() {
		((ViewGroup) getWindow().findViewById(android.R.id.content)).removeView(recomTopicsView);
	}

	@Override
	public void onCompleted() {
		loadData(2);
	}

	@Override
	public void onReset() {
	}

	@Override
	public void onRefresh() {
		loadData(3);
	}

	@Override
	public void onLoadMore() {
		loadData(2);
	}

	@Override
	public void finish() {
		Intent intent = new Intent();
		intent.putExtra("extra_topic_change_like", likeChanged);
		setResult(RESULT_OK, intent);
		super.finish();
	}
}
