/*
 * Models one ad as parsed from JSON. It holds an id, a banner image with its ratio, up to three
 * placement variants (pause, info, pre) and a click action. The TYPE_* constants carry the same
 * strings as the pause, info and pre field names, so a placement string can be matched to its
 * field. Click handling nests as actions.click, which holds an OpenUrl target, a Download target,
 * or both. Each nested type keeps a final, unexposed reference to its parent, set only through its
 * one-argument constructor.
 */
package com.belvilor.android.vertical_zhongchao.content;

import com.google.gson.annotations.Expose;

/**
 * 广告内容
 * 
 */
public class AdContent {
	/**
	 * 暂停播放
	 */
	public static final String TYPE_PAUSE = "pause";
	
	/**
	 * 视频结束后
	 */
	public static final String TYPE_INFO = "info";

	/**
	 * 播放前
	 */
	public static final String TYPE_PRE = "pre";

	/**
	 * 广告id
	 */
	@Expose
	public String adid;

	/**
	 * 广告图片
	 */
	@Expose
	public String banner;

	@Expose
	public int pos;

	@Expose
	public int of;

	/**
	 * 图片比例
	 */
	@Expose
	public float ratio;

	/**
	 * 暂停广告
	 */
	@Expose
	public Ad pause;

	/**
	 * 视频结束广告
	 */
	@Expose
	public Ad info;

	/**
	 * 视频播放前广告
	 */
	@Expose
	public Ad pre;

	/**
	 * 点击操作
	 */
	@Expose
	public Action actions;

	/**
	 * 广告
	 */
	public static class Ad {
		
		/**
		 * 播放时长
		 */
		@Expose
		public int duration;
		
		/**
		 * 广告描述
		 */
		@Expose
		public String desc;
		
		/**
		 * 广告图片
		 */
		@Expose
		public String image;
		
		/**
		 * 广告视频地址
		 */
		@Expose
		public String video;
		
		/**
		 * 操作描述
		 */
		@Expose
		public String close_desc;

		/**
		 * 下载描述
		 */
		@Expose
		public String download_desc;
		
		/**
		 * 下载确认背景
		 */
		@Expose
		public String confirm_bg;

		/**
		 * 下载确认图标
		 */
		@Expose
		public String confirm_icon;

		final AdContent adContent;

		
		 public Ad(AdContent adcontent)
		    {
		        adContent = adcontent;
		    }
	}

	public static class Action {
		
		/**
		 * 点击操作
		 */
		@Expose
		public ClickAction click;

		final AdContent adContent;

		
		 public Action(AdContent adcontent)
		    {
		        adContent = adcontent;
		    }
	}

	public static class ClickAction {
		
		/**
		 * 打开URL
		 */
		@Expose
		public OpenUrl openurl;

		/**
		 * 下载app
		 */
		@Expose
		public Download download;

		final AdContent adContent;

		
		 public ClickAction(AdContent adcontent)
		    {
		        adContent = adcontent;
		    }

		public static class OpenUrl {
		
			/**
			 * 要打开的链接地址
			 */
			@Expose
			public String url;

			/**
			 * Same pattern: it links back to the owning ClickAction and stays outside the JSON
			 * mapping.
			 */
			final ClickAction clickAction;

		
			 public OpenUrl(ClickAction clickaction)
			    {
			        clickAction = clickaction;
			    }
		}

		public static class Download {
		
			/**
			 * 下载地址
			 */
			@Expose
			public String url;
		
			/**
			 * 应用名称
			 */
			@Expose
			public String appname;
		
			/**
			 * 包名
			 */
			@Expose
			public String pkgname;

			final ClickAction clickAction;

		
			 public Download(ClickAction clickaction)
			    {
			        clickAction = clickaction;
			    }
		}
	}
}
