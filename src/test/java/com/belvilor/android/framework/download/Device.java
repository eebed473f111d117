package com.belvilor.android.framework.download;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.belvilor.android.framework.utils.FileHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** The device's part in download tests: the network type, the free space, and running the services the app starts and stops. */
public final class Device {

	private final Map<String, ServiceController<? extends Service>> services = new HashMap<String, ServiceController<? extends Service>>();

	/** connects the device to Wi-Fi (or to the mobile network) */
	public static void wifi(boolean on) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				on ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
	}

	/** the free space of the storage that holds the app's files */
	public static void freeSpace(long bytes) {
		ShadowStatFs.registerStats(FileHelper.getRootDirectory(), (int) (1L << 20), (int) (bytes / 4096), (int) (bytes / 4096));
	}

	/**
	 * Starts the services the app started (one instance per class), destroys the ones stopped and lists the running ones
	 * to ActivityManager; returns whether any is still running.
	 */
	public boolean runServices() {
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		for (Iterator<ServiceController<? extends Service>> it = services.values().iterator(); it.hasNext(); ) {
			ServiceController<? extends Service> sc = it.next();
			if (shadowOf(sc.get()).isStoppedBySelf()) {
				sc.destroy();
				it.remove();
			}
		}
		for (Intent i; (i = app.getNextStoppedService()) != null; ) {
			ServiceController<? extends Service> sc = services.remove(i.getComponent().getClassName());
			if (sc != null) {
				sc.destroy();
			}
		}
		for (Intent i; (i = app.getNextStartedService()) != null; ) {
			String name = i.getComponent().getClassName();
			ServiceController<? extends Service> sc = services.get(name);
			if (sc != null && shadowOf(sc.get()).isStoppedBySelf()) {
				sc.destroy();
				sc = null;
			}
			if (sc == null) {
				try {
					sc = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), i).create();
				} catch (ClassNotFoundException e) {
					throw new AssertionError(e);
				}
				services.put(name, sc);
			}
			sc.withIntent(i).startCommand(0, 1);
		}
		List<ActivityManager.RunningServiceInfo> running = new ArrayList<ActivityManager.RunningServiceInfo>();
		for (ServiceController<? extends Service> sc : services.values()) {
			ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
			info.service = new ComponentName(sc.get(), sc.get().getClass());
			running.add(info);
		}
		shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setServices(running);
		return !services.isEmpty();
	}
}
