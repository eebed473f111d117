/*
 * Parses a feed of cards, with last_pos as an opaque position marker and a topics list alongside.
 * Each Card carries a type code ct matching one of the CARD_TYPE_* strings, plus whichever
 * playlist, group, topic or video fields that type uses. Card also resolves topic ids against the
 * local TopicDao and caches the results on the card instance, so later calls can skip the
 * database.
 */
package com.belvilor.android.vertical_zhongchao.content;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.TopicDao;
import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.framework.store.model.ScanVideo;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.store.model.ZeromVideo;
import com.belvilor.android.framework.utils.CommonUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CardContent {

	/**
	 * 榜内文章卡片
	 */
	public static final String CARD_TYPE_TCC = "tcc";
	/** 
	 * 图文榜卡片
	 */
	public static final String CARD_TYPE_TC = "tc";
	/**
	 * 榜单卡片
	 */
	public static final String CARD_TYPE_TLC = "tlc";
	/**
	 * 视频卡片
	 */
	public static final String CARD_TYPE_TSC = "tsc";
	/**
	 * 真视图卡片
	 */
	public static final String CARD_TYPE_ZVC = "zvc";
	/**
	 * 今日热点视频卡片
	 */
	public static final String CARD_TYPE_HTRC = "htrc";
	/**
	 * 推荐榜单视频卡片
	 */
	public static final String CARD_TYPE_TRC = "trc";
	/**
	 * 推荐文章卡片
	 */
	public static final String CARD_TYPE_TCSC = "tcsc";
	/**
	 * 推荐专辑卡片
	 */
	public static final String CARD_TYPE_RVC = "rvc";

	/**
	 * 推荐列表卡片
	 */
	public static final String CARD_TYPE_RPLC = "rplc";
	
	/**
	 * 我订阅的列表卡片
	 */	
	public static final String CARD_TYPE_MPLC = "mplc";
	
	/**
	 * 推广文章卡
	 */
	public static final String CARD_TYPE_PTC = "ptc";
	
	/**
	 * 文章话题
	 */
	public static final String CARD_TYPE_TNSC = "tnsc";
	
	@Expose
	public String last_pos;
	
	@Expose
	public List<Topic> topics;

	@Expose
	public List<Card> cards;

	public static class Card {

		/**
		 * 卡片类型
		 */
		@Expose
		public String ct;

		/**
		 * 卡片标题
		 */
		@Expose
		public String title;

		/**
		 * 卡片榜单
		 */
		@Expose
		public PlayList playlist;

		/**
		 * 分组列表
		 */
		@Expose
		public ArrayList<Group> groups;

		/**
		 * 话题的tag列表
		 */
		@Expose
		public ArrayList<TopicCtag> topics;

		/**
		 * 话题
		 */
		@Expose
		public String topic;
		
		/**
		 * 标签
		 */
		@Expose
		public List<String> subtopic;

		/**
		 * 榜单列表
		 */
		@Expose
		public List<PlayList> playlists;

		/**
		 * 视频列表
		 */
		@Expose
		public ArrayList<ScanVideo> videos;

		public List<ZeromVideo> zVideos;
		
		private Topic cardTopic;
		
		/**
		 * Looks up the Topic whose cid column equals cid and caches it; later calls return the
		 * cached topic whatever cid they pass. An empty or null cid returns null without touching
		 * the cache, and a lookup that yields null is retried on the next call.
		 */
		public Topic getCardTopic(String cid) {
			if (TextUtils.isEmpty(cid)) {
				return null;
			} 

			if (cardTopic != null) {
				return cardTopic;
			}

			TopicDao topicDao =  DaoManager.getDao(TopicDao.class);
			cardTopic = topicDao.getForEq(Topic.class, "cid", cid);
			return cardTopic;
		}

		private List<Topic> cardTopics;
		
		public void setCardTopics(List<Topic> cardTopics) {
			this.cardTopics = cardTopics;
		}
		public List<Topic> getCardTopics() {
			return cardTopics;
		}
		/**
		 * Builds cardTopics from topicCtags once and reuses it: a non-empty cached list is
		 * returned as-is even for different tags, while an empty cached list triggers a rebuild.
		 * Tags whose cid has no stored Topic are dropped, so tags for cids a and b, with only a
		 * stored, give a one-element list.
		 */
		public List<Topic> getCardTopicsByTc(List<TopicCtag> topicCtags) {
			if (CommonUtil.isEmpty(topicCtags)) {
				return Collections.emptyList();
			}

			if (!CommonUtil.isEmpty(cardTopics)) {
				return cardTopics;
			}

			cardTopics = new ArrayList<Topic>(topicCtags.size());
			for (int i = 0, s = topicCtags.size(); i < s; i++) {
				Topic topic = DaoManager.getDao(TopicDao.class).getForEq(Topic.class, "cid", topicCtags.get(i).cid);
				if (topic != null) {
					// Copies the tag onto the Topic object the DAO returned.
					topic.ctag = topicCtags.get(i).ctag;
					cardTopics.add(topic);
				}
			}
			return cardTopics;
		}
		
		/**
		 * Same lookup as getCardTopicsByTc, but it always queries again and replaces the cached
		 * list; an empty or null input returns an empty list and leaves the cache as it was.
		 */
		public List<Topic> getCardTopicsByTcOnTime(List<TopicCtag> topicCtags) {
			if (CommonUtil.isEmpty(topicCtags)) {
				return Collections.emptyList();
			}
			cardTopics = new ArrayList<Topic>(topicCtags.size());
			for (int i = 0, s = topicCtags.size(); i < s; i++) {
				Topic topic = DaoManager.getDao(TopicDao.class).getForEq(Topic.class, "cid", topicCtags.get(i).cid);
				if (topic != null) {
					topic.ctag = topicCtags.get(i).ctag;
					cardTopics.add(topic);
				}
			}
			return cardTopics;
		}
	}

	public static class Group {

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
		public ArrayList<TopicCtag> topics;

		final CardContent cardContent;

		
		 public Group(CardContent cardcontent)
		    {
		        cardContent = cardcontent;
		    }
	}

	public static class TopicCtag {

		@Expose
		public String cid;

		@Expose
		public String ctag;

		final CardContent cardContent;

		
		 public TopicCtag(CardContent cardcontent)
		    {
		        cardContent = cardcontent;
		    }
	}
}
