package com.belvilor.android.vertical_zhongchao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.GridView;
import android.widget.TextView;

import com.belvilor.android.framework.store.model.AppInfo;
import com.belvilor.android.framework.store.model.Message;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.vertical_zhongchao.R;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Sharing a video to WeChat and the app by Bluetooth, and the in-app browser. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	/** opens the share screen the intent names and taps the target with that label */
	private BlutoothShareActivity shareTo(Intent intent, String label) {
		BlutoothShareActivity activity = Robolectric.buildActivity(BlutoothShareActivity.class, intent).setup().get();
		GridView grid = (GridView) activity.findViewById(R.id.gv_share_view);
		for (int i = 0; i < activity.shareAdapter.getCount(); i++) {
			if (label.equals(((AppInfo) activity.shareAdapter.getItem(i)).label)) {
				grid.performItemClick(null, i, i);
			}
		}
		return activity;
	}

	@Test
	public void videoSharedToWeChatFriends() {
		Video video = new Video();
		video.wid = "w100";
		video.title = "恒大3比0国安";
		video.imgUrl = "http://img.videohost.example/v/w100.jpg";
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		BlutoothShareActivity.start(host, video, "pvideo", "zc_gz", BlutoothShareActivity.SHARE_TYPE_VIDEO);

		BlutoothShareActivity activity = shareTo(shadowOf(host).getNextStartedActivity(), "微信好友");

		SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.SENT_REQUESTS.get(WXAPIFactory.SENT_REQUESTS.size() - 1);
		assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
		assertEquals("恒大3比0国安", req.message.title);
		assertEquals("http://www.videoapp.example/vshare/index.php?appname=vertical_zhongchao&wid=w100&appfrom=0",
				((WXWebpageObject) req.message.mediaObject).webpageUrl);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void appSharedByBluetooth() {
		ResolveInfo bluetooth = new ResolveInfo();
		bluetooth.activityInfo = new ActivityInfo();
		bluetooth.activityInfo.packageName = "com.android.bluetooth";
		bluetooth.activityInfo.name = "com.android.bluetooth.opp.BluetoothOppLauncherActivity";
		PackageInfo pkg = new PackageInfo();
		pkg.packageName = "com.android.bluetooth";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pkg);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("*/*"), bluetooth);

		shareTo(new Intent(RuntimeEnvironment.getApplication(), BlutoothShareActivity.class), "蓝牙邀请");

		Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("com.android.bluetooth.opp.BluetoothOppLauncherActivity", sent.getComponent().getClassName());
		assertEquals("file", ((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
	}

	@Test
	public void shareLinkOnAWebPageSharesThePage() {
		Message message = new Message();
		message.url = "http://www.videohub.example/csl";
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		CommonWebviewActivity.startWithMessage(host, message);
		CommonWebviewActivity page = Robolectric.buildActivity(CommonWebviewActivity.class,
				shadowOf(host).getNextStartedActivity()).setup().get();
		shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView,
				"waqu://share.url?type=0&url=http%3A%2F%2Fwww.videohub.example%2Fcsl");
		Intent link = shadowOf(page).getNextStartedActivity();
		ResolveInfo opened = page.getPackageManager().resolveActivity(link, 0);
		assertEquals(BlutoothShareActivity.class.getName(), opened.activityInfo.name);

		Robolectric.buildActivity(BlutoothShareActivity.class, link).setup();
		SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.SENT_REQUESTS.get(WXAPIFactory.SENT_REQUESTS.size() - 1);
		assertEquals("http://www.videohub.example/csl", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
	}

	@Test
	public void sharePanelOffersQqQzoneAndWeibo() {
		BlutoothShareActivity activity = Robolectric.buildActivity(BlutoothShareActivity.class).setup().get();
		List<String> labels = new ArrayList<String>();
		for (int i = 0; i < activity.shareAdapter.getCount(); i++) {
			labels.add(((AppInfo) activity.shareAdapter.getItem(i)).label);
		}
		assertTrue(labels.containsAll(Arrays.asList("QQ", "QQ空间", "新浪微博")));
	}

	@Test
	public void webPageGoesBackAndForward() {
		Message message = new Message();
		message.title = "中超官网";
		message.url = "http://www.videohub.example/csl";
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		CommonWebviewActivity.startWithMessage(host, message);
		CommonWebviewActivity activity = Robolectric.buildActivity(CommonWebviewActivity.class,
				shadowOf(host).getNextStartedActivity()).setup().get();
		ShadowWebView web = shadowOf(activity.webView);
		assertEquals("中超官网", ((TextView) activity.findViewById(R.id.tv_title_content)).getText().toString());
		assertEquals(message.url, web.getLastLoadedUrl());

		// the page loads, then a link on it is followed
		web.pushEntryToHistory(message.url);
		web.pushEntryToHistory("http://www.videohub.example/csl/news");
		activity.findViewById(R.id.backward).performClick();
		assertEquals(message.url, activity.webView.getUrl());
		activity.findViewById(R.id.forward).performClick();
		assertEquals("http://www.videohub.example/csl/news", activity.webView.getUrl());
	}
}
