/*
 * Downloads an advertisement's preview video over HTTP into the ad preview directory, naming the
 * file by the MD5 of the video URL so that a later request for the same URL finds the cached file
 * and returns at once. One shared instance comes from getInstance. download and
 * downloadWithProgress block the calling thread. downloadWithProgress streams into a
 * ".downloading" sibling through downloadToFile, renames it onto the final name after success, and
 * deletes it after failure. An optional listener receives progress as a percentage.
 */
package unnamed;

import android.os.Handler;

import com.belvilor.android.framework.ServiceManager;
import com.belvilor.android.framework.store.model.Advertisement;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.FileHelper;
import com.belvilor.android.framework.utils.LogUtil;
import com.belvilor.android.framework.utils.StringUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

/**
 * 只考虑预览视频的下载
 * 
 */
public class AdDownloader2 {

	public static final String ACTION_AD_DOWNLOADED = "action_ad_downloaded";

	private static AdDownloader2 instance;
	
	private Handler handler;

	private AdDownloader2() {
	}

	/**
	 * Synchronized so that concurrent first calls still create only one instance.
	 */
	public static synchronized AdDownloader2 getInstance() {
		if (instance == null) {
			instance = new AdDownloader2();
		}
		return instance;
	}

	/**
	 * 下载会阻塞线程
	 */
	public boolean download(Advertisement ad) {
		return downloadWithProgress(ad, null);
	}

	public void setHandler(Handler hander) {
		this.handler = hander;
	}

	public boolean downloadWithProgress(Advertisement ad, ProgressListener pl) {
		boolean suc = false;
		// With no video URL there is nothing to fetch, so the result is false.
		if (StringUtil.isNull(ad.video)) {
			return suc;
		}

		// The name hashes the untrimmed URL string, while downloadToFile requests the trimmed one.
		String name = FileHelper.getAdPreviewDir() + CommonUtil.getMd5String(ad.video);
		File vFile = new File(name);
		// A cached file counts as success and reports 100 immediately.
		if (vFile.exists()) {
			if (pl != null) {
				pl.onProgress(100);
			}
			suc = true;
		} else {
			String fTmp = name + ".downloading";
			File fileTmp = new File(fTmp);
			if (vFile.exists()) {
				File fileTmpD = new File(fileTmp.getAbsolutePath() + System.currentTimeMillis());
				fileTmp.renameTo(fileTmpD);
				fileTmpD.delete();
				fileTmp = new File(fTmp);
			}
			if (downloadToFile(fileTmp, ad, pl)) {
				if (fileTmp.exists()) {
					fileTmp.renameTo(vFile);
				}
				suc = true;
			} else {
				if (fileTmp.exists()) {
					fileTmp.delete();
				}
			}
		}
		return suc;
	}

	private boolean downloadToFile(File file, Advertisement ad, ProgressListener pl) {
		boolean result = true;
		int p = 0;
		// The connection manager of this client is shut down in the finally block, so each call
		// ends its connections.
		HttpClient httpClient = ServiceManager.getNetworkService().getHttpClient();
		HttpGet getRequest = new HttpGet(ad.video.trim());
		BufferedOutputStream out = null;
		BufferedInputStream inputStream = null;
		try {

			HttpResponse response = httpClient.execute(getRequest);
			String statusCode = String.valueOf(response.getStatusLine().getStatusCode());

			// Any 2xx status is accepted; any other status returns false without creating the
			// file.
			if (!(statusCode.startsWith("2"))) {
				result = false;
			} else {
				HttpEntity entity = response.getEntity();
				inputStream = new BufferedInputStream(entity.getContent());
				out = new BufferedOutputStream(new FileOutputStream(file));

				byte[] buffer = new byte[4096];
				int n;
				while ((n = inputStream.read(buffer)) != -1) {
					out.write(buffer, 0, n);
					if (pl != null) {
						p = p + n;
						// The 100L forces long arithmetic so p*100 cannot overflow int on large
						// files; e.g. 8192 of 16384 bytes gives 50. The value is capped at 100 in
						// case more bytes arrive than were announced.
						int v = (int) (p * 100L / entity.getContentLength());
						if (v > 100) {
							v = 100;
						}
						pl.onProgress(v);
					}
				}
			}
		} catch (IOException e) {
			// The caller deletes any partial temp file after this false result.
			result = false;
		} finally {
			try {
				if (inputStream != null) {
					inputStream.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				LogUtil.e(e);
			}
			httpClient.getConnectionManager().shutdown();
		}
		return result;
	}

}
