package com.belvilor.android.vertical_zhongchao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.FeedbackDao;
import com.belvilor.android.framework.store.model.Feedback;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.Waits;
import com.belvilor.android.vertical_zhongchao.ui.fragments.FeedbackMyPointFragment;
import com.belvilor.android.vertical_zhongchao.ui.fragments.MeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import apiserver.ApiServer;
import unnamed.AppConstants;

/** Feedback: sending it, "my feedback", a conversation, new-reply polling, and sending it later when the server was down. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

	private ApiServer server;

	@Before
	public void setUp() {
		server = ApiServer.start();
		server.reset();
	}

	private static <T extends Activity> T next(Activity from, Class<T> type) {
		ShadowActivity.IntentForResult forResult = shadowOf(from).peekNextStartedActivityForResult();
		Intent intent = forResult != null ? shadowOf(from).getNextStartedActivityForResult().intent : shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private FeedbackCenterActivity openCenterFromMeTab() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("tab", MainActivity.TAB_ME)).setup().get();
		((MeFragment) MainActivity.getFragments(main)[MainActivity.TAB_ME]).feedbackView.performClick();
		FeedbackCenterActivity center = next(main, FeedbackCenterActivity.class);
		Waits.until(() -> PrefsUtil.getStringPrefs(AppConstants.PREF_FETCH_FEEDBACK_INFO, "").contains("appPreset"));
		return center;
	}

	private static FeedbackActivity write(FeedbackCenterActivity center, String text) {
		center.titleBar.actionButton.performClick();
		FeedbackActivity feedback = next(center, FeedbackActivity.class);
		((EditText) feedback.findViewById(R.id.et_fb_content)).setText(text);
		return feedback;
	}

	private static ListView myFeedback(FeedbackCenterActivity center) {
		return FeedbackMyPointFragment.getListView((FeedbackMyPointFragment) FeedbackCenterActivity.getPagerAdapter(center).fragments[0]);
	}

	@Test
	public void feedbackIsAnsweredAndTheAnswerReplied() {
		FeedbackCenterActivity center = openCenterFromMeTab();
		FeedbackActivity feedback = write(center, "进球回放打不开");
		ListView presets = (ListView) feedback.findViewById(R.id.llv_preset_info);
		shadowOf(presets).populateItems();
		CheckBox preset = (CheckBox) presets.getChildAt(0).findViewById(R.id.cb_preset_info);
		assertEquals(" 视频播放卡顿", preset.getText().toString());
		preset.setChecked(true);
		// laid out anew, the row keeps its check
		((BaseAdapter) presets.getAdapter()).notifyDataSetChanged();
		shadowOf(presets).populateItems();
		assertTrue(((CheckBox) presets.getChildAt(0).findViewById(R.id.cb_preset_info)).isChecked());
		feedback.titleBar.actionButton.performClick();
		Waits.until(feedback::isFinishing);
		ApiServer.Request sent = server.requests("/send.json").get(0);
		assertEquals("进球回放打不开", sent.param("info"));
		assertEquals("a1", sent.param("preInfoIds"));

		shadowOf(center).receiveResult(feedback.getIntent(), Activity.RESULT_OK, null);
		final ListView sessions = myFeedback(center);
		Waits.until(() -> sessions.getAdapter().getCount() == 1);
		shadowOf(sessions).populateItems();
		assertEquals("视频播放卡顿", ((TextView) sessions.getChildAt(0).findViewById(R.id.tv_msg_info)).getText().toString());

		shadowOf(sessions).performItemClick(0);
		FeedbackSessionActivity session = next(center, FeedbackSessionActivity.class);
		final ListView messages = (ListView) session.findViewById(R.id.lv_fb_reply_list);
		Waits.until(() -> messages.getAdapter().getCount() == 2);
		shadowOf(messages).populateItems();
		assertTrue(((TextView) messages.getChildAt(1).findViewById(R.id.tv_left_fb_reply_content)).getText().toString().contains("已经收到"));

		((EditText) session.findViewById(R.id.et_fb_reply_content)).setText("谢谢，已经好了");
		session.findViewById(R.id.btn_fb_send).performClick();
		Waits.until(session::isFinishing);
		ApiServer.Request reply = server.requests("/send.json").get(1);
		assertEquals("谢谢，已经好了", reply.param("info"));
		assertEquals(sent.param("sid"), reply.param("sid"));
		assertTrue(reply.param("sessId").startsWith("fb"));
	}

	@Test
	public void aNewReplyFoundByPollingRefreshesMyFeedback() {
		FeedbackCenterActivity center = openCenterFromMeTab();
		FeedbackActivity feedback = write(center, "希望有更多集锦");
		feedback.titleBar.actionButton.performClick();
		Waits.until(feedback::isFinishing);
		int lists = server.requests("/lm.json").size();

		// a minute after the send the application's timer polls for replies
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		Waits.until(() -> server.requests("/lm.json").size() > lists);
		Waits.until(() -> myFeedback(center).getAdapter().getCount() == 1);
	}

	@Test
	public void emptyTextIsRefused() {
		FeedbackActivity feedback = write(openCenterFromMeTab(), "  ");
		feedback.titleBar.actionButton.performClick();
		Waits.idleFor(200);
		assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
		assertTrue(server.requests("/send.json").isEmpty());
		assertTrue(!feedback.isFinishing());
	}

	@Test
	public void feedbackSentWhileTheServerIsDownIsSentWhenTheNetworkReturns() {
		FeedbackActivity feedback = write(openCenterFromMeTab(), "下载太慢");
		String port = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyPort", "1");
		try {
			feedback.titleBar.actionButton.performClick();
			Waits.until(feedback::isFinishing);
		} finally {
			System.setProperty("http.proxyPort", port);
		}
		assertEquals(1, DaoManager.getDao(FeedbackDao.class).getAll(Feedback.class).size());
		assertTrue(server.requests("/send.json").isEmpty());

		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		Waits.until(() -> DaoManager.getDao(FeedbackDao.class).getAll(Feedback.class).isEmpty());
		assertEquals("下载太慢", server.requests("/send.json").get(0).param("info"));
	}
}
