package com.belvilor.android.framework;

import com.belvilor.android.framework.utils.CommonUtil;

/**
 * 应用配置
 */
public class Config {
	/**
	 * 客户端标识
	 */
	public static final String CLIENT_TAG = "vertical_zhongchao";
	public static final String PLATFORM = "android";
	public static final String PARTNER_ID = "waqu";
	public static final String PACKAGE_ID = "zhongchao";
	/**
	 * 数据库名称
	 */
	public static final String DEFAULT_DATABASE = "waqu_zhongchao.db";
	public static final int DATABASE_VERSION = 1;
	/**
	 * 是否统计
	 */
	public static final boolean ANALYTICS = true;
	/**
	 * 统计日志地址
	 */
	public static final String LOG_URL = "http://mediaapp.example/log/event.json";
	/**
	 * 新用户默认关注的话题
	 */
	public static final String DEFAULT_TOPICIDS = "zc_csl,zc_gz,zc_bj";
	/**
	 * 轮询间隔：1小时
	 */
	public static final long POLLING_INTERVAL = 60 * 60 * 1000;
	/**
	 * 定时轮询处理类
	 */
	public static final String ALARM_POLLING_HANDLER = "com.belvilor.android.vertical_zhongchao.feedback.FeedbackPolling";
	/**
	 * 默认0流量缓存空间：500M
	 */
	public static final long DEFLAUT_ZEROM_SPACE = 500L * 1024 * 1024;

	private static final String PB_KEY = "wq_zc_pb";

	/**
	 * 生成请求签名
	 */
	public static String generalPbKey(String content) {
		return CommonUtil.getMd5String(content + PB_KEY);
	}
}
