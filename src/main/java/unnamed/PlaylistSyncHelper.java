package unnamed;

import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.PlaylistDao;
import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.framework.utils.DeviceUtil;
import com.belvilor.android.framework.utils.PrefsUtil;

import java.util.List;

/**
 * 喜欢的趣单同步(user/favplaylist)：按上次同步时间tp取增量
 */
public class PlaylistSyncHelper {

	public static void syncPlaylists(PlaylistSyncListener listener) {
		new KeptPlaylistSyncTask(listener).start();
	}

	static String buildFavPlaylistUrl() {
		ApiParamBuilder builder = new ApiParamBuilder();
		builder.addParam("tp", PrefsUtil.getStringPrefs(DeviceUtil.getUid() + "sp_k_p_u_t", ""));
		return ApiUrls.buildUrl(builder.getParams(), ApiUrls.USER_FAV_PLAYLIST_URL);
	}

	static void savePlaylistCache(String tp) {
		PrefsUtil.saveStringPrefs(DeviceUtil.getUid() + "sp_k_p_u_t", tp);
	}

	/**
	 * 保存为已关注的趣单及其视频
	 */
	static void savePlaylists(List<PlayList> playlists) {
		PlaylistDao dao = DaoManager.getDao(PlaylistDao.class);
		for (PlayList playlist : playlists) {
			PlaylistFollowHelper.saveScanVideos(playlist, playlist.videos);
			playlist.status = 1;
			dao.saveOrUpdate(playlist);
		}
	}
}
