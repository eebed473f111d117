/*
 * Abstract base for the app's activities. Each instance is added to the application's activity
 * stack on create and removed on destroy. On create it also makes sure Analytics has client info
 * and may offer a playlist migration dialog. Once a layout is set by resource id, it wires the
 * title bar's search and kept buttons. On every onStop it loads locally stored analytics events,
 * marks each one sent and reports them in five groups. Download, playlist and category events are
 * batched per refer into one report of "~"-separated records; chip and ad events are reported one
 * row at a time.
 */
package com.belvilor.android.vertical_zhongchao.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.framework.analytics.AnalyticsActivity;
import com.belvilor.android.framework.download.DownloadHelper;
import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.LPlwEventDao;
import com.belvilor.android.framework.store.dao.LadEventDao;
import com.belvilor.android.framework.store.dao.LcwEventDao;
import com.belvilor.android.framework.store.dao.LdwEventDao;
import com.belvilor.android.framework.store.dao.LpwEventDao;
import com.belvilor.android.framework.store.model.LPlwEvent;
import com.belvilor.android.framework.store.model.LadEvent;
import com.belvilor.android.framework.store.model.LcwEvent;
import com.belvilor.android.framework.store.model.LdwEvent;
import com.belvilor.android.framework.store.model.LpwEvent;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.JsonUtil;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.WaquApplication;
import com.belvilor.android.vertical_zhongchao.content.TopicContent;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.BaseTitleBar;

import java.util.List;

import unnamed.AnalyticsClientInfo;
import unnamed.NavClickListener;
import unnamed.PlayListMigrator;

/**
 * Activity的基类，处理标题栏和统计事件上报等。
 */
public abstract class BaseActivity extends AnalyticsActivity {

	/**
	 * Filled in setContentView; stays null when the layout has no R.id.title_bar, or before a
	 * layout is set.
	 */
	public BaseTitleBar titleBar;
	/**
	 * Set to this in onCreate before syncTransPlaylists runs, because that method checks and
	 * passes this field.
	 */
	public BaseActivity currentActivity;
	public Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with removeActivity in onDestroy, so the application's stack holds only
		// activities that have not been destroyed.
		WaquApplication.getApp().pushActivity(this);
		// Client info is set only when Analytics has none yet, so the first activity created
		// supplies it.
		onLoadNext();
		currentActivity = this;
		context = this;
		syncTransPlaylists();
	}

	@Override
	public void setContentView(int layoutResId) {
		super.setContentView(layoutResId);
		// Only the resource-id overload is overridden, so layouts set as a View instance do not
		// get their title bar wired.
		onFollowed();
	}

	private void onFollowed() {
		titleBar = (BaseTitleBar) findViewById(R.id.title_bar);
		if (titleBar != null) {
			// One listener instance serves both the search and the kept buttons.
			NavClickListener navClickListener = new NavClickListener(this, null);
			titleBar.searchView.setOnClickListener(navClickListener);
			titleBar.keptView.setOnClickListener(navClickListener);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Runs on every stop, so events recorded while this screen was visible are reported before
		// the next screen takes over.
		flushPendingEvents();

		//检查td上报
		DownloadHelper.getInstance().checkTdStart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		WaquApplication.getApp().removeActivity(this);
	}

	private void onLoadNext() {
		if (Analytics.getInstance().getClientInfo() == null) {
			Analytics.getInstance().setClientInfo(new AnalyticsClientInfo(this));
		}
	}

	protected void flushPendingEvents() {
		sendPendingDownloadEvents();
		sendPendingPlaylistEvents();
		sendPendingCategoryEvents();
		sendPendingChipEvents();
		sendPendingAdEvents();
	}

	protected void sendPendingDownloadEvents() {
		// Each returned row gives a refer, whose events are then loaded, and the referCid and rseq
		// that head that refer's single ldw report.
		List<LdwEvent> ldwEvents = DaoManager.getDao(LdwEventDao.class).getBySendGroupByRefer();
		for (LdwEvent event : ldwEvents) {
			StringBuilder widBuilder = new StringBuilder();
			StringBuilder tidBuilder = new StringBuilder();
			List<LdwEvent> temps = DaoManager.getDao(LdwEventDao.class).getBySend(event.refer);
			for (LdwEvent devent : temps) {
				// Each row is marked sent and saved as it is appended, before the report is
				// emitted.
				devent.isSend = 1;
				DaoManager.getDao(LdwEventDao.class).saveOrUpdate(devent);
				// The cids are joined with "~"; an empty cid still adds a separator, so cids "c1"
				// and empty give "c1~~".
				tidBuilder.append(TextUtils.isEmpty(devent.cid) ? "" : devent.cid).append("~");
				widBuilder.append(devent.wid).append("#");
				// The second field is the query when present, otherwise referWid, otherwise empty,
				// giving records like wid#field#ctag#attributes~.
				widBuilder.append(TextUtils.isEmpty(devent.query) ? (TextUtils.isEmpty(devent.referWid) ? "" : devent.referWid)
					: devent.query).append("#");
				widBuilder.append(TextUtils.isEmpty(devent.ctag) ? "" : devent.ctag).append("#");
				widBuilder.append(CommonUtil.generalVideoAttr(devent.position, devent.offlineable, devent.keepable, devent.autoOffline));
				widBuilder.append("~");
			}

			Analytics.getInstance().event("ldw", "referCid:" + event.referCid, "wids:" + widBuilder.toString(), "refer:" + event.refer,
				"tids:" + tidBuilder.toString(), "rseq:" + event.rseq);
		}
	}

	protected void sendPendingPlaylistEvents() {
		List<LPlwEvent> lPlw = DaoManager.getDao(LPlwEventDao.class).getBySendGroupByRefer();
		for (LPlwEvent event : lPlw) {
			StringBuilder plBuilder = new StringBuilder();
			List<LPlwEvent> temps = DaoManager.getDao(LPlwEventDao.class).getBySend(event.refer);
			for (LPlwEvent plEvent : temps) {
				plEvent.isSend = 1;
				DaoManager.getDao(LPlwEventDao.class).saveOrUpdate(plEvent);
				plBuilder.append(plEvent.plid).append("#");
				plBuilder.append(TextUtils.isEmpty(plEvent.query) ? (TextUtils.isEmpty(plEvent.referWid) ? "" : plEvent.referWid)
					: plEvent.query).append("#");
				// Each playlist record reads plid#query#pos!N#syb!S#tid!cid#wid!wids#~, so a "#"
				// always comes before the "~".
				plBuilder.append("pos!").append(plEvent.position).append("#");
				plBuilder.append("syb!").append(plEvent.syb).append("#");
				plBuilder.append("tid!").append(TextUtils.isEmpty(plEvent.cid) ? "" : plEvent.cid).append("#");
				plBuilder.append("wid!").append(plEvent.wids).append("#");
				plBuilder.append("~");
			}
			Analytics.getInstance().event("ldpl", "referCid:" + event.referCid, "plids:" + plBuilder.toString(),
				"refer:" + event.refer, "rseq:" + event.rseq);
		}
	}

	protected void sendPendingCategoryEvents() {
		List<LpwEvent> lpws = DaoManager.getDao(LpwEventDao.class).getBySendGroupByRefer();
		for (LpwEvent event : lpws) {
			StringBuilder cidBuilder = new StringBuilder();
			List<LpwEvent> temps = DaoManager.getDao(LpwEventDao.class).getBySend(event.refer);
			for (LpwEvent cEvent : temps) {
				cEvent.isSend = 1;
				DaoManager.getDao(LpwEventDao.class).saveOrUpdate(cEvent);
				// Category ids are joined as "c1~c2~" under one ldc report per refer.
				cidBuilder.append(cEvent.cid).append("~");
			}
			Analytics.getInstance().event("ldc", "cids:" + cidBuilder.toString(), "refer:" + event.refer,
				"rseq:" + event.rseq);
		}
	}

	protected void sendPendingChipEvents() {
		// Chip events are not grouped; each unsent row becomes its own chipps report.
		List<LcwEvent> chipCloud = DaoManager.getDao(LcwEventDao.class).getBySend();
		for (LcwEvent ce : chipCloud) {
			ce.isSend = 1;
			DaoManager.getDao(LcwEventDao.class).saveOrUpdate(ce);
			Analytics.getInstance().event("chipps", "refer:" + ce.refer, "otherinfo:" + ce.otherinfo, "pos:" + ce.position, "rseq:" + ce.rseq);
		}
	}

	protected void sendPendingAdEvents() {
		List<LadEvent> ads = DaoManager.getDao(LadEventDao.class).getBySend();
		for (LadEvent ae : ads) {
			ae.isSend = 1;
			DaoManager.getDao(LadEventDao.class).saveOrUpdate(ae);
			Analytics.getInstance().event("lad", "adid:" + ae.adid, "refer:" + ae.refer, "pos:" + ae.position, "type:" + ae.type, "rseq:" + ae.rseq);
		}
	}

	/**
	 * Reads JSON stored under "sync_tran_pl" and shows the migration dialog only when it parses
	 * into a TopicContent whose tranPlaylists is non-empty.
	 */
	protected void syncTransPlaylists() {
		//如果当前是开机页就不需要处理迁移
		if (currentActivity instanceof LaunchActivity) {
			return;
		}
		String content = PrefsUtil.getStringPrefs("sync_tran_pl", null);
		if (!TextUtils.isEmpty(content)) {
			TopicContent topicContent = JsonUtil.fromJson(content, TopicContent.class);
			if (topicContent != null && topicContent.tranPlaylists != null && !topicContent.tranPlaylists.isEmpty()) {
				new PlayListMigrator(currentActivity).showMigrationDialog(topicContent.tranPlaylists);
			}
		}
	}
}
