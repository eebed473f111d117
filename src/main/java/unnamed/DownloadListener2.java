package unnamed;

/**
 * 下载进度回调
 */
interface DownloadListener2 {

	void onStart(String app, String filePath, int size);

	void onProgress(int total, int current);

	void onComplete(String file);

	void onCancel();
}
