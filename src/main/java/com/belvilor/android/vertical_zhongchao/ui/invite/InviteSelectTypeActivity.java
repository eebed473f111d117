package com.belvilor.android.vertical_zhongchao.ui.invite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.BaseActivity;

import unnamed.TopicAggAdapter;
import unnamed.TopicAggregate;
import unnamed.TopicCategoryTask;

/**
 * 选择要推荐给好友的频道分类
 */
public class InviteSelectTypeActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private View progressView;
	private TopicAggAdapter adapter;

	public static void start(Context context) {
		context.startActivity(new Intent(context, InviteSelectTypeActivity.class));
	}

	public static void setLoading(InviteSelectTypeActivity activity, boolean loading) {
		activity.progressView.setVisibility(loading ? View.VISIBLE : View.GONE);
	}

	public static TopicAggAdapter getAdapter(InviteSelectTypeActivity activity) {
		return activity.adapter;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layer_invite_select_type);
		titleBar.titleView.setText(R.string.invite_title);
		progressView = findViewById(R.id.progress_bar);
		adapter = new TopicAggAdapter(this);
		GridView gridView = (GridView) findViewById(R.id.v_list);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
		new TopicCategoryTask(this, null).execute(new Void[0]);
	}

	@Override
	public String getRefer() {
		return "pinvite_type";
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		InviteShareActivity.start(this, (TopicAggregate) adapter.getItem(position));
		finish();
	}
}
