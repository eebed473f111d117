/*
 * Stand-in for the app maker's "force recommend" experiment import (强插实验), whose code is not in the
 * first commit: the app hands it the videos and playlists a user really watched, kept or followed.
 * Like the ads and sign-in services it is not rebuilt: the calls hand nothing on.
 */
package com.belvilor.android.vertical_zhongchao.forcerecomm;

import android.content.Context;

import com.belvilor.android.framework.store.model.HisVideo;
import com.belvilor.android.framework.store.model.KeepVideo;
import com.belvilor.android.framework.store.model.PlayList;

public class ForceRecommRealImportService {

	public static void startImport(Context context, HisVideo video) {
	}

	public static void importKeepVideo(Context context, KeepVideo video) {
	}

	public static void importPlaylist(Context context, PlayList playList) {
	}
}
