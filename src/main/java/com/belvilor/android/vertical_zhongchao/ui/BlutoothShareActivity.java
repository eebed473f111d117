/*
 * Shows a grid of share targets and sends the app, a video, a playlist, a topic or a bare URL to
 * whichever target the user taps. When launched from a deep link whose query names a target, it
 * shares at once and shows no grid. The static start overloads pack the payload into extras.
 * onCreate runs parseIntent, which fills shareType, the payload fields and schemeType, then
 * initView, which either dispatches immediately or fills the grid from buildShareList. onItemClick
 * maps the tapped label back to a TARGET constant and routes it to the share method for shareType;
 * each share method builds titles, thumbnails and links, hands them to a helper and logs an
 * analytics event.
 */
package com.belvilor.android.vertical_zhongchao.ui;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.belvilor.android.framework.Application;
import com.belvilor.android.framework.Config;
import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.framework.analytics.AnalyticsActivity;
import com.belvilor.android.framework.imageloader.image13.ImageLoaderUtil;
import com.belvilor.android.framework.store.model.AppInfo;
import com.belvilor.android.framework.store.model.Message;
import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.LogUtil;
import com.belvilor.android.framework.utils.NetworkUtil;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_zhongchao.R;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityResultDispatcher;
import unnamed.AppListAdapter;
import unnamed.CloseClickListener;
import unnamed.ImageShareHelper;
import unnamed.WeChatShare;

public class BlutoothShareActivity extends AnalyticsActivity implements AdapterView.OnItemClickListener {

	/**
	 * Payload kinds kept in shareType; buildShareList and onItemClick branch on them, and 0 is
	 * what the field holds when nothing sets it, so app sharing is the fallback.
	 */
	public static final int SHARE_TYPE_APP = 0;
	public static final int SHARE_TYPE_VIDEO = 1;
	public static final int SHARE_TYPE_PLAYLIST = 2;
	public static final int SHARE_TYPE_URL = 3;
	public static final int SHARE_TYPE_TOPIC = 4;

	/**
	 * Target ids are also embedded as the numeric appfrom value of every outgoing link and logged
	 * as target:N, so renumbering them changes both links and analytics; a deep link passes one of
	 * these numbers in its type parameter.
	 */
	public static final int TARGET_WEIXIN_FRIEND = 0;
	public static final int TARGET_WEIXIN_MOMENTS = 1;
	public static final int TARGET_QQ = 2;
	public static final int TARGET_SINA_WEIBO = 3;
	public static final int TARGET_QZONE = 4;
	public static final int TARGET_EXTRA_5 = 5;
	public static final int TARGET_TENCENT_WEIBO = 6;
	public static final int TARGET_BLUETOOTH = 7;
	public static final int TARGET_TIEBA = 8;
	public static final int TARGET_DOUBAN = 9;
	/**
	 * Set only from the screen_mode extra; initView forces landscape for 0 and leaves the
	 * orientation alone for any other value.
	 */
	private int screenMode = 1;// 横竖屏 1:竖屏 0：横屏

	private static final String IMAGE_BASE_URL = "http://picstat.videoapp.example/is/img/";
	private static final String SCREEN_APK_URL_FORMAT = "http://www.videoapp.example/screen-apk/%s/1.jpg";
	/**
	 * Built once at class load from Config values; the first %s takes the video wid and the second
	 * the target number, so a video with wid abc shared to QQ ends in wid=abc&appfrom=2.
	 */
	private static String VSHARE_URL_FORMAT = "http://www.videoapp.example/vshare/index.php?appname="+ Config.CLIENT_TAG +"&wid=%s&appfrom=%s";
	/**
	 * The first %s is the playlist id; the target number follows the platform and client tag, so
	 * appfrom reads platform-tag-target.
	 */
	private static String PLAYLIST_SHARE_URL_FORMAT = "http://www.videoapp.example/vshare/playlist.php?playlistid=%s&appfrom="+ Config.PLATFORM +"-"+ Config.CLIENT_TAG +"-%s";

	/**
	 * Same appfrom scheme as the playlist link, keyed by a topic's cid; only shareTopicTo uses it.
	 */
	private static String CHANNEL_SHARE_URL_FORMAT = "http://m.videoapp.example/channel?cid=%s&appfrom="+ Config.PLATFORM +"-"+ Config.CLIENT_TAG +"-%s";
	// APP 地址
	private static final String APP_INFO_URL = "http://videoapp.example/appinfo.php?appname="+ Config.CLIENT_TAG +"&appfrom=%s";
	/**
	 * Stays SHARE_TYPE_APP unless parseIntent changes it, so start(Context) and a deep link with
	 * an unrecognised host both share the app.
	 */
	private int shareType;
	/**
	 * In the extras path refer and channelWid are overwritten by getStringExtra, so they become
	 * null when the extra is absent and are then logged as the text null.
	 */
	private String refer = "";
	private String channelWid = "";
	public LinearLayout layoutShareGrid;
	public GridView shareGridView;
	public AppListAdapter shareAdapter;
	private Video sharedVideo;
	private PlayList sharedPlayList;
	private String shareUrl = "";
	private Topic sharedTopic;
	
	/**
	 * -1 means no target came from a deep link; any other value makes initView share immediately
	 * and skip building the grid.
	 */
	private int schemeType = -1;

	//分享appinfo
	public static void start(Context context) {
		// Puts no extras on the intent, so parseIntent falls back to SHARE_TYPE_APP and screen
		// mode 1.
		Intent intent = new Intent(context, BlutoothShareActivity.class);
		context.startActivity(intent);
	}

	/**
	 * parseIntent reads only the payload extra that matches shareType; a mismatched shareType
	 * leaves the payload field null, and the share method then dispatches nothing.
	 */
	public static void start(Context context, Topic topic, String refer,  int shareType) {
		Intent intent = new Intent(context, BlutoothShareActivity.class);
		intent.putExtra("topic", topic);
		intent.putExtra("refer", refer);
		intent.putExtra("share_type", shareType);
		context.startActivity(intent);
	}
	
	public static void start(Context context, Video video, String refer, String channelWid, int shareType) {
		Intent intent = new Intent(context, BlutoothShareActivity.class);
		intent.putExtra("video", video);
		intent.putExtra("refer", refer);
		intent.putExtra("share_type", shareType);
		intent.putExtra("channelWid", channelWid);
		context.startActivity(intent);
	}

	public static void start(Context context, PlayList playList, String refer, String channelWid, int shareType) {
		Intent intent = new Intent(context, BlutoothShareActivity.class);
		intent.putExtra("playlist", playList);
		intent.putExtra("refer", refer);
		intent.putExtra("share_type", shareType);
		intent.putExtra("channelWid", channelWid);
		context.startActivity(intent);
	}
	
	/**
	 * The only overload that sets screen_mode, and so the only way to get landscape.
	 */
	public static void start(Context context, Video video, String refer, String channelWid, int shareType, int screenMode) {
		Intent intent = new Intent(context, BlutoothShareActivity.class);
		intent.putExtra("video", video);
		intent.putExtra("refer", refer);
		intent.putExtra("share_type", shareType);
		intent.putExtra("channelWid", channelWid);
		intent.putExtra("screen_mode", screenMode);
		context.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layer_blutooth_share);
		// Must run before initView, which reads the schemeType, shareType and screenMode that
		// parseIntent fills.
		parseIntent();
		initView();
	}
	
	

	private void parseIntent() {
		Intent i = getIntent();
		if(i != null){
			// A data URI marks a deep-link launch; extras are then ignored, so refer stays empty
			// and no payload object is read.
			Uri uri = i.getData();
			if(uri != null){
				String scheme = uri.getScheme();
				String host = uri.getHost();
				String type = uri.getQueryParameter("type");
				if("waqu".equals(scheme)){
					if(!StringUtil.isNull(type)){
						// type carries a TARGET constant as decimal text, so type=3 gives
						// schemeType 3, Sina Weibo; Integer.valueOf throws on non-numeric text.
						schemeType = Integer.valueOf(type);
					}
					// Only the share.url and share.app hosts pick a kind. URL mode takes its link
					// from the url parameter, and shareUrlTo finishes without sharing when
					// StringUtil.isNull reports that link.
					if("share.url".equals(host)){
						shareType = SHARE_TYPE_URL;
						shareUrl = uri.getQueryParameter("url");
					}else if("share.app".equals(host)){
						shareType = SHARE_TYPE_APP;
					}
				}
			}else{
				refer = i.getStringExtra("refer");
				channelWid = i.getStringExtra("channelWid");
				shareType = i.getIntExtra("share_type", SHARE_TYPE_APP);
				screenMode = i.getIntExtra("screen_mode", 1);
				// Only the extra matching shareType is deserialized; the other payload fields stay
				// null.
				if (shareType == SHARE_TYPE_VIDEO) {
					sharedVideo = (Video) i.getSerializableExtra("video");
				} else if (shareType == SHARE_TYPE_PLAYLIST) {
					sharedPlayList = (PlayList) i.getSerializableExtra("playlist");
				} else if (shareType == SHARE_TYPE_TOPIC) {
					sharedTopic = (Topic) i.getSerializableExtra("topic");
				}
			}
		}
	}

	private void initView() {
		// Deep-link path. For example, host share.url with type=0 calls shareUrlTo(0), a WeChat
		// friend share, and then finishes without the grid ever being filled.
		if(schemeType != -1){
			if(shareType == SHARE_TYPE_URL){
				shareUrlTo(schemeType);
			}else if(shareType == SHARE_TYPE_APP){
				shareApp(schemeType);
			}
			// Sina Weibo keeps the activity open, as in onItemClick. isFinishing stops a second
			// finish when shareUrlTo has already finished, which happens for targets above
			// TARGET_QZONE.
			if(schemeType != TARGET_SINA_WEIBO && !isFinishing()){
				finish();
			}
		}else{
			// The landscape request is made only in grid mode; deep-link shares never change
			// orientation.
			if (screenMode == 0) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
			layoutShareGrid = (LinearLayout) findViewById(R.id.layout_share_grid);
			shareGridView = (GridView) findViewById(R.id.gv_share_view);
			shareAdapter = new AppListAdapter(this);
			shareGridView.setAdapter(shareAdapter);
			// The entries depend on shareType, which is why this runs after parseIntent.
			List<AppInfo> shareList = buildShareList();
			if (!CommonUtil.isEmpty(shareList)) {
				shareAdapter.setItems(shareList);
				shareAdapter.notifyDataSetChanged();
			}
			bindListeners();
		}
	}

	/**
	 * 绑定点击事件监听
	 */
	private void bindListeners() {
		shareGridView.setOnItemClickListener(this);
		// Taps on the content area around the grid go to CloseClickListener.
		findViewById(R.id.layout_content).setOnClickListener(new CloseClickListener(this));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes the adapter's items, which are the list built by buildShareList.
		AppInfo appInfo = (AppInfo) shareAdapter.getItems().get(position);
		// The labels below must match the strings in buildShareList exactly. An unmatched label
		// leaves -1, which each share method sends to its default branch while still logging
		// target:-1 when online.
		int target = -1;
		String label = appInfo.label;
		if (label.equals("微信好友")) {
			target = TARGET_WEIXIN_FRIEND;
		} else if (label.equals("微信朋友圈")) {
			target = TARGET_WEIXIN_MOMENTS;
		} else if (label.equals("QQ")) {
			target = TARGET_QQ;
		} else if (label.equals("新浪微博")) {
			target = TARGET_SINA_WEIBO;
		} else if (label.equals("QQ空间")) {
			target = TARGET_QZONE;
		} else if (label.equals("腾讯微博")) {
			target = TARGET_TENCENT_WEIBO;
		} else if (label.equals("百度贴吧")) {
			target = TARGET_TIEBA;
		} else if (label.equals("豆瓣")) {
			target = TARGET_DOUBAN;
		} else if (label.equals("蓝牙邀请")) {
			target = TARGET_BLUETOOTH;
		}
		// Any shareType not listed here, SHARE_TYPE_APP included, shares the app.
		if (shareType == SHARE_TYPE_VIDEO) {
			shareVideoTo(target);
		} else if (shareType == SHARE_TYPE_PLAYLIST) {
			sharePlayListTo(target);
		} else if (shareType == SHARE_TYPE_URL) {
			shareUrlTo(target);
		}else if (shareType == SHARE_TYPE_TOPIC) {
			shareTopicTo(target);
		} else {
			shareApp(target);
		}
		// Every target except Sina Weibo closes the screen right after dispatch; for Weibo,
		// ActivityResultDispatcher was handed this activity.
		if(target != TARGET_SINA_WEIBO){
			finish();
		}
	}

	/**
	 * 分享APP
	 * 
	 * @param target
	 */
	@SuppressWarnings("deprecation")
    private void shareApp(int target) {
		// When offline it shows a toast and skips both dispatch and the analytics event.
		if (!NetworkUtil.isConnected(this)) {
			CommonUtil.showToast(this, R.string.net_error, Toast.LENGTH_SHORT);
		} else {
			switch (target) {
			case TARGET_QQ:
				// appfrom in the app-info link is the target number, so QQ gives appfrom=2; the
				// preview image link is filled with Config.CLIENT_TAG.
				ImageShareHelper.getInstance().shareToQQ(BlutoothShareActivity.this, getString(R.string.app_name), getString(R.string.weixi_app_about), String.format(SCREEN_APK_URL_FORMAT, Config.CLIENT_TAG), String.format(APP_INFO_URL, target));
				break;
			case TARGET_QZONE:
				ImageShareHelper.getInstance().shareToQzone(BlutoothShareActivity.this, getString(R.string.app_name), getString(R.string.weixi_app_about), String.format(SCREEN_APK_URL_FORMAT, Config.CLIENT_TAG), String.format(APP_INFO_URL, target));
				break;
			case TARGET_SINA_WEIBO:
				// Weibo receives a single text: the about string with the app-info link appended
				// and no separator.
				ActivityResultDispatcher.getInstance().shareToWeibo(this, getString(R.string.weixi_app_about) + String.format(APP_INFO_URL, target));
				break;
			case TARGET_WEIXIN_FRIEND:
			case TARGET_WEIXIN_MOMENTS:
				Bitmap appIcon = BitmapFactory.decodeResource(getResources(), R.drawable.app_icon);
				// Both WeChat targets share one call; the final flag is true only for moments,
				// which selects posting to moments rather than sending to a friend.
				WeChatShare.shareWebPage(getString(R.string.weixi_app_about), appIcon, getString(R.string.app_name), String.format(APP_INFO_URL, target), target == TARGET_WEIXIN_MOMENTS);
				break;
			case TARGET_BLUETOOTH:
				// The bsc event is logged whenever an adapter exists, whether or not
				// shareViaBluetooth found a handler to launch.
				if (isBluetoothSupported()) {
					shareViaBluetooth();
					Analytics.getInstance().event("bsc");
				} else {
					CommonUtil.showToast(this, "不支持蓝牙", Toast.LENGTH_SHORT);
				}
				break;

			default:
				break;
			}
			// Logged for every target once online, including -1 and targets with no case.
			Analytics.getInstance().event("sva", "target:" + target);
		}
	}

	public boolean isBluetoothSupported() {
		// Returns false, after its own toast, only when there is no default adapter; an adapter
		// that exists but is switched off still counts as supported.
		BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
		boolean bSupport = true;
		if (bluetooth == null) {
			bSupport = false;
			Toast.makeText(this, R.string.blutooth_not_support, Toast.LENGTH_SHORT).show();
		}
		return bSupport;
	}

	private void shareViaBluetooth() {
		try {
			final PackageManager pm = getPackageManager();
			final PackageInfo info = pm.getPackageInfo(getPackageName(), 0);
			// sourceDir is the path of this app's installed APK, so the file offered over
			// Bluetooth is the app itself.
			File appFile = new File(info.applicationInfo.sourceDir);
			Intent shareIntent = new Intent();
			shareIntent.setAction(Intent.ACTION_SEND);
			shareIntent.setType("*/*");
			shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(appFile));
			ResolveInfo mInfo = null;
			ApplicationInfo appInfo = null;
			// MATCH_DEFAULT_ONLY keeps only activities that accept the default category, the ones
			// an implicit startActivity could reach.
			List<ResolveInfo> resList = pm.queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);

			// Picks the first handler whose package name contains bluetooth. mInfo follows every
			// entry, but the break leaves it on the match; with no match appInfo stays null and
			// nothing is launched.
			for (ResolveInfo rInfo : resList) {
				mInfo = rInfo;
				if (rInfo.activityInfo.packageName.contains("bluetooth")) {
					appInfo = getPackageManager().getApplicationInfo(rInfo.activityInfo.packageName, PackageManager.GET_META_DATA);
					break;
				}
			}

			if (appInfo != null && mInfo != null) {
				// An explicit class name skips the chooser and opens the Bluetooth handler
				// directly; 10002 is the request code for its result.
				shareIntent.setClassName(mInfo.activityInfo.packageName, mInfo.activityInfo.name);
				startActivityForResult(shareIntent, 10002);
			}
		} catch (Exception e) {
			// Any failure, such as a package lookup error, is only printed; the user sees no
			// message.
			e.printStackTrace();
		}
	}

	@Override
	public String getRefer() {
		// Fixed refer tag that this screen reports through AnalyticsActivity.
		return "psaaa";
	}

	public List<AppInfo> buildShareList() {
		// 6 is only the starting capacity; a video or playlist share with all keys configured ends
		// with 7 entries (2 + 1 + 2 + 2).
		List<AppInfo> appList = new ArrayList<AppInfo>(6);
		// Each network is listed only when its key string resource is non-empty, so a build
		// without that key hides the network.
		if (!StringUtil.isNull(Application.getInstance().getString(R.string.weixin_appid))) {
			appList.add(new AppInfo(getResources().getDrawable(R.drawable.ic_login_wechat), "微信好友"));
			appList.add(new AppInfo(getResources().getDrawable(R.drawable.ic_login_friend), "微信朋友圈"));
		}
		if (!StringUtil.isNull(Application.getInstance().getString(R.string.sina_wb_appkey))) {
			appList.add(new AppInfo(getResources().getDrawable(R.drawable.ic_login_weibo), "新浪微博"));
		}
		if (!StringUtil.isNull(Application.getInstance().getString(R.string.tencent_hl_appid))) {
			appList.add(new AppInfo(getResources().getDrawable(R.drawable.ic_login_qq), "QQ"));
			appList.add(new AppInfo(getResources().getDrawable(R.drawable.ic_login_qzone), "QQ空间"));
		}
		// 百度贴吧和豆瓣分享在分享视频和歌单的时候显示
		if (shareType == SHARE_TYPE_VIDEO ||  shareType == SHARE_TYPE_PLAYLIST) {
			appList.add(new AppInfo(getResources().getDrawable(R.drawable.ic_sns_baidu), "百度贴吧"));
			appList.add(new AppInfo(getResources().getDrawable(R.drawable.ic_sns_douban), "豆瓣"));
		}
		// 蓝牙邀请只放在app的分享中
		if (shareType == SHARE_TYPE_APP) {
			appList.add(new AppInfo(getResources().getDrawable(R.drawable.ic_login_bluetooth), "蓝牙邀请"));
		}
		return appList;
	}

	/**
	 * 分享URL
	 * @param target
	 */
	private void shareUrlTo(int target) {
		// Offline shows a toast. A missing URL or any target above TARGET_QZONE finishes at once
		// without logging, so Tieba, Douban, Bluetooth and Tencent Weibo are never served here.
		if (!NetworkUtil.isConnected(this)) {
			CommonUtil.showToast(this, R.string.net_error, Toast.LENGTH_SHORT);
		} else if(StringUtil.isNull(shareUrl) || target > TARGET_QZONE){
			finish();
		} else {
			switch (target) {
			case TARGET_QZONE:
				// The name, tagline and logo are fixed; only shareUrl changes between shares.
				ImageShareHelper.getInstance().shareToQzone(BlutoothShareActivity.this, "星河影音", "量身定制的海量视频平台；不费手机流量；无广告骚扰", "http://videoapp.example/new/img/logo.png", shareUrl);
				break;
			case TARGET_QQ:
				ImageShareHelper.getInstance().shareToQQ(BlutoothShareActivity.this, "星河影音", "量身定制的海量视频平台；不费手机流量；无广告骚扰", "http://videoapp.example/new/img/logo.png", shareUrl);
				break;
			case TARGET_SINA_WEIBO:
				ActivityResultDispatcher.getInstance().shareToWeibo(this, "量身定制的海量视频平台；不费手机流量；无广告骚扰" + shareUrl);
				break;
			case TARGET_WEIXIN_FRIEND:
			case TARGET_WEIXIN_MOMENTS:
				Bitmap appIcon = BitmapFactory.decodeResource(getResources(), R.drawable.app_icon);
				WeChatShare.shareWebPage("星河影音", appIcon, "量身定制的海量视频平台；不费手机流量；无广告骚扰", shareUrl, target == TARGET_WEIXIN_MOMENTS);
				break;

			default:
				break;
			}

			// Logs the raw URL together with refer and target.
			Analytics.getInstance().event("svurl", "url:" + shareUrl, "refer:" + refer, "target:" + target);
		}
	}
	
	private void shareTopicTo(int target) {
		if (!NetworkUtil.isConnected(this)) {
			CommonUtil.showToast(this, R.string.net_error, Toast.LENGTH_SHORT);
		} else if (sharedTopic == null) {

		} else {
			// Targets above TARGET_QZONE finish and return before anything is logged.
			if(target > TARGET_QZONE){
				finish();
				return;
			}
			String shareTitle =  "这里有好多" + sharedTopic.name + "视频，赶紧来看吧！";
			// Both the icon and the link come from the topic's cid. For cid 7 shared to Qzone, the
			// link has cid=7 and an appfrom ending in -4.
			String iconUrl = String.format("http://img.videoapp.example/topics/icon/%s.jpg", sharedTopic.cid);
			String shareUrl = String.format(CHANNEL_SHARE_URL_FORMAT, sharedTopic.cid, target);
			switch (target) {
			case TARGET_QZONE:
				ImageShareHelper.getInstance().shareToQzone(BlutoothShareActivity.this, shareTitle, "星河影音,量身定制的海量视频平台；不费手机流量；无广告骚扰", iconUrl, shareUrl);
				break;
			case TARGET_QQ:
				ImageShareHelper.getInstance().shareToQQ(BlutoothShareActivity.this, shareTitle, "星河影音,量身定制的海量视频平台；不费手机流量；无广告骚扰", iconUrl, shareUrl);
				break;
			case TARGET_SINA_WEIBO:
				ActivityResultDispatcher.getInstance().shareToWeibo(this,  "星河影音,量身定制的海量视频平台；不费手机流量；无广告骚扰" + shareUrl);
				break;
			case TARGET_WEIXIN_FRIEND:
			case TARGET_WEIXIN_MOMENTS:
				Bitmap bitmap = null;
				// Reuses the image loader's cached copy of the icon; a missing file or a failed
				// decode falls back to the app icon, so WeChat gets a thumbnail even when the icon
				// was never downloaded.
				File file = ImageLoaderUtil.getInstance().getImgFileFromCache(iconUrl);
				if (file.exists()) {
					bitmap = BitmapFactory.decodeFile(file.getPath());
				} else {
					bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.app_icon);
				}
				if (bitmap == null)
					bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.app_icon);
				WeChatShare.shareWebPage(shareTitle, bitmap, "星河影音,量身定制的海量视频平台；不费手机流量；无广告骚扰", shareUrl, target == TARGET_WEIXIN_MOMENTS);
				break;

			default:
				break;
			}
			// The topic's cid is logged under the tid key.
			Analytics.getInstance().event("svt", "tid:" + sharedTopic.cid, "refer:" + refer, "target:" + target);
		}
	}
	
	/**
	 * 分享视频到
	 * 
	 * @param target
	 */
	private void shareVideoTo(int target) {
		// Same offline and null guards as the topic share, but with no upper limit on target, so
		// Tieba and Douban are handled here.
		if (!NetworkUtil.isConnected(this)) {
			CommonUtil.showToast(this, R.string.net_error, Toast.LENGTH_SHORT);
		} else if (sharedVideo == null) {

		} else {
			switch (target) {
			case TARGET_QZONE:
				// The thumbnail link is the image base plus the wid, and Html.fromHtml strips
				// markup from the title.
				ImageShareHelper.getInstance().shareToQzone(BlutoothShareActivity.this, Html.fromHtml(sharedVideo.title).toString(), getString(R.string.weixi_app_about), IMAGE_BASE_URL + sharedVideo.wid, String.format(VSHARE_URL_FORMAT, sharedVideo.wid, target));
				break;
			case TARGET_QQ:
				ImageShareHelper.getInstance().shareToQQ(BlutoothShareActivity.this, Html.fromHtml(sharedVideo.title).toString(), getString(R.string.weixi_app_about), IMAGE_BASE_URL + sharedVideo.wid, String.format(VSHARE_URL_FORMAT, sharedVideo.wid, target));
				break;

			case TARGET_SINA_WEIBO:
				// Only the Weibo branch replaces a title that StringUtil.isNull reports with an
				// empty string; the cleaned title and the link are joined with no space.
				String title = StringUtil.isNull(sharedVideo.title) ? "" : sharedVideo.title;
				String url = String.format(VSHARE_URL_FORMAT, sharedVideo.wid, target);
				ActivityResultDispatcher.getInstance().shareToWeibo(this, Html.fromHtml(title) + url);
				break;
			case TARGET_WEIXIN_FRIEND:
			case TARGET_WEIXIN_MOMENTS:
				Bitmap bitmap = null;
				// The WeChat thumbnail comes from the cache entry for the video's imgUrl, not from
				// the wid-based image link used for QQ; an absent file or failed decode falls back
				// to the app icon.
				File file = ImageLoaderUtil.getInstance().getImgFileFromCache(sharedVideo.imgUrl);
				if (file.exists()) {
					bitmap = BitmapFactory.decodeFile(file.getPath());
					if (bitmap == null)
						bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.app_icon);
				} else {
					bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.app_icon);
				}
				WeChatShare.shareWebPage(Html.fromHtml(sharedVideo.title).toString(),bitmap,
						getString(R.string.weixi_app_about),
						String.format(VSHARE_URL_FORMAT, sharedVideo.wid, target), target == TARGET_WEIXIN_MOMENTS);
				break;
			case TARGET_TIEBA:
				// Tieba and Douban open an in-app web page at a Baidu share URL; the third
				// argument becomes its to parameter and picks the service.
				Message msg = new Message();
				msg.title = "百度贴吧";
				msg.url = buildVideoShareUrl(sharedVideo, target, "tieba");
				TieBaWebviewActivity.startWithMessage(this, msg );
				break;
			
			case TARGET_DOUBAN:
				Message dmsg = new Message();
				dmsg.title = "豆瓣";
				dmsg.url = buildVideoShareUrl(sharedVideo, target, "douban");
				CommonWebviewActivity.startWithMessage(this, dmsg);
				break;
			default:
				break;
			}
			// channelWid is logged under the tid key next to the video's wid.
			Analytics.getInstance().event("sv", "wid:" + sharedVideo.wid, "tid:" + channelWid, "refer:" + refer, "target:" + target);
		}
	}

	private String buildVideoShareUrl(Video video,int target, String s) {
		// Each value is URL-encoded so that &, = or spaces in a title cannot split the query.
		// firstime holds the current time in milliseconds, so every call yields a different URL.
		String shareUrl = "http://s.share.baidu.com/?click=1&url=";
		shareUrl += encodeUrl(String.format(VSHARE_URL_FORMAT, video.wid, target));
		shareUrl += "&ie=utf-8&to=" + s;
		shareUrl += "&type=text";
		shareUrl += "&pic=" + encodeUrl(IMAGE_BASE_URL + video.wid);
		shareUrl += "&title=" + encodeUrl(Html.fromHtml(video.title).toString());
		shareUrl += "&sign=on";
		shareUrl += "&desc=" + encodeUrl(getString(R.string.weixi_app_about));
		shareUrl += "&comment=" + encodeUrl(getString(R.string.weixi_app_about));
		shareUrl += "&apiType=0&buttonType=0";
		shareUrl += "&firstime=" + System.currentTimeMillis();
		LogUtil.d("douban ----> share url = " +shareUrl);
		return shareUrl;
	}

	private static String encodeUrl(String str) {
		// The input comes back unchanged when StringUtil.isNull reports it, so no encoding is
		// attempted. Otherwise "a b&c" becomes "a+b%26c". UTF-8 is a charset every Java platform
		// must support, so the empty-string fallback is not expected to run.
		String result = str;
		if (!StringUtil.isNull(str)) {
			try {
				result = URLEncoder.encode(str, "utf-8");
			} catch (UnsupportedEncodingException e) {
				LogUtil.e(e);
				result = "";
			}
		}
		return result;
	}

	private void sharePlayListTo(int target) {
		if (!NetworkUtil.isConnected(this)) {
			CommonUtil.showToast(this, R.string.net_error, Toast.LENGTH_SHORT);
		} else if (sharedPlayList == null) {

		} else {
			switch (target) {
			case TARGET_QZONE:
				// The playlist's own image URL is passed straight through as the thumbnail.
				ImageShareHelper.getInstance().shareToQzone(BlutoothShareActivity.this,  Html.fromHtml(sharedPlayList.name).toString(), getString(R.string.weixi_app_about),
						sharedPlayList.image, String.format(PLAYLIST_SHARE_URL_FORMAT, sharedPlayList.id, target));
				break;
			case TARGET_QQ:
				ImageShareHelper.getInstance().shareToQQ(BlutoothShareActivity.this,Html.fromHtml(sharedPlayList.name).toString(), getString(R.string.weixi_app_about),
						sharedPlayList.image, String.format(PLAYLIST_SHARE_URL_FORMAT, sharedPlayList.id, target));
				break;
			case TARGET_SINA_WEIBO:
				String title = StringUtil.isNull(sharedPlayList.name) ? "" : sharedPlayList.name;
				String url = String.format(PLAYLIST_SHARE_URL_FORMAT, sharedPlayList.id, target);
				ActivityResultDispatcher.getInstance().shareToWeibo(this, Html.fromHtml(title) + url);
				break;
			case TARGET_WEIXIN_FRIEND:
			case TARGET_WEIXIN_MOMENTS:
				Bitmap bitmap = null;
				// The cache key is the first video's image, or an empty string when the playlist
				// has no videos. A missing file or failed decode falls back to ic_headline, not
				// the app icon used elsewhere.
				File file = ImageLoaderUtil.getInstance().getImgFileFromCache(CommonUtil.isEmpty(sharedPlayList.videos) ? "" :  sharedPlayList.videos.get(0).imgUrl);
				if (file.exists()) {
					bitmap = BitmapFactory.decodeFile(file.getPath());
					if (bitmap == null)
						bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_headline);
				} else {
					bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_headline);
				}
				WeChatShare.shareWebPage(Html.fromHtml(sharedPlayList.name).toString(), bitmap,
						getString(R.string.weixi_app_about),
						String.format(PLAYLIST_SHARE_URL_FORMAT, sharedPlayList.id, target), target == TARGET_WEIXIN_MOMENTS);
				break;
			case TARGET_TIEBA:
				Message msg = new Message();
				msg.title = "百度贴吧";
				msg.url = buildPlayListShareUrl(sharedPlayList, target, "tieba");
				TieBaWebviewActivity.startWithMessage(this, msg );
				break;
			case TARGET_DOUBAN:
				Message dmsg = new Message();
				dmsg.title = "豆瓣";
				dmsg.url = buildPlayListShareUrl(sharedPlayList, target, "douban");
				CommonWebviewActivity.startWithMessage(this, dmsg);
				break;
			default:
				break;
			}
			// The playlist id is logged under plid.
			Analytics.getInstance().event("svpl", "plid:" + sharedPlayList.id, "refer:" + refer, "target:" + target);
		}
	}

	private String buildPlayListShareUrl(PlayList playList,int target, String s) {
		String shareUrl = "http://s.share.baidu.com/?click=1&url=";
		// Built the same way as buildVideoShareUrl, except the link uses the playlist format and
		// pic uses playList.image.
		shareUrl += encodeUrl(String.format(PLAYLIST_SHARE_URL_FORMAT, playList.id, target));
		shareUrl += "&ie=utf-8&to=" + s;
		shareUrl += "&type=text";
		shareUrl += "&pic=" + encodeUrl(playList.image);
		shareUrl += "&title=" + encodeUrl(Html.fromHtml(playList.name).toString());
		shareUrl += "&sign=on";
		shareUrl += "&desc=" + encodeUrl(getString(R.string.weixi_app_about));
		shareUrl += "&comment=" + encodeUrl(getString(R.string.weixi_app_about));
		shareUrl += "&apiType=0&buttonType=0";
		shareUrl += "&firstime=" + System.currentTimeMillis();
		LogUtil.d("playlist share ----> share url = " +shareUrl);
		return shareUrl;
	}
}
