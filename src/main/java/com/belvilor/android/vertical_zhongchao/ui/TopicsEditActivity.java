package com.belvilor.android.vertical_zhongchao.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.TopicDao;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.card.CardLikeTopicsView;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.LoadStatusView;
import com.belvilor.android.vertical_zhongchao.ui.widget.DragGridView;

import java.util.List;

import unnamed.LoadState;
import unnamed.TopicItemClickListener;
import unnamed.TopicMoveAdapter;
import unnamed.TopicsEditRefreshRunnable;

/**
 * 我关注的话题：长按拖动排序，编辑时可取消关注
 */
public class TopicsEditActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemLongClickListener {

	/** 显示取消关注的按钮 */
	public boolean editMode;
	/** 正在拖动 */
	public boolean editing;
	/** 顺序或关注有变化，离开时同步 */
	public boolean topicsChanged;
	private TopicMoveAdapter topicAdapter;
	private DragGridView gridView;
	private LoadStatusView statusView;

	public static void start(Context context, String refer, int editMode) {
		Intent intent = new Intent(context, TopicsEditActivity.class);
		intent.putExtra("sourceRefer", refer);
		intent.putExtra("edit_mode", editMode);
		context.startActivity(intent);
	}

	public static TopicMoveAdapter getTopicAdapter(TopicsEditActivity activity) {
		return activity.topicAdapter;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layer_topics_edit);
		editMode = getIntent().getIntExtra("edit_mode", 0) == 1;
		titleBar.titleText.setText("我的关注");
		titleBar.actionButton.setVisibility(View.VISIBLE);
		titleBar.actionButton.setText(editMode ? "完成" : "编辑");
		titleBar.actionButton.setOnClickListener(this);
		statusView = (LoadStatusView) findViewById(R.id.v_status);
		gridView = (DragGridView) findViewById(R.id.dgv_topics);
		topicAdapter = new TopicMoveAdapter(this);
		gridView.setAdapter(topicAdapter);
		gridView.setDragCallback(topicAdapter);
		gridView.setOnItemClickListener(new TopicItemClickListener(this));
		gridView.setOnItemLongClickListener(this);
		loadTopics();
	}

	@Override
	public String getRefer() {
		return "etopic";
	}

	private void loadTopics() {
		topicAdapter.setItems(DaoManager.getDao(TopicDao.class).getLikedTopics());
		topicAdapter.notifyDataSetChanged();
		statusView.setStatus(topicAdapter.getCount() == 0 ? LoadState.STATUS_EMPTY : LoadState.STATUS_COMPLETION, getRefer());
	}

	@Override
	public void onClick(View v) {
		editMode = !editMode;
		titleBar.actionButton.setText(editMode ? "完成" : "编辑");
		topicAdapter.notifyDataSetChanged();
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		editing = true;
		gridView.startDrag(position);
		return true;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean handled = super.dispatchTouchEvent(ev);
		if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
			editing = false;
		}
		return handled;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 103 && data != null && data.getBooleanExtra("extra_topic_change_like", false)) {
			loadTopics();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (topicsChanged) {
			topicsChanged = false;
			saveOrder();
			new Thread(new TopicsEditRefreshRunnable(this)).start();
			CardLikeTopicsView.sendTopicChange(3);
		}
	}

	/**
	 * 按网格中的顺序保存关注话题的次序
	 */
	private void saveOrder() {
		List<Topic> topics = topicAdapter.getItems();
		for (int i = 0; i < topics.size(); i++) {
			Topic topic = topics.get(i);
			if (topic.status == 1 && topic.seq != i) {
				topic.seq = i;
				topic.ver++;
				DaoManager.getDao(TopicDao.class).saveOrUpdate(topic);
			}
		}
	}
}
