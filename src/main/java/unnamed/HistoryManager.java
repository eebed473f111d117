package unnamed;

import com.belvilor.android.framework.ServiceManager;
import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.HisVideoDao;
import com.belvilor.android.framework.store.model.HisVideo;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.DeviceUtil;
import com.belvilor.android.framework.utils.JsonUtil;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_zhongchao.content.HistoryContent;

/**
 * 观看历史同步(user/play/history.json)：按上次同步时间tp取增量
 */
public class HistoryManager implements Runnable {

	public static void startSync() {
		new Thread(new HistoryManager()).start();
	}

	@Override
	public void run() {
		ApiParamBuilder builder = new ApiParamBuilder();
		builder.addParam("tp", PrefsUtil.getStringPrefs(DeviceUtil.getUid() + "sp_k_h_u_t", ""));
		String result = ServiceManager.getNetworkService().getSync(ApiUrls.buildUrl(builder.getParams(), ApiUrls.USER_PLAY_HISTORY_URL));
		HistoryContent content = StringUtil.isNull(result) ? null : JsonUtil.fromJson(result, HistoryContent.class);
		if (content != null) {
			PrefsUtil.saveStringPrefs(DeviceUtil.getUid() + "sp_k_h_u_t", content.tp);
			if (!CommonUtil.isEmpty(content.videos)) {
				DaoManager.getDao(HisVideoDao.class).insertOrReplaceInTx(content.videos);
			}
			if (!CommonUtil.isEmpty(content.delhis)) {
				DaoManager.getDao(HisVideoDao.class).deleteIds(content.delhis, HisVideo.class);
			}
			if (!CommonUtil.isEmpty(content.topics)) {
				TopicSaver.saveTopics(content.topics, false);
			}
		}
	}
}
