package com.belvilor.android.vertical_zhongchao;

import android.os.Environment;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowEnvironment;

import apiserver.ApiServer;

/**
 * The phone as the app finds it when it is created, for the start and every test (a Robolectric plugin, listed in
 * META-INF/services): the API replacement is up with the JVM's proxy settings pointing at it, and the external storage
 * is mounted, so that the app's files land in Robolectric's temporary folders.
 */
public class Phone implements TestEnvironmentLifecyclePlugin {

	@Override
	public void onSetupApplicationState() {
		ApiServer.start();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}
}
