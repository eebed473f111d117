package com.belvilor.android.vertical_zhongchao.content;

import com.google.gson.annotations.Expose;
import com.belvilor.android.framework.store.model.Topic;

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
	public List<CardContent$Card> cards;
}
