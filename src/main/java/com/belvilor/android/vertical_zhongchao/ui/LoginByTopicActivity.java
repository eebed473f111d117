package com.belvilor.android.vertical_zhongchao.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.belvilor.android.framework.ServiceManager;
import com.belvilor.android.framework.net.HttpRequester;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.DeviceUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.fragments.SelectTopicsFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiParamBuilder;
import unnamed.ApiUrls;
import unnamed.LoginByTopicListener;
import unnamed.LoginTopicsListener;

/**
 * 选出曾经关注过的频道登录
 */
public class LoginByTopicActivity extends BaseActivity implements View.OnClickListener {

	private View topicPanel;
	private SelectTopicsFragment topicsFragment;
	/** 选中的频道 */
	public List<Topic> selectedTopics = new ArrayList<Topic>();

	public static void showTopicPanelFrom(LoginByTopicActivity activity) {
		activity.topicPanel.setVisibility(View.VISIBLE);
	}

	public static void distributeTopics(LoginByTopicActivity activity, List<Topic> topics) {
		activity.topicsFragment.setTopics(topics);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layer_login_by_topic);
		titleBar.titleView.setText(R.string.login_topic_tip);
		topicPanel = findViewById(R.id.include_topic_layout);
		topicsFragment = (SelectTopicsFragment) getSupportFragmentManager().findFragmentById(R.id.v_container);
		findViewById(R.id.tv_login).setOnClickListener(this);
		ProgressDialog dialog = ProgressDialog.show(this, null, getString(R.string.login_topic_tip));
		ServiceManager.getNetworkService().get(ApiUrls.buildUrl(new ApiParamBuilder().getParams(), ApiUrls.LOGIN_CHECK_LIKE_TOPIC_URL),
				new LoginTopicsListener(this, dialog));
	}

	@Override
	public String getRefer() {
		return "plogin_topic";
	}

	@Override
	public void onClick(View v) {
		StringBuilder cids = new StringBuilder();
		for (Topic topic : selectedTopics) {
			cids.append(cids.length() == 0 ? "" : ",").append(topic.cid);
		}
		if (cids.length() == 0) {
			CommonUtil.showToast(this, R.string.login_topic_tip, Toast.LENGTH_SHORT);
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", DeviceUtil.getUid());
		params.put("sid", DeviceUtil.getMacAddress());
		params.put("cids", cids.toString());
		HttpRequester requester = new HttpRequester();
		requester.setParams(params);
		ProgressDialog dialog = ProgressDialog.show(this, null, getString(R.string.login_ok));
		ServiceManager.getNetworkService().post(ApiUrls.LOGIN_NO_PHONE_URL, new LoginByTopicListener(this, dialog), requester);
	}
}
