package com.belvilor.android.vertical_zhongchao.ui.invite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belvilor.android.framework.net.HttpRequester;
import com.belvilor.android.framework.utils.DeviceUtil;
import com.belvilor.android.framework.utils.JsonUtil;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.UnreadInfo;
import unnamed.UnreadInfoList;
import unnamed.UnreadStatusPoster;

/**
 * 邀请的新消息(好友接受了邀请)，看过后标为已读
 */
public class InviteUnreadInfoActivity extends BaseActivity implements View.OnClickListener {

	public static void start(Context context) {
		context.startActivity(new Intent(context, InviteUnreadInfoActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layer_invite_unread);
		titleBar.titleView.setText(R.string.invite_title);
		UnreadInfoList infoList = JsonUtil.fromJson(PrefsUtil.getStringPrefs("flag_unread_info_data", ""), UnreadInfoList.class);
		List<String> contents = new ArrayList<String>();
		for (UnreadInfo info : infoList.unreadInfos) {
			contents.add(info.time + " " + info.content);
		}
		TextView countView = (TextView) findViewById(R.id.tv_count);
		countView.setText(contents.size() + "条新消息，查看邀请详情");
		countView.setOnClickListener(this);
		((ListView) findViewById(R.id.v_list)).setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, contents));
		PrefsUtil.saveStringPrefs("flag_unread_info_data", "");
		Map<String, String> params = new HashMap<String, String>();
		params.put("sid", DeviceUtil.getMacAddress());
		HttpRequester requester = new HttpRequester();
		requester.setParams(params);
		new Thread(new UnreadStatusPoster(this, requester)).start();
	}

	@Override
	public String getRefer() {
		return "pinvite_unread";
	}

	@Override
	public void onClick(View v) {
		InviteSummaryActivity.start(this);
		finish();
	}
}
