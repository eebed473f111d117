package com.belvilor.android.framework.store.model;

import java.io.Serializable;

/**
 * 本地歌曲
 */
public class Song implements Serializable {
	private static final long serialVersionUID = -1227939717518142102L;

	public String fileName;
	public String fileTitle;
	public String singer;
	public String album;

	public Song() {
		super();
	}

	public Song(String fileName, String fileTitle, String singer, String album) {
		super();
		this.fileName = fileName;
		this.fileTitle = fileTitle;
		this.singer = singer;
		this.album = album;
	}
}
