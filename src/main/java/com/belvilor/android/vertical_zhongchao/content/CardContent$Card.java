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

public class CardContent$Card {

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
		public ArrayList<CardContent$Group> groups;

		/**
		 * 话题的tag列表
		 */
		@Expose
		public ArrayList<CardContent$TopicCtag> topics;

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
		public List<Topic> getCardTopicsByTc(List<CardContent$TopicCtag> topicCtags) {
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
					topic.ctag = topicCtags.get(i).ctag;
					cardTopics.add(topic);
				}
			}
			return cardTopics;
		}
		
		public List<Topic> getCardTopicsByTcOnTime(List<CardContent$TopicCtag> topicCtags) {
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
