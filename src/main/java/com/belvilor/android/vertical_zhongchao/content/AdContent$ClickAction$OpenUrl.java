package com.belvilor.android.vertical_zhongchao.content;

import com.google.gson.annotations.Expose;

public class AdContent$ClickAction$OpenUrl {
		
		/**
		 * 要打开的链接地址
		 */
		@Expose
		public String url;

		final AdContent$ClickAction clickAction;

		
		 public AdContent$ClickAction$OpenUrl(AdContent$ClickAction adcontent$clickaction)
		    {
		        clickAction = adcontent$clickaction;
		    }
	}
