/*
 * Base for helpers that save impression events for videos and playlists, copying the shared
 * referCid, referWid and query fields into each event before storing it. context must be a
 * BaseActivity, because both methods cast it to read the refer sequence.
 */
package unnamed;

import android.content.Context;

import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.LPlwEventDao;
import com.belvilor.android.framework.store.dao.LdwEventDao;
import com.belvilor.android.framework.store.model.LPlwEvent;
import com.belvilor.android.framework.store.model.LdwEvent;
import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.vertical_zhongchao.ui.BaseActivity;

public class ReferEventLogger {

	public String  referCid;
	public String  referWid;
	public String  query;

	protected Context context;

	protected void recordVideoEvent(Video video, String pageName, String referPage, int pos) {
		LdwEvent e = new LdwEvent(video.wid, pageName, video.ctag, video.hashCode(), referPage);
		e.position = pos;

		e.referCid = referCid;
		e.query = query;
		e.referWid = referWid;
		e.rseq = ((BaseActivity) context).getReferSeq();

		DaoManager.getDao(LdwEventDao.class).save(e);
	}

	protected void recordPlayListEvent(PlayList playList, String pageName, int pos) {
		LPlwEvent e = new LPlwEvent(playList.id, playList.hashCode(), pageName);
		e.position = pos;
		e.referCid = referCid;
		e.query = query;
		e.referWid = referWid;
		e.syb = playList.update_count;
		// A missing topic gives an empty cid rather than null.
		e.cid = playList.getTopic() == null ? "" : playList.getTopic().cid;
		e.rseq = ((BaseActivity) context).getReferSeq();
		// Only the first video's wid is recorded, or an empty string when the list is empty or
		// starts with null.
		e.wids = CommonUtil.isEmpty(playList.videos) ? "" : (playList.videos.get(0) == null ? "" : playList.videos.get(0).wid);
		DaoManager.getDao(LPlwEventDao.class).save(e);
	}
}
