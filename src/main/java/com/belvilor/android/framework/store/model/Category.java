/*
 * Category record whose @Expose fields (cid, name, seq, fav) are the only ones Gson writes when it
 * requires that annotation; hot, ver, init_line and isEditable are then skipped.
 */
package com.belvilor.android.framework.store.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class Category implements Serializable {
	private static final long serialVersionUID = -1227939717518142102L;

	@Expose
	public String cid;
	@Expose
	public String name;
	@Expose
	public int seq;
	@Expose
	public int fav;

	public int hot;
	public int ver;
	public int init_line;

	// 分类是否可以显示在编辑页
	public boolean isEditable = true;

	public Category() {
		super();
	}

	public Category(String cid) {
		super();
		this.cid = cid;
	}

	public Category(String cid, String name, int ver, int seq, int fav, int hot, int init_line) {
		super();
		this.cid = cid;
		this.name = name;
		this.ver = ver;
		this.seq = seq;
		this.fav = fav;
		this.hot = hot;
		this.init_line = init_line;
	}
}
