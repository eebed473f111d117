package com.belvilor.android.vertical_zhongchao.content;

import com.google.gson.annotations.Expose;

public class AdContent$ClickAction {
		
		/**
		 * 打开URL
		 */
		@Expose
		public AdContent$ClickAction$OpenUrl openurl;

		/**
		 * 下载app
		 */
		@Expose
		public AdContent$ClickAction$Download download;

		final AdContent adContent;

		
		 public AdContent$ClickAction(AdContent adcontent)
		    {
		        adContent = adcontent;
		    }
	}
