package com.belvilor.android.vertical_zhongchao.content;

import com.google.gson.annotations.Expose;
import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.framework.store.model.ScanVideo;

import java.util.ArrayList;

public class CardContent$Group {

		@Expose
		public String tabid;

		@Expose
		public String title;

		/**
		 * 榜单
		 */
		@Expose
		public PlayList playlist;

		/**
		 * 视频列表
		 */
		@Expose
		public ArrayList<ScanVideo> videos;

		/**
		 * 按tag分topic列表
		 */
		@Expose
		public ArrayList<CardContent$TopicCtag> topics;

		final CardContent cardContent;

		
		 public CardContent$Group(CardContent cardcontent)
		    {
		        cardContent = cardcontent;
		    }
	}
