/*
 * Carries one parse request and its output: the id and resolution come in through the constructor,
 * callers set playUrl and index, and parsers fill urls and resoluType.
 */
package com.belvilor.android.framework.parser;

import com.belvilor.android.framework.store.model.PlayUrl;

import java.io.Serializable;
import java.util.List;

public class VideoResolu implements Serializable{

	private static final long serialVersionUID = -1227939717518142102L;
	public static enum Resolu{
		/**
		 * toString returns the lowercase label, which is the value analytics report as ru.
		 */
		LOW("low"), NORMAL("normal"), HIGH("high"), SUPER("super");

		private Resolu(String str) {
			this.name = str;
		}
		private String name;

		@Override
		public String toString() {
			return this.name;
		}
	}

	public Resolu resolu;
	public int index;
	public String wid;
	public List<String> urls;
	public String ext;
	public long size;
	public int resoluType;
	public PlayUrl playUrl;

	public VideoResolu(String zid, Resolu resolu) {
		super();
		this.wid = zid;
		this.resolu = resolu;
	}
}
