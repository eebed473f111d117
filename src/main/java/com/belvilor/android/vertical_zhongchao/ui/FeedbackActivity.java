package com.belvilor.android.vertical_zhongchao.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.belvilor.android.framework.ServiceManager;
import com.belvilor.android.framework.net.HttpRequester;
import com.belvilor.android.framework.store.model.PlayUrl;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.LogUtil;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_zhongchao.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiUrls;
import unnamed.AppConstants;
import unnamed.FeedbackSender;
import unnamed.FeedbackSubmitListener;
import unnamed.PresetInfo;
import unnamed.PresetInfoAdapter;

/**
 * 意见反馈：勾选预置问题，填写内容和联系方式后提交；反馈的视频由入口带入
 */
public class FeedbackActivity extends BaseActivity implements View.OnClickListener {

	private Video video;
	private EditText inputView;
	private EditText contactView;
	private final List<String> selectedPresetIds = new ArrayList<String>();
	private boolean submitting;

	public static void start(Activity activity, Video video) {
		Intent intent = new Intent(activity, FeedbackActivity.class);
		intent.putExtra(AppConstants.EXTRA_VIDEO, video);
		activity.startActivityForResult(intent, AppConstants.CODE_100);
	}

	public static void setSubmitting(FeedbackActivity activity, boolean submitting) {
		activity.submitting = submitting;
	}

	public static Video getVideo(FeedbackActivity activity) {
		return activity.video;
	}

	public static List<String> getSelectedPresetIds(FeedbackActivity activity) {
		return activity.selectedPresetIds;
	}

	public static View getInputView(FeedbackActivity activity) {
		return activity.inputView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layer_feedback);
		video = (Video) getIntent().getSerializableExtra(AppConstants.EXTRA_VIDEO);
		titleBar.titleView.setText(R.string.app_feedback);
		titleBar.setNaviViewHide();
		titleBar.actionButton.setText("提交");
		titleBar.actionButton.setVisibility(View.VISIBLE);
		titleBar.actionButton.setOnClickListener(this);
		inputView = (EditText) findViewById(R.id.et_fb_content);
		contactView = (EditText) findViewById(R.id.et_fb_contact);
		contactView.setText(PrefsUtil.getStringPrefs(AppConstants.PREF_FEEDBACK_CONTACT, ""));
		PresetInfoAdapter adapter = new PresetInfoAdapter(this, this);
		adapter.setItems(loadPresets());
		((ListView) findViewById(R.id.llv_preset_info)).setAdapter(adapter);
	}

	/** 预置问题：反馈轮询同步下来的，视频反馈用视频的，否则用应用的 */
	private List<PresetInfo> loadPresets() {
		List<PresetInfo> presets = new ArrayList<PresetInfo>();
		String content = PrefsUtil.getStringPrefs(AppConstants.PREF_FETCH_FEEDBACK_INFO, "");
		if (!StringUtil.isNull(content)) {
			try {
				JSONArray array = new JSONObject(content).optJSONArray(video == null ? "appPreset" : "videoPreset");
				for (int i = 0; array != null && i < array.length(); i++) {
					JSONObject preset = array.getJSONObject(i);
					presets.add(new PresetInfo(this, preset.optString("presetId"), preset.optString("presetText")));
				}
			} catch (JSONException e) {
				LogUtil.e(e);
			}
		}
		return presets;
	}

	@Override
	public void onClick(View v) {
		if (submitting) {
			return;
		}
		String info = inputView.getText().toString().trim();
		if (StringUtil.isNull(info)) {
			CommonUtil.showToast(this, "请填写反馈内容", Toast.LENGTH_SHORT);
			return;
		}
		String contact = contactView.getText().toString().trim();
		PrefsUtil.saveStringPrefs(AppConstants.PREF_FEEDBACK_CONTACT, contact);
		submitting = true;
		HttpRequester requester = new HttpRequester();
		requester.setParams(buildParams(info, contact));
		ServiceManager.getNetworkService().post(ApiUrls.FEEDBACK_SEND_URL, new FeedbackSubmitListener(this, info, contact), requester);
	}

	private Map<String, String> buildParams(String info, String contact) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("info", info);
		params.put("pageSource", getRefer());
		if (!StringUtil.isNull(contact)) {
			params.put("contact", contact);
		}
		if (!selectedPresetIds.isEmpty()) {
			params.put("preInfoIds", StringUtil.join(selectedPresetIds.toArray(), ","));
		}
		if (video != null) {
			params.put("wid", video.wid);
			params.put("videoTitle", video.title);
			params.put("videoUrl", CommonUtil.isEmpty(video.getUrls()) ? "" : ((PlayUrl) video.getUrls().get(0)).url);
		}
		FeedbackSender.putClientInfo(params);
		return params;
	}

	@Override
	public String getRefer() {
		return "pfeedback";
	}
}
