package com.belvilor.android.vertical_zhongchao.content;

import com.google.gson.annotations.Expose;

public class AdContent$Action {
		
		/**
		 * 点击操作
		 */
		@Expose
		public AdContent$ClickAction click;

		final AdContent adContent;

		
		 public AdContent$Action(AdContent adcontent)
		    {
		        adContent = adcontent;
		    }
	}
