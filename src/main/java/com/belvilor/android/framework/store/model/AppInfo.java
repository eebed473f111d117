/*
 * Serializable holder for an app's icon, label, package name and activity name. Each constructor
 * fills only the pair it takes and leaves the other fields null.
 */
package com.belvilor.android.framework.store.model;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

/**
 * App信息
 */
public class AppInfo implements Serializable {
	private static final long serialVersionUID = -1227939717518142102L;
	
	public Drawable icon;
	public String label;
	public String activityName;
	public String packageName;

	public AppInfo() {
		super();
	}
	
	public AppInfo(Drawable icon, String label) {
		super();
		this.icon = icon;
		this.label = label;
	}
	
	public AppInfo(String packageName,String label) {
		super();
		this.packageName = packageName;
		this.label = label;
	}
}
