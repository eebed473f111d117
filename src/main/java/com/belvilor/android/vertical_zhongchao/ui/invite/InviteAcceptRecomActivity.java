package com.belvilor.android.vertical_zhongchao.ui.invite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvilor.android.framework.net.HttpRequester;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.utils.DeviceUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.InviteAcceptTask;

/**
 * 好友推荐的频道：接受邀请并关注，或不接受
 */
public class InviteAcceptRecomActivity extends BaseActivity implements View.OnClickListener {

	private List<Topic> topics;

	public static void launch(Context context, String code, String inviter, ArrayList<Topic> topics) {
		Intent intent = new Intent(context, InviteAcceptRecomActivity.class);
		intent.putExtra("code", code);
		intent.putExtra("inviter", inviter);
		intent.putExtra("topics", topics);
		context.startActivity(intent);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layer_invite_accept_recom);
		titleBar.titleView.setText(R.string.invite_title);
		topics = (List<Topic>) getIntent().getSerializableExtra("topics");
		((TextView) findViewById(R.id.tv_type_name)).setText(getIntent().getStringExtra("inviter"));
		LinearLayout labels = (LinearLayout) findViewById(R.id.v_label);
		for (Topic topic : topics) {
			TextView label = new TextView(this);
			label.setText(topic.name);
			labels.addView(label);
		}
		findViewById(R.id.btn_accept).setOnClickListener(this);
		findViewById(R.id.btn_refuse).setOnClickListener(this);
	}

	@Override
	public String getRefer() {
		return "pinvite_recom";
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_accept) {
			StringBuilder cids = new StringBuilder();
			for (Topic topic : topics) {
				cids.append(cids.length() == 0 ? "" : ",").append(topic.cid);
			}
			Map<String, String> params = new HashMap<String, String>();
			params.put("sid", DeviceUtil.getMacAddress());
			params.put("code", getIntent().getStringExtra("code"));
			params.put("cids", cids.toString());
			HttpRequester requester = new HttpRequester();
			requester.setParams(params);
			new Thread(new InviteAcceptTask(this, requester)).start();
			InviteAcceptSelectActivity.start(this);
		}
		finish();
	}
}
