/*
 * Fetches a video's preview into the preview directory, in a file named by the video's wid. It
 * writes to a ".downloading" file beside the target and renames that file into place only after a
 * successful transfer. A failed transfer deletes the partial file. If the final file already
 * exists, the call counts as a success and makes no request. When a listener is given, progress is
 * reported as a percentage of the response's declared content length.
 */
package com.belvilor.android.framework.download;

import com.belvilor.android.framework.ServiceManager;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.utils.FileHelper;
import com.belvilor.android.framework.utils.LogUtil;
import com.belvilor.android.framework.utils.StringUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

public class PreviewDownloader {

	public interface OnRreviewDownloadProgress {
		public void onProgress(int progress);
	}

	private static PreviewDownloader singleton;

	private PreviewDownloader() {
	}

	public synchronized static PreviewDownloader getInstance() {
		if (singleton == null) {
			singleton = new PreviewDownloader();
		}
		return singleton;
	}

	public boolean downloadPreview(Video video) {
		return downloadPreview(video, null);
	}

	public boolean downloadPreview(Video video, OnRreviewDownloadProgress downloadPreviewProgress) {
		boolean result = false;
		// A video without a preview URL returns false and nothing on disk changes.
		if(!StringUtil.isNull(video.preview)) {
			String previewDir = FileHelper.getPreviewDir();
			String previewPath = previewDir + video.wid;
			File previewFile = new File(previewPath);
			if (previewFile.exists()) {
				if(downloadPreviewProgress != null) {
					downloadPreviewProgress.onProgress(100);
				}
				result = true;
			} else {
				String previewTmpPath = previewPath + ".downloading";
				File previewTmpFile = new File(previewTmpPath);
				// A leftover temp file is renamed with the current time appended and then deleted.
				// The File object is rebuilt for the original path, so the new download starts
				// with no old data.
				if (previewTmpFile.exists()) {
					File reFile = new File(previewTmpFile.getAbsolutePath() + System.currentTimeMillis());
					previewTmpFile.renameTo(reFile);
					reFile.delete();
					previewTmpFile = new File(previewTmpPath);
				}

				if (download(previewTmpFile, video, downloadPreviewProgress)) {
					if (previewTmpFile.exists()) {
						previewTmpFile.renameTo(previewFile);
					}
					
					result = true;
				} else {
					if (previewTmpFile.exists()) {
						previewTmpFile.delete();
					}
				}

			}
		}

		return result;
	}

	private boolean download(File file, Video video,
			OnRreviewDownloadProgress downloadPreviewProgress) {
		// Starts as true and is cleared by a non-2xx status or by an IOException. The body is
		// streamed only when the status code's first digit is 2.
		boolean result = true;
		HttpClient httpClient = ServiceManager.getNetworkService().getHttpClient();
		HttpGet get = new HttpGet(video.preview);
		InputStream in = null;
		OutputStream out = null;
		try {
			HttpResponse response = httpClient.execute(get);

			String statusLine = String.valueOf(response.getStatusLine().getStatusCode());
			if (statusLine.startsWith("2")) {
				HttpEntity entity = response.getEntity();
				in = new BufferedInputStream(entity.getContent());
				out = new BufferedOutputStream(new FileOutputStream(file));
				byte[] bbuf = new byte[4096];
				int len;
				int writeLen = 0;
				
				while ((len = in.read(bbuf)) != -1) {
					out.write(bbuf, 0, len);
					if (downloadPreviewProgress != null) {
						writeLen += len;
						// Example: after 2048 of 8192 bytes, 2048*100/8192 = 25; any value above
						// 100 is capped at 100.
						int percent = (int) (writeLen * 100 / entity.getContentLength());
						if(percent > 100) {
							percent = 100;
						}
						downloadPreviewProgress.onProgress(percent);
					}
				}

			} else {
				result = false;
			}
		} catch (IOException e) {
			result = false;
			LogUtil.d("Download failed, message: " + e.getMessage());
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				LogUtil.e(e);
			}
			// The client comes from the network service, and its connection manager is shut down
			// after every download, whether it succeeded or failed.
			httpClient.getConnectionManager().shutdown();
		}
		return result;
	}

}
