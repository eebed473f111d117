package com.belvilor.android.vertical_zhongchao.ui.invite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.BaseActivity;

import unnamed.IntegralHistoryTask;
import unnamed.IntegralRecordAdapter;

/**
 * 积分记录
 */
public class InviteIntegralActivity extends BaseActivity {

	private IntegralRecordAdapter adapter;

	public static void start(Context context) {
		context.startActivity(new Intent(context, InviteIntegralActivity.class));
	}

	public static IntegralRecordAdapter getAdapter(InviteIntegralActivity activity) {
		return activity.adapter;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layer_invite_integral);
		titleBar.titleView.setText("积分记录");
		adapter = new IntegralRecordAdapter(this);
		((ListView) findViewById(R.id.v_list)).setAdapter(adapter);
		new IntegralHistoryTask(this, null).execute(new Void[0]);
	}

	@Override
	public String getRefer() {
		return "pinvite_integral";
	}
}
