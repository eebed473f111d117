package com.belvilor.android.vertical_zhongchao.content;

import com.google.gson.annotations.Expose;

public class AdContent$ClickAction$Download {
		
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

		final AdContent$ClickAction clickAction;

		
		 public AdContent$ClickAction$Download(AdContent$ClickAction adcontent$clickaction)
		    {
		        clickAction = adcontent$clickaction;
		    }
	}
