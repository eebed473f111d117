package com.belvilor.android.vertical_zhongchao.content;

import com.google.gson.annotations.Expose;

/**
	 * 广告
	 */
	public class AdContent$Ad {
		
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

		
		 public AdContent$Ad(AdContent adcontent)
		    {
		        adContent = adcontent;
		    }
	}
