package com.belvilor.android.vertical_zhongchao.ui.invite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.BaseActivity;

import unnamed.InviteHistoryRequest;
import unnamed.InviteRecordAdapter;

/**
 * 邀请记录
 */
public class InviteHistoryActivity extends BaseActivity {

	private InviteRecordAdapter adapter;

	public static void start(Context context) {
		context.startActivity(new Intent(context, InviteHistoryActivity.class));
	}

	public static InviteRecordAdapter getAdapter(InviteHistoryActivity activity) {
		return activity.adapter;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layer_invite_history);
		titleBar.titleView.setText("邀请记录");
		adapter = new InviteRecordAdapter(this);
		((ListView) findViewById(R.id.v_list)).setAdapter(adapter);
		new InviteHistoryRequest(this, null).start();
	}

	@Override
	public String getRefer() {
		return "pinvite_history";
	}
}
