/*
 * Gson model for a banner ad; when Gson requires @Expose, adid and seq are left out of JSON.
 */
package com.belvilor.android.framework.store.model;

import com.google.gson.annotations.Expose;

/**
 * @ClassName: Ad
 * @Description: 广告
 */
public class Ad {
	@Expose
	public String app;
	@Expose
	public String appName;
	@Expose
	public String bannerImageSize;
	@Expose
	public String bannerImage;
	public String adid;
	@Expose
	public String apkUrl;
	public long seq;
}
