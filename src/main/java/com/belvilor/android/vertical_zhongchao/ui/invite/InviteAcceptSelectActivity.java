package com.belvilor.android.vertical_zhongchao.ui.invite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.content.TopicContent;
import com.belvilor.android.vertical_zhongchao.ui.BaseActivity;

import unnamed.RecommendTopicsTask;
import unnamed.TopicSelectAdapter2;

/**
 * 关注推荐的频道，可换一批
 */
public class InviteAcceptSelectActivity extends BaseActivity implements View.OnClickListener {

	private TopicContent topicContent;
	private TopicSelectAdapter2 adapter;
	private View progressView;

	public static void start(Context context) {
		context.startActivity(new Intent(context, InviteAcceptSelectActivity.class));
	}

	public static TopicContent getTopicContent(InviteAcceptSelectActivity activity) {
		return activity.topicContent;
	}

	public static void setTopicContent(InviteAcceptSelectActivity activity, TopicContent content) {
		activity.topicContent = content;
	}

	public static void setLoading(InviteAcceptSelectActivity activity, boolean loading) {
		activity.progressView.setVisibility(loading ? View.VISIBLE : View.GONE);
	}

	public static TopicSelectAdapter2 getAdapter(InviteAcceptSelectActivity activity) {
		return activity.adapter;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layer_invite_accept_select);
		titleBar.titleView.setText(R.string.invite_title);
		progressView = findViewById(R.id.progress_bar);
		adapter = new TopicSelectAdapter2(this);
		((GridView) findViewById(R.id.v_list)).setAdapter(adapter);
		findViewById(R.id.btn_change).setOnClickListener(this);
		findViewById(R.id.btn_sure).setOnClickListener(this);
		new RecommendTopicsTask(this, null).execute(new Void[0]);
	}

	@Override
	public String getRefer() {
		return "pinvite_select";
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_change) {
			adapter.selectedCids.clear();
			new RecommendTopicsTask(this, null).execute(new Void[0]);
		} else {
			finish();
		}
	}
}
