package com.belvilor.android.vertical_zhongchao.ui.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.Waits;
import com.belvilor.android.vertical_zhongchao.ui.LoginActivity;
import com.belvilor.android.vertical_zhongchao.ui.LoginTest;
import com.belvilor.android.vertical_zhongchao.ui.MainActivity;
import com.belvilor.android.vertical_zhongchao.ui.fragments.MeFragment;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import apiserver.ApiServer;
import unnamed.InviteCodeManager;
import unnamed.InviteNavigator;
import unnamed.IntegralRecord;
import unnamed.InviteRecord;
import unnamed.LoginManager;
import unnamed.UserInfo;

/** Invites and points: sending an invite, a friend accepting it by code, history, points and their exchange. */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {

	private ApiServer server;
	private Activity host;

	@Before
	public void setUp() {
		server = ApiServer.start();
		server.reset();
		host = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private static <T extends Activity> T next(Activity from, Class<T> type) {
		Waits.until(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private List<ApiServer.Request> received(String name) {
		return server.requests().stream().filter(r -> r.path.endsWith("/" + name)).collect(Collectors.toList());
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** the user's device: its sid, and a fresh login on it */
	private static void loginOnDevice(String sid, String phone) {
		PrefsUtil.saveStringPrefs("mac", sid);
		PrefsUtil.saveStringPrefs("login_uid", "");
		PrefsUtil.saveBooleanPrefs("flag_invite_rule_read", false);
		LoginTest.loginByPhone(phone);
	}

	private <T extends Activity> T openInvitePage(Class<T> type) {
		InviteNavigator.openInvitePage(host);
		return next(host, type);
	}

	@Test
	public void inviteSentAcceptedByAFriendShowsInHistoryAndPoints() {
		loginOnDevice("sid-a", "13800000001");
		UserInfo inviter = LoginManager.getUserInfo();
		InviteRuleActivity rule = openInvitePage(InviteRuleActivity.class);
		Waits.until(() -> InviteCodeManager.getCodeCount() == 3);
		rule.findViewById(R.id.btn_invite).performClick();
		InviteSummaryActivity summary = next(rule, InviteSummaryActivity.class);
		Waits.until(() -> !text(summary, R.id.tv_invite_count).isEmpty());
		assertEquals("已邀请0人，0人接受", text(summary, R.id.tv_invite_count));
		summary.findViewById(R.id.btn_invite).performClick();
		InviteSelectTypeActivity types = next(summary, InviteSelectTypeActivity.class);
		GridView categories = (GridView) types.findViewById(R.id.v_list);
		Waits.until(() -> categories.getAdapter().getCount() > 0);
		categories.performItemClick(null, 0, 0);
		InviteShareActivity share = next(types, InviteShareActivity.class);
		String code = text(share, R.id.tv_code);
		share.findViewById(R.id.tv_wx_invite).performClick();
		Waits.until(() -> !text(share, R.id.tv_code).equals(code));
		assertEquals(code, received("sendInvite.json").get(0).param("code"));
		SendMessageToWX.Req sent = (SendMessageToWX.Req) WXAPIFactory.SENT_REQUESTS.get(WXAPIFactory.SENT_REQUESTS.size() - 1);
		assertTrue(sent.message.description.contains(code));

		loginOnDevice("sid-b", "13800000002");
		rule = openInvitePage(InviteRuleActivity.class);
		rule.findViewById(R.id.btn_invite_commit).performClick();
		InviteAcceptCodeActivity accept = next(rule, InviteAcceptCodeActivity.class);
		((EditText) accept.findViewById(R.id.et_code)).setText(code);
		accept.findViewById(R.id.btn_commit).performClick();
		InviteAcceptRecomActivity recom = next(accept, InviteAcceptRecomActivity.class);
		assertEquals(inviter.nickname, text(recom, R.id.tv_type_name));
		recom.findViewById(R.id.btn_accept).performClick();
		InviteAcceptSelectActivity select = next(recom, InviteAcceptSelectActivity.class);
		GridView topics = (GridView) select.findViewById(R.id.v_list);
		Waits.until(() -> topics.getAdapter().getCount() > 0 && !received("acceptInvite.json").isEmpty());
		View row = topics.getAdapter().getView(0, null, topics);
		row.findViewById(R.id.img_topic).performClick();
		Waits.until(() -> !received("like.json").isEmpty());
		// another batch: the row shown again for its first topic is unmarked
		select.findViewById(R.id.btn_change).performClick();
		Waits.until(() -> received("recommTopics.json").size() == 2);
		assertEquals(View.GONE, topics.getAdapter().getView(0, row, topics).findViewById(R.id.iv_selected).getVisibility());
		select.findViewById(R.id.btn_sure).performClick();
		assertTrue(select.isFinishing());

		InviteAcceptCodeActivity again = Robolectric.buildActivity(InviteAcceptCodeActivity.class).setup().get();
		((EditText) again.findViewById(R.id.et_code)).setText(code);
		again.findViewById(R.id.btn_commit).performClick();
		Waits.until(() -> "邀请码已经被使用过了".equals(ShadowToast.getTextOfLatestToast()));

		PrefsUtil.saveStringPrefs("mac", "sid-a");
		LoginManager.saveUserInfo(inviter);
		Robolectric.buildService(InviteUnreadService.class).create().startCommand(0, 1);
		Waits.until(InviteNavigator::hasUnreadInfo);
		InviteUnreadInfoActivity unread = openInvitePage(InviteUnreadInfoActivity.class);
		assertEquals("1条新消息，查看邀请详情", text(unread, R.id.tv_count));
		Waits.until(() -> !received("unReadStauts.json").isEmpty());
		assertFalse(InviteNavigator.hasUnreadInfo());

		InviteHistoryActivity history = Robolectric.buildActivity(InviteHistoryActivity.class).setup().get();
		ListView records = (ListView) history.findViewById(R.id.v_list);
		Waits.until(() -> records.getAdapter().getCount() == 1);
		assertEquals(50, ((InviteRecord) records.getAdapter().getItem(0)).integral);
		InviteIntegralActivity points = Robolectric.buildActivity(InviteIntegralActivity.class).setup().get();
		ListView ledger = (ListView) points.findViewById(R.id.v_list);
		Waits.until(() -> ledger.getAdapter().getCount() == 2);
		assertEquals("邀请奖励", ((IntegralRecord) ledger.getAdapter().getItem(0)).title);
	}

	@Test
	public void pointsAreExchangedUpToTheBalanceToTheAccountGiven() {
		loginOnDevice("sid-c", "13800000003");
		InviteAccountInfoActivity account = Robolectric.buildActivity(InviteAccountInfoActivity.class).setup().get();
		((EditText) account.findViewById(R.id.tv_pay_name)).setText("张三");
		((EditText) account.findViewById(R.id.tv_pay_phone)).setText("13800000003");
		account.findViewById(R.id.btn_submit).performClick();
		Waits.until(() -> !received("topicwithvideo.json").isEmpty());

		InviteExchangeIntegralActivity exchange = Robolectric.buildActivity(InviteExchangeIntegralActivity.class).setup().get();
		Waits.until(() -> text(exchange, R.id.tv_pay_account).contains("当前积分100"));
		assertTrue(text(exchange, R.id.tv_pay_account).contains("兑换账号"));
		((EditText) exchange.findViewById(R.id.tv_integral)).setText("101");
		exchange.findViewById(R.id.btn_submit).performClick();
		Waits.until(() -> "网络错误，请重试".equals(ShadowToast.getTextOfLatestToast()));
		((EditText) exchange.findViewById(R.id.tv_integral)).setText("60");
		exchange.findViewById(R.id.btn_submit).performClick();
		Waits.until(exchange::isFinishing);

		InviteIntegralActivity points = Robolectric.buildActivity(InviteIntegralActivity.class).setup().get();
		AdapterView<?> ledger = (AdapterView<?>) points.findViewById(R.id.v_list);
		Waits.until(() -> ledger.getAdapter().getCount() == 2);
		assertEquals(-60, ((IntegralRecord) ledger.getAdapter().getItem(0)).integral);
	}

	@Test
	public void unknownCodeIsRefused() {
		loginOnDevice("sid-d", "13800000004");
		InviteAcceptCodeActivity accept = Robolectric.buildActivity(InviteAcceptCodeActivity.class).setup().get();
		((EditText) accept.findViewById(R.id.et_code)).setText("NOSUCH");
		accept.findViewById(R.id.btn_commit).performClick();
		Waits.until(() -> "验证码输入错误".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(shadowOf(accept).peekNextStartedActivity() == null);
	}

	@Test
	public void invitePageFromTheMeTabAsksForLoginThenShowsTheRulesOnlyOnce() {
		Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("tab", MainActivity.TAB_ME);
		MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		MeFragment me = (MeFragment) MainActivity.getFragments(main)[MainActivity.TAB_ME];
		me.inviteView.performClick();
		next(main, LoginActivity.class);
		loginOnDevice("sid-e", "13800000005");
		me.inviteView.performClick();
		next(main, InviteRuleActivity.class);
		me.inviteView.performClick();
		next(main, InviteSummaryActivity.class);
	}
}
