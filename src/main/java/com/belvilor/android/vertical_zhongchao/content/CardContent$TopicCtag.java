package com.belvilor.android.vertical_zhongchao.content;

import com.google.gson.annotations.Expose;

public class CardContent$TopicCtag {

		@Expose
		public String cid;

		@Expose
		public String ctag;

		final CardContent cardContent;

		
		 public CardContent$TopicCtag(CardContent cardcontent)
		    {
		        cardContent = cardcontent;
		    }
	}
