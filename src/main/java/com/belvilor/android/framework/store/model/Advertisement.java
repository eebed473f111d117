/*
 * Holds one ad as plain public fields, with string constants for its type values. Instances are
 * built empty, by adid only, or with every field at once.
 */
package com.belvilor.android.framework.store.model;

import java.io.Serializable;

public class Advertisement implements Serializable {
	private static final long serialVersionUID = -1227939717518142102L;
	/**
	 * These two match the flow and ads values described on ad_data_type.
	 */
	public static final String TYPE_FLOW_DATA = "flow";
	public static final String TYPE_ADS_DATA = "ads";
	/**
	 * 開機廣告頁
	 */
	public static final String TYPE_INFO = "info";
	/**
	 * 營運暫停頁
	 */
	public static final String TYPE_PAUSE = "pause";
	/**
	 * 前置廣告
	 */
	public static final String TYPE_PRE = "pre";

	public String adid;
	public int pos;
	public int of;
	public float ratio;
	public String download_url;
	public String download_appname;
	public String download_pkgname;
	public String openUrl;
	public String ad_type;
	public int duration;
	public String image;
	public String video;
	public String desc;
	public String download_desc;
	public String close_desc;
	public String confirm_icon;
	public String confirm_bg;
	/**
	 * flow:到了流控的廣告，不會展示，但保留了廣告記錄
	 * 用來在沒網時展示廣告；
	 * ads:當前需要展示的廣告
	 */
	public String ad_data_type;
	public long seq;
	public long updateTime;
	public String bannerUrl;

	public Advertisement() {;
	}

	public Advertisement(String adid) {
		super();
		this.adid = adid;
	}

	/**
	 * Assigns each argument to the field with the same name. Many neighbouring parameters share a
	 * type (String, int, long), so a call with two swapped arguments still compiles and stores
	 * them in the wrong fields.
	 */
	public Advertisement(String adid, int pos, int of, float ratio,
			String download_url, String download_appname,
			String download_pkgname, String openUrl, String ad_type,
			int duration, String image, String video, String desc,
			String download_desc, String close_desc, String confirm_icon,
			String confirm_bg, String ad_data_type, long seq, long updateTime, String bannerUrl) {

		this.adid = adid;
		this.pos = pos;
		this.of = of;
		this.ratio = ratio;
		this.download_url = download_url;
		this.download_appname = download_appname;
		this.download_pkgname = download_pkgname;
		this.openUrl = openUrl;
		this.ad_type = ad_type;
		this.duration = duration;
		this.image = image;
		this.video = video;
		this.desc = desc;
		this.download_desc = download_desc;
		this.close_desc = close_desc;
		this.confirm_icon = confirm_icon;
		this.confirm_bg = confirm_bg;
		this.ad_data_type = ad_data_type;
		this.seq = seq;
		this.updateTime = updateTime;
		this.bannerUrl = bannerUrl;
	}
	
	/**
	 * Returns Object's identity hash, exactly as if this were not overridden, and equals is not
	 * overridden either. Two Advertisement objects with the same adid are therefore different keys
	 * in hash-based collections.
	 */
	@Override
	public int hashCode() {
		return super.hashCode();
	}

}
