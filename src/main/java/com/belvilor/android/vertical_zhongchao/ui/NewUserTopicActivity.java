package com.belvilor.android.vertical_zhongchao.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.LoadStatusView;

import unnamed.CompletionListener2;
import unnamed.NewUserTopicCardAdapter;
import unnamed.TopicPageRequest;

/**
 * 新用户按类别（男生、女生、长辈）浏览话题
 */
public class NewUserTopicActivity extends BaseActivity implements CompletionListener2 {

	private String topicId;
	private NewUserTopicCardAdapter adapter;
	private LoadStatusView statusView;

	public static void start(Context context, String cid, String name) {
		Intent intent = new Intent(context, NewUserTopicActivity.class);
		intent.putExtra("cid", cid);
		intent.putExtra("name", name);
		context.startActivity(intent);
	}

	public static String getTopicId(NewUserTopicActivity activity) {
		return activity.topicId;
	}

	public static NewUserTopicCardAdapter getAdapter(NewUserTopicActivity activity) {
		return activity.adapter;
	}

	public static LoadStatusView getLoadStatusView(NewUserTopicActivity activity) {
		return activity.statusView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layer_new_user_topic);
		topicId = getIntent().getStringExtra("cid");
		titleBar.titleText.setText(getIntent().getStringExtra("name"));
		statusView = (LoadStatusView) findViewById(R.id.v_status);
		statusView.setLoadErrorListener(this);
		adapter = new NewUserTopicCardAdapter(this, getRefer());
		((ListView) findViewById(R.id.v_list)).setAdapter(adapter);
		new TopicPageRequest(this, null).start();
	}

	@Override
	public String getRefer() {
		return "pnewuser";
	}

	@Override
	public void onCompleted() {
		new TopicPageRequest(this, null).start();
	}

	@Override
	public void onReset() {
	}
}
