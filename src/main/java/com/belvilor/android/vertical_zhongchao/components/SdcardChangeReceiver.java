/*
 * Logs each storage broadcast. On ACTION_MEDIA_UNMOUNTED it resets the root_file_path preference
 * to the external storage path plus the internal suffix from getRootDirSuffix(false).
 */
package com.belvilor.android.vertical_zhongchao.components;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.belvilor.android.framework.utils.LogUtil;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.framework.utils.SDCardManager;

public class SdcardChangeReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		LogUtil.d("----------- SdcardChangeReceiver: " + intent.getAction());
		//当sdcard卸载的时候更新用户设置状态。
		if(Intent.ACTION_MEDIA_UNMOUNTED.equals(intent.getAction())){
			// This is the path shape getDefaultRootDir builds while storage is mounted, not its
			// cache-directory fallback.
			PrefsUtil.saveStringPrefs("root_file_path",
					Environment.getExternalStorageDirectory().getAbsolutePath() + SDCardManager.getRootDirSuffix(false));
		}
	}
}
