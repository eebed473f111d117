/*
 * Callback through which a VideoDownloader passes updates as a Bundle.
 */
package com.belvilor.android.framework.download;

import android.os.Bundle;

public interface DownloadObserver {
	public void update(VideoDownloader downloader, Bundle args);
}
