/*
 * Action menu for a single video, offering keep, share and, on the pzerom page, delete. show first
 * calls refresh, which rebuilds the items and sets the keep label from whether a KeepVideo row
 * exists for the video's wid. onClick then shares, toggles keep through VideoKeepManager or
 * deletes the video, and always hides the menu. The video must be set before show, since refresh
 * reads its wid.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.KeepVideoDao;
import com.belvilor.android.framework.store.dao.ZeromVideoDao;
import com.belvilor.android.framework.store.model.HisVideo;
import com.belvilor.android.framework.store.model.KeepVideo;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.store.model.ZeromVideo;
import com.belvilor.android.framework.utils.FileHelper;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.BlutoothShareActivity;
import com.belvilor.android.vertical_zhongchao.ui.MainActivity;

/**
 * 视频操作条
 *
 */
public class VideoActionMenu extends ActionMenu implements View.OnClickListener{

	private int type;
	private Video video;
	private String pageTag = "";
	private ItemListAdapter adapter;

	public VideoActionMenu (Context context, int type){
		super(context);
		this.type = type;
		shareView.setOnClickListener(this);
		deleteView.setOnClickListener(this);
		keepView.setOnClickListener(this);
	}

	public VideoActionMenu (Context context, ItemListAdapter adapter){
		super(context);
		this.adapter = adapter;
		shareView.setOnClickListener(this);
		deleteView.setOnClickListener(this);
		keepView.setOnClickListener(this);
	}

	public void setAdapter(ItemListAdapter adapter) {
		this.adapter = adapter;
	}

	public void setVideo(Video video) {
		this.video = video;
	}

	public void setPageTag(String pageTag) {
		this.pageTag = pageTag;
	}

	public void refresh() {
		setupItems();
		// Dropping deleteView from menuItems is enough to hide it. setupItems already added it to
		// the container as GONE, and animateItems only reveals views in menuItems.
		if (!pageTag.equals("pzerom")) {
			menuItems.remove(deleteView);
		}
		KeepVideo keepVideo = DaoManager.getDao(KeepVideoDao.class).getForEq(KeepVideo.class, "wid", video.wid);
		keepView.setText(keepVideo == null ? R.string.action_keep : R.string.video_keeped_del);
	}

	@Override
	public void onClick(View v) {
		if (v == shareView) {
			Topic topic = video.getTopic();
			BlutoothShareActivity.start(context, video, pageTag, topic == null ? "" : topic.cid, 1);
		} else if (v == deleteView) {
			deleteVideo();
		} else if (v == keepView) {
			KeepVideo keepVideo = DaoManager.getDao(KeepVideoDao.class).getForEq(KeepVideo.class, "wid", video.wid);
			// A video not yet kept goes through VideoKeepManager.downloadVideo when
			// FileHelper.downloadVideo reports true for it, and is saved otherwise. An already
			// kept video is removed instead.
			if (keepVideo == null) {
				if (FileHelper.downloadVideo(video.wid)) {
					VideoKeepManager.downloadVideo(context, adapter, video, pageTag, true, true, 1);
				} else {
					VideoKeepManager.saveVideo(context, adapter, video, pageTag, false);
				}
			} else {
				VideoKeepManager.deleteVideo(context, video, adapter, false, pageTag);
			}
		}
		hide();
	}

	@Override
	public void show() {
		// refresh has to run before super.show so animateItems sees the final item list.
		refresh();
		super.show();
	}

	private void deleteVideo() {
		//删除离线播放记录
		String dir = "";
		// Only offline ZeromVideo entries get a directory, so only their files are deleted.
		// History entries lose just their play record.
		if (video instanceof ZeromVideo) {
			dir = FileHelper.getOfflineDir();
			DaoManager.getDao(ZeromVideoDao.class).delete((ZeromVideo)video);
		} else if (video instanceof HisVideo){
			PlayHistoryUtil.deletePlayRecord((HisVideo)video);
			dir = "";
		}
		//删除文件
		if (!TextUtils.isEmpty(dir))
			FileHelper.deleteVideoForDir(video.wid, dir);
		//刷新列表
		if ("pzerom".equals(pageTag) && context instanceof MainActivity) {
			MainActivity  mainActivity = (MainActivity) context;
			mainActivity.refreshList();
			// For offline videos that carry a zeromPl, appends "wid:2," to the stored string; for
			// example, an empty value plus wid 42 becomes "42:2,".
			if (video instanceof ZeromVideo && !TextUtils.isEmpty(((ZeromVideo)video).zeromPl)) {
				String ids = PrefsUtil.getStringPrefs("flag_deleted_pl_wids", "");
				ids += video.wid + ":2,";
				PrefsUtil.saveStringPrefs("flag_deleted_pl_wids", ids);
			}
		}
	}
}
