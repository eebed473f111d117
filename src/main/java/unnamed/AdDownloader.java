/*
 * Downloads an advertisement's APK into the app directory and reports start, progress, finish and
 * error messages to a handler bound to the main looper. The file name is the MD5 of download_url
 * plus "_prom.apk", so getApkPath and downloadApk resolve to the same file, and a finished file is
 * reused without another fetch. downloadApk blocks the calling thread: it streams into a ".temp"
 * file through fetchToFile and renames it to the final name only when the copy finishes.
 * showNotification posts a status-bar notification and registers the instance in the static
 * taskMap under its notificationId.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.RemoteViews;

import com.belvilor.android.framework.Application;
import com.belvilor.android.framework.store.model.Advertisement;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.FileHelper;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.WaquApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class AdDownloader {

	private Context context;
	Advertisement advertisement;
	NotifyProgressListener progressTask;
	NotificationManager notificationManager;
	Notification notification;
	int notificationId;
	/** 显示通知栏进度的下载任务 */
	static Map<Integer, AdDownloader> taskMap = new HashMap<Integer, AdDownloader>();
	
	public AdDownloader(Advertisement advertisement) {
		this.advertisement = advertisement;
		this.context = WaquApplication.getApp();
		if(this.advertisement != null){
			// The id is the absolute hash of the app name, so two ads with the same
			// download_appname share one notification slot and one taskMap entry; without an
			// advertisement the id stays 0.
			this.notificationId = Math.abs(this.advertisement.download_appname.hashCode());
		}
	}
	
	/** 获取下载文件的存储路径 */
	public String getApkPath(){
		// Dereferences advertisement, so it needs a non-null ad even though the constructor
		// accepts null.
		return FileHelper.getAppDir() + CommonUtil.getMd5String(advertisement.download_url) + "_prom.apk";
	}
	
	public boolean download(){
		// Returns true when the APK was already cached or was fully downloaded just now.
		return downloadApk(advertisement);
	}
	
	public void showNotification(){
		progressTask = new NotifyProgressListener(this);
		notificationManager = (NotificationManager) Application.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
		notification = buildNotification();
		notificationManager.notify(notificationId, notification);
		// HashMap.put replaces any earlier downloader registered under the same notification id.
		taskMap.put(notificationId, this);
	}
	
	public void clearTask() {
		if(progressTask != null) {
			 progressTask = null;
		}
	}
	
	/**
	 * 缓存广告
	 */
	public boolean downloadApk(Advertisement ad) {
		boolean result = false;
		// A URL that StringUtil.isNull rejects fails at once without touching the file system.
		if (StringUtil.isNull(ad.download_url)) {
			result = false;
		} else {
			// seq is stamped on every attempt that has a URL, even when the cached file is reused.
			ad.seq = System.currentTimeMillis();
			String apkName = CommonUtil.getMd5String(ad.download_url);
			String apkPath = FileHelper.getAppDir() + apkName + "_prom.apk";
			File sapk = new File(apkPath);
			if (sapk.exists()) {// 存在，直接返回
				result = true;
			} else {
				String tempApkPath = apkPath + ".temp";
				File tempFile = new File(tempApkPath);
				if(sapk.exists()) {
					// rename file name, orgin-file+current's time
					File newFile = new File(tempFile.getAbsolutePath() + System.currentTimeMillis());
					tempFile.renameTo(newFile);
					// delete file
					newFile.delete();
					tempFile = new File(tempApkPath);
				}
				// Writing to a .temp sibling first means an interrupted fetch never leaves a
				// partial file under the final name, which the exists check above would accept as
				// complete.
				if (fetchToFile(tempFile, ad)) {
					if (tempFile.exists()) {
						tempFile.renameTo(sapk);
					}
					result = true;
				} else {
					// On failure the partial temp file is removed so the next attempt starts from
					// an empty file.
					if (tempFile.exists()) {
						tempFile.delete();
					}
					result = false;
				}
			}
		}
		return result;
	}
	
	private static final int MSG_START = 1;
	private static final int MSG_PROGRESS = 2;
	private static final int MSG_FINISH = 3;
	private static final int MSG_ERROR = 4;
	
	/**
	 * Bound to the main looper, so messages posted from the download thread are handled on the UI
	 * thread.
	 */
	private Handler handler = new DownloadHandler(this, Looper.getMainLooper());
	/**
	 * obtainMessage takes a pooled Message already targeted at this handler.
	 */
	private Message createMessage(int what, int arg1, int arg2){
		Message msg = handler.obtainMessage();
		msg.what = what;
		msg.arg1 = arg1;
		msg.arg2 = arg2;
		return msg;
	}
	
	private boolean fetchToFile(File file, Advertisement ad) {
		boolean result = false;
		HttpURLConnection connection = null;
		try {
			URL url = new URL(ad.download_url);
			connection = (HttpURLConnection) url.openConnection();
			connection.connect();
		} catch (Exception e) {
			e.printStackTrace();
			// A connection failure reports MSG_ERROR with both arguments set to 0.
			handler.sendMessage(createMessage(MSG_ERROR, 0, 0));
		}
		if (connection != null) {
			InputStream is = null;
			FileOutputStream out = null;
			try {
				// getContentLength returns -1 when the server sends no length; that value is what
				// MSG_START carries in arg1.
				int filesize = connection.getContentLength();
				
				handler.sendMessage(createMessage(MSG_START, filesize, 0));
				
				is = connection.getInputStream();
				out = new FileOutputStream(file);
				
				byte[] buffer = new byte[10 * 1024];
				int len, totalsize = 0, p = 0;
				while ((len = is.read(buffer)) > 0) {
					out.write(buffer, 0, len);
					totalsize += len;
					int pro = totalsize * 100 / filesize;
					// p starts at 0, so the first chunk always posts; after that a message goes
					// out only when pro exceeds p + 8, and p rises by 8 per message. With filesize
					// 1000 and 50-byte reads, messages go out at 5%, 20%, 25% and 35%, with p
					// becoming 8, 16, 24 and 32.
					if (p == 0 || pro - 8 > p ) {// 每过8个百分比发一次消息
						p += 8;
						handler.sendMessage(createMessage(MSG_PROGRESS, filesize, totalsize));
					}
				}
				// 完成
				out.flush();
				
				// arg1 is the reported length and arg2 the bytes actually written.
				handler.sendMessage(createMessage(MSG_FINISH, filesize, totalsize));
				result = true;
			} catch (Exception e) {
				e.printStackTrace();
				handler.sendMessage(createMessage(MSG_ERROR, 0, 0));
			} finally {
				// The file is closed before the input stream, then the connection is disconnected,
				// whether or not the copy succeeded.
				try {
					if (out != null) {
						out.close();
					}
					if (is != null) {
						is.close();
					}
					if (connection != null) {
						connection.disconnect();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}
	
	/** 创建通知栏 */
	private Notification buildNotification(){
		Notification notification = new Notification(R.drawable.app_icon,  context.getResources().getString(R.string.app_download_notice), System.currentTimeMillis());
		// FLAG_AUTO_CANCEL removes the notification when the user taps it.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.contentView = buildNotificationView();
		// FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with request code 0 before
		// creating this one.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_CANCEL_CURRENT);
		notification.contentIntent = contentIntent;
		return notification;
	}
	
	// 创建通知栏显示view
	private RemoteViews buildNotificationView(){
		RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.include_notification_download);
		// Shows an empty label when no advertisement was given.
		contentView.setTextViewText(R.id.notification_text, advertisement == null ? "" : advertisement.download_appname);
		return contentView;
	}
	
	
}
