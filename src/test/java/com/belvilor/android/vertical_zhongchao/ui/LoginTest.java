package com.belvilor.android.vertical_zhongchao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.Waits;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;
import unnamed.LoginManager;
import unnamed.SidChecker;
import unnamed.TopicLikeHelper;
import unnamed.UserInfo;

/** Login (phone and code, topics followed, QQ), the profile (nickname, avatar) and the session check. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	private ApiServer server;

	@Before
	public void setUp() {
		server = ApiServer.start();
		server.reset();
	}

	static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static PhoneLoginActivity openPhoneLogin() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.tv_phone_login).performClick();
		return next(login, PhoneLoginActivity.class);
	}

	/** asks for a code for the number and returns the code the server sent, as the screen shows it */
	static String requestCode(PhoneLoginActivity phoneLogin, String phone) {
		ShadowToast.reset();
		((EditText) phoneLogin.findViewById(R.id.et_phone_number)).setText(phone);
		phoneLogin.findViewById(R.id.tv_get_captcha).performClick();
		Waits.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("code="));
		String tip = ShadowToast.getTextOfLatestToast();
		return tip.substring(tip.lastIndexOf("code=") + 5);
	}

	static void submitCode(PhoneLoginActivity phoneLogin, String code) {
		((EditText) phoneLogin.findViewById(R.id.et_captcha)).setText(code);
		phoneLogin.findViewById(R.id.tv_login).performClick();
	}

	/** logs in with the phone number through the login screens */
	public static void loginByPhone(String phone) {
		PhoneLoginActivity phoneLogin = openPhoneLogin();
		submitCode(phoneLogin, requestCode(phoneLogin, phone));
		Waits.until(phoneLogin::isFinishing);
	}

	@Test
	public void newUserLogsInWithPhoneCodeThenSetsNicknameAndAvatar() {
		PhoneLoginActivity phoneLogin = openPhoneLogin();
		String code = requestCode(phoneLogin, "13800138000");
		TextView captchaButton = (TextView) phoneLogin.findViewById(R.id.tv_get_captcha);
		assertFalse(captchaButton.isEnabled());
		assertTrue(captchaButton.getText().toString().endsWith("秒后重新发送"));
		submitCode(phoneLogin, code);
		Waits.until(phoneLogin::isFinishing);

		assertEquals(Activity.RESULT_OK, shadowOf(phoneLogin).getResultCode());
		assertTrue(LoginManager.isLoggedIn());
		assertEquals(code, server.requests("/v3/login/checkcode.json").get(0).param("captcha"));
		assertEquals("球迷8000", LoginManager.getUserInfo().nickname);

		Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("tab", MainActivity.TAB_ME);
		MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		main.findViewById(R.id.rlayout_user_avator).performClick();
		SetUserInfoActivity profile = next(main, SetUserInfoActivity.class);
		((EditText) profile.findViewById(R.id.et_user_nickName)).setText("申花老球迷");
		profile.findViewById(R.id.rlayout_women_avatar).performClick();
		profile.titleBar.actionButton.performClick();
		Waits.until(profile::isFinishing);

		UserInfo user = LoginManager.getUserInfo();
		assertEquals("申花老球迷", user.nickname);
		assertEquals(UserInfo.DEFAULT_WOMEN_AVATAR, user.avatarUrl);
		assertEquals("申花老球迷", server.requests("/v3/user/update/info.json").get(0).param("nickname"));

		LoginManager.clearUserInfo();
		loginByPhone("13800138000");
		assertEquals("申花老球迷", LoginManager.getUserInfo().nickname);
		assertEquals(UserInfo.DEFAULT_WOMEN_AVATAR, LoginManager.getUserInfo().avatarUrl);
	}

	@Test
	public void wrongCodeIsRefusedWithItsMessage() {
		PhoneLoginActivity phoneLogin = openPhoneLogin();
		String code = requestCode(phoneLogin, "13900139000");
		submitCode(phoneLogin, code.equals("1234") ? "4321" : "1234");
		Waits.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(phoneLogin.isFinishing());
		assertFalse(LoginManager.isLoggedIn());
	}

	@Test
	public void emptyOrMalformedNumberIsRefusedBeforeAnyRequest() {
		PhoneLoginActivity phoneLogin = openPhoneLogin();
		phoneLogin.findViewById(R.id.tv_get_captcha).performClick();
		assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) phoneLogin.findViewById(R.id.et_phone_number)).setText("12345");
		phoneLogin.findViewById(R.id.tv_login).performClick();
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
		((EditText) phoneLogin.findViewById(R.id.et_phone_number)).setText("13800138000");
		phoneLogin.findViewById(R.id.tv_login).performClick();
		assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
		Waits.idleFor(200);
		assertTrue(server.requests("/v3/login/mobile/captcha.json").isEmpty() && server.requests("/v3/login/checkcode.json").isEmpty());
	}

	@Test
	public void loginByPickingTheTopicsFollowed() {
		TopicLikeHelper.requestLikeAction(TopicLikeHelper.ACTION_LIKE, "zc_gz");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.include_topic_layout).performClick();
		LoginByTopicActivity byTopic = next(login, LoginByTopicActivity.class);
		GridView grid = (GridView) byTopic.findViewById(R.id.gv_select_topics);
		Waits.until(() -> grid.getAdapter().getCount() > 0);

		byTopic.findViewById(R.id.tv_login).performClick();
		assertEquals("选出关注过的频道登录", ShadowToast.getTextOfLatestToast());
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if ("zc_gz".equals(((Topic) grid.getAdapter().getItem(i)).cid)) {
				grid.performItemClick(null, i, i);
			}
		}
		assertEquals("zc_gz", byTopic.selectedTopics.get(0).cid);
		byTopic.findViewById(R.id.tv_login).performClick();
		Waits.until(byTopic::isFinishing);
		assertTrue(LoginManager.getUserInfo().nickname.startsWith("球迷"));
	}

	@Test
	public void qqLoginIsBoundToTheAccount() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.tv_qq_login).performClick();
		Waits.until(login::isFinishing);
		assertEquals("qq", server.requests("/v3/login/snsbind.json").get(0).param("snsType"));
		assertEquals(PrefsUtil.getStringPrefs("login_uid", ""), LoginManager.getUserInfo().uid);
		assertEquals("QQ用户", LoginManager.getUserInfo().nickname);
	}

	@Test
	public void weiboUserSeesTheNameOnTheMeTabAndLogsOutFromTheProfile() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.tv_weibo_login).performClick();
		Waits.until(login::isFinishing);
		Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("tab", MainActivity.TAB_ME);
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
		TextView header = (TextView) main.get().findViewById(R.id.tv_name);
		assertEquals("微博用户", header.getText().toString());

		main.get().findViewById(R.id.rlayout_user_avator).performClick();
		SetUserInfoActivity profile = next(main.get(), SetUserInfoActivity.class);
		profile.findViewById(R.id.tv_logout).performClick();
		assertTrue(profile.isFinishing());
		assertFalse(LoginManager.isLoggedIn());
		main.pause().resume();
		assertEquals("登录", header.getText().toString());
	}

	@Test
	public void sessionCheckKeepsTheSidOfItsDeviceAndRenewsAnother() {
		PrefsUtil.saveStringPrefs("mac", "sid-one");
		PrefsUtil.saveStringPrefs("default_uid", "uuid-one");
		SidChecker.checkSid();
		assertTrue(PrefsUtil.getIntPrefs("flag_check_sid_day", 0) > 0);

		PrefsUtil.saveIntPrefs("flag_check_sid_day", 0);
		PrefsUtil.saveStringPrefs("default_uid", "uuid-two");
		SidChecker.checkSid();
		assertEquals("uuid-two", PrefsUtil.getStringPrefs("mac", ""));
		assertFalse(PrefsUtil.getBooleanPrefs("flag_need_check_sid", true));
	}
}
