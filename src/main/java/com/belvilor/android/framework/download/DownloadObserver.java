package com.belvilor.android.framework.download;

import android.os.Bundle;

public interface DownloadObserver {
	public void update(DownloadObservable downloader, Bundle args);
}
