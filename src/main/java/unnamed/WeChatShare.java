/*
 * Shares web pages to WeChat, either into one chat or onto the timeline, and starts a WeChat login
 * authorization, all through the WeChat SDK. Every send builds a new API object with getApi, which
 * registers the app id from resources first. The two share methods differ only in where the
 * thumbnail comes from, a downloaded URL or a given bitmap, and in its scaled size. Both show a
 * toast when the send is refused, and they log any exception and return false.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.belvilor.android.framework.Application;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.LogUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.WaquApplication;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

public class WeChatShare {

	/**
	 * 创建并注册微信接口
	 */
	public static IWXAPI getApi() {
		IWXAPI api = WXAPIFactory.createWXAPI(Application.getInstance(), Application.getInstance().getString(R.string.weixin_appid), false);
		api.registerApp(Application.getInstance().getString(R.string.weixin_appid));
		return api;
	}

	public static void registerApp2() {
		getApi().registerApp(Application.getInstance().getString(R.string.weixin_appid));
	}

	/*
	 * 分享网页，缩略图从网络地址加载
	 */

	public static boolean shareWebpageByUrl(String title, String imgUrl, String description, String shareLink, boolean isT) {
		boolean result = false;
		try {
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = shareLink;

			WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.title = title;

			// The image is fetched and decoded on the calling thread, so this blocks on the
			// network. A null decode makes createScaledBitmap throw, which ends in the catch with
			// false.
			InputStream inputStream = new URL(imgUrl).openStream();
			Bitmap bs = BitmapFactory.decodeStream(inputStream);
			// After scaling to 180x150 the full-size original is recycled, because only the
			// thumbnail is kept.
			Bitmap thumb = Bitmap.createScaledBitmap(bs, 180, 150, true);
			bs.recycle();
			msg.setThumbImage(thumb);
			msg.description = description;

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// The current time in milliseconds serves as the request's transaction string.
			req.transaction = String.valueOf(System.currentTimeMillis());
			req.message = msg;
			// isT true posts to the timeline; false sends to a chat session.
			req.scene = isT ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
			result = getApi().sendReq(req);
			// sendReq returning false leads to a toast asking the user to install or upgrade
			// WeChat.
			if (!result) {
				CommonUtil.showToast(WaquApplication.getApp(), "请安装微信或升级微信", Toast.LENGTH_SHORT);
			}
		} catch (Exception e) {
			LogUtil.e(e);
			result = false;
		}

		return result;
	}

	public static boolean shareWebPage(String title, Bitmap bitmap, String description, String shareLink, boolean isT) {
		boolean result = false;
		try {
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = shareLink;

			WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.title = title;
			// The caller's bitmap is only scaled to 150x150, not recycled, so the caller still
			// owns it.
			msg.setThumbImage(Bitmap.createScaledBitmap(bitmap, 150, 150, true));
			msg.description = description;

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = String.valueOf(System.currentTimeMillis());
			req.message = msg;
			req.scene = isT ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
			result = getApi().sendReq(req);
			if (!result) {
				CommonUtil.showToast(WaquApplication.getApp(), "请安装微信或升级微信", Toast.LENGTH_SHORT);
			}
		} catch (Exception e) {
			LogUtil.e(e);
			result = false;
		}

		return result;
	}

	// 发送授权请求
	public static void sendAuthRequest() {
		// send oauth request
		SendAuth.Req req = new SendAuth.Req();
		// Requests the user-info scope; the fixed state string comes back with the authorization
		// response.
		req.scope = "snsapi_userinfo";
		req.state = "waqu_auth";
		getApi().sendReq(req);
	}

	/**
	 * 将位图压缩为PNG字节数组
	 */
	private static byte[] compressToPng(Bitmap bmp, boolean recycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (recycle) {
			bmp.recycle();
		}

		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			LogUtil.e(e);
		}
		return result;
	}
}
