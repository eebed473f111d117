/*
 * Holds a video listing: three separately keyed ScanVideo lists (datas, videos, data), topics, a
 * playlist and a last_pos marker. Recommended topics and ads are private and read through getters.
 */
package com.belvilor.android.vertical_zhongchao.content;

import com.google.gson.annotations.Expose;
import com.belvilor.android.framework.store.model.Ad;
import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.framework.store.model.ScanVideo;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.vertical_zhongchao.WaquApplication;

import java.util.ArrayList;

import unnamed.ApkInstaller;

public class VideosContent {
	@Expose
	public ArrayList<ScanVideo> datas;

	@Expose
	public ArrayList<ScanVideo> videos;

	@Expose
	public ArrayList<ScanVideo> data;

	@Expose
	public ArrayList<Topic> topics;

	@Expose
	public PlayList playlist;

	@Expose
	public String last_pos;

	@Expose
	private ArrayList<Topic> recomm_topics;

	@Expose
	private ArrayList<Ad> ads;

	public ArrayList<Topic> getRecomTopics() {
		return recomm_topics;
	}

	/**
	 * Same filter as SearchContent.getAds: null when no ads were parsed, else a new list without
	 * the ads whose com.belvilor.android.<app> package is installed.
	 */
	public ArrayList<Ad> getAds() {
		if (ads == null) {
			return null;
		}
		ArrayList<Ad> ads2 = new ArrayList<Ad>();
		// 只保留尚未安装应用的广告
		for (Ad ad : ads) {
			String pkg = "com.belvilor.android." + ad.app;
			if (!ApkInstaller.isPackageInstalled(WaquApplication.getApp(), pkg)) {
				ads2.add(ad);
			}
		}
		return ads2;
	}
}
