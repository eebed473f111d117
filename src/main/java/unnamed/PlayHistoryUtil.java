package unnamed;

import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.HisVideoDao;
import com.belvilor.android.framework.store.model.HisVideo;
import com.belvilor.android.framework.store.model.Video;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放记录: 保存播放进度, 删除记录
 */
public class PlayHistoryUtil {

	public static void savePlayRecord(HisVideo hisVideo) {
		DaoManager.getDao(HisVideoDao.class).update(hisVideo);
	}

	public static void deletePlayRecord(HisVideo hisVideo) {
		DaoManager.getDao(HisVideoDao.class).delete(hisVideo);
	}

	public static void removePlayRecords(List<? extends Video> videos) {
		List<String> wids = new ArrayList<String>();
		for (Video video : videos) {
			wids.add(video.wid);
		}
		DaoManager.getDao(HisVideoDao.class).deleteIds(wids, HisVideo.class);
	}
}
