package com.belvilor.android.vertical_zhongchao.ui.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.LcwEventDao;
import com.belvilor.android.framework.store.dao.LdwEventDao;
import com.belvilor.android.framework.store.model.LcwEvent;
import com.belvilor.android.framework.store.model.LdwEvent;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_zhongchao.ui.BaseActivity;

import unnamed.VideoActionMenu;

/**
 * 卡片基类：列表适配器创建的每个条目
 * @param <T> 卡片展示的数据对象
 */
public abstract class AbstractCard<T> extends LinearLayout {

	public Context context;
	public BaseActivity activity;

	/** 列表标题、子标题 */
	public String title;
	public String subtitle;
	/** 卡片所在页面 */
	public String refer;
	/** 列表设置的来源 */
	public String cardRefer;

	public String query;
	public String extra;
	public String referCid;
	public int source;
	public int position;

	public AbstractCard(Context context, String refer) {
		super(context);
		this.refer = refer;
		init(context);
	}

	public AbstractCard(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public AbstractCard(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		if (context instanceof BaseActivity) {
			activity = (BaseActivity) context;
		}
		setOrientation(VERTICAL);
	}

	/**
	 * 绑定卡片数据
	 * @param data 数据
	 * @param position 卡片位置
	 * @param parent 列表视图
	 */
	public abstract void setCardContent(T data, int position, ViewGroup parent);

	public String getRefer() {
		return refer;
	}

	/**
	 * 来源：列表设置的来源，否则为卡片所在页面
	 */
	public String getReferrer() {
		return StringUtil.isNull(cardRefer) ? refer : cardRefer;
	}

	/**
	 * 卡片展现统计
	 */
	protected void onBindCard(int position, String topicCid) {
		LcwEvent e = new LcwEvent(topicCid, hashCode(), getRefer(), activity == null ? 0 : activity.getReferSeq());
		e.position = position;
		DaoManager.getDao(LcwEventDao.class).save(e);
	}

	/**
	 * 视频展现统计
	 */
	protected void logVideoEvent(Video video, String cid, String refer, int position) {
		LdwEvent e = new LdwEvent(video.wid, cid, video.ctag, video.hashCode(), refer);
		e.position = position;
		e.referCid = referCid;
		e.query = query;
		e.rseq = activity == null ? 0 : activity.getReferSeq();
		DaoManager.getDao(LdwEventDao.class).save(e);
	}

	/**
	 * 视频操作菜单（分享、保存）并统计展现
	 */
	protected void bindVideoAction(final Video video, String cid, final String refer, View actionView) {
		if (actionView != null) {
			actionView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					VideoActionMenu menu = new VideoActionMenu(context, position);
					menu.setVideo(video);
					menu.setPageTag(refer);
					menu.show();
				}
			});
		}
		logVideoEvent(video, cid, refer, position);
	}
}
