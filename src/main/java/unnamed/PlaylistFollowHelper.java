/*
 * Starts follow and unfollow requests for playlists and keeps local state in step with them.
 * followPlaylist and unfollowPlaylists check connectivity, show a non-cancelable progress dialog
 * and send through postFavPlaylist, handing the reply to FollowPlaylistListener or
 * UnfollowPlaylistListener, which persist results and call the PlaylistActionCallback.
 * followPlaylistFromActivity saves the playlist locally before sending and uses
 * SimpleFollowPlaylistListener. Every request goes to one favplaylist endpoint, with flag "1" to
 * follow and "0" to unfollow.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.widget.Toast;

import com.belvilor.android.framework.ServiceManager;
import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.framework.lib.RequestListener;
import com.belvilor.android.framework.net.HttpRequester;
import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.PlaylistDao;
import com.belvilor.android.framework.store.dao.ScanVideoDao;
import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.framework.store.model.ScanVideo;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.NetworkUtil;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_zhongchao.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlaylistFollowHelper {

    /**
     * 关注趣单
     */
    public static void followPlaylist(Context context, PlayList playList, List<ScanVideo> scanVideos, String refer, PlaylistActionCallback playlistActionCallback) {
        // Checked first, so with no network the user gets a toast and no dialog or request is
        // created.
        if (!NetworkUtil.isConnected(context)) {
            CommonUtil.showToast(context, R.string.net_error, Toast.LENGTH_SHORT);
            return;
        }

        // Fails only when both the passed scanVideos and the playlist's own videos are empty;
        // either list being non-empty is enough. Only scanVideos reach the listener, so when only
        // playList.videos has entries, saveScanVideos later returns without changing anything.
        if (playList == null || (CommonUtil.isEmpty(scanVideos) && CommonUtil.isEmpty(playList.videos))) {
            CommonUtil.showToast(context, "趣单关注失败", Toast.LENGTH_SHORT);
            return;
        }

        PlaylistDao playlistDao = DaoManager.getDao(PlaylistDao.class);
        // A playlist already liked locally stops here, before any dialog or request.
        boolean isExistPlaylist = playlistDao.liked(playList.id);

        if (isExistPlaylist) {
            CommonUtil.showToast(context, "趣单已经关注", Toast.LENGTH_SHORT);
            return;
        }

        ProgressDialog progressDialog = LoadingDialogs.showNonCancelableProgress(context, "正在关注趣单...");
        Resources rs = context.getResources();
        progressDialog.setIndeterminateDrawable(rs.getDrawable(R.drawable.load_refresh_progress_big));
        // lastVideoWid is sent as the wid parameter; postFavPlaylist leaves it out when
        // StringUtil.isNull flags it. The listener dismisses the progress dialog.
        postFavPlaylist("1", playList.id, playList.lastVideoWid, new FollowPlaylistListener(context, progressDialog, playList, scanVideos, playlistDao, playlistActionCallback));

        //log
        Analytics.getInstance().event("lpl", "pid:" + playList.id, "refer:" + refer);
        RecommCache.getInstance().savePlaylistRecomm(playList);
    }

    static void addExcludePid(PlayList playlist) {
        // Returns early when the preference is true, which is also its default when unset, so ids
        // are recorded only while it is explicitly false.
        if (PrefsUtil.getBooleanPrefs("flag_switch_pl_down_load", true) || playlist == null) {
            return;
        }
        String excludePids = PrefsUtil.getExcludePids();
        //扫描排除某趣单
        if (TextUtils.isEmpty(excludePids) || !StringUtil.containsId(excludePids, playlist.id)) {
            excludePids += playlist.id + ";";
            PrefsUtil.saveExcludePids(excludePids);
        }
    }

    /**
     * Only called by FollowPlaylistListener after the server confirms; returns without touching
     * the playlist when the list is empty or the playlist is null.
     */
    public static void saveScanVideos(PlayList playlist, List<ScanVideo> scanVideos) {
        if (CommonUtil.isEmpty(scanVideos) || playlist == null) {
            return;
        }
        String wids = "";
        ScanVideo scanVideo = null;
        final ScanVideoDao scanVideoDao = DaoManager.getDao(ScanVideoDao.class);
        for (int i = 0; i < scanVideos.size(); i++) {
            scanVideo = scanVideos.get(i);
            if (scanVideo == null || StringUtil.isNull(scanVideo.wid)) { //空过滤
                continue;
            }
            if (i != 0) {
                wids += ",";
            }
            wids += scanVideo.wid;
            // Each non-empty video is saved in the same pass that appends its wid, so the saved
            // rows and the joined ids match.
            scanVideoDao.save(scanVideo);
        }
        // 1 is the status the follow paths set; unfollowPlaylists sets 2.
        playlist.status = 1;
        playlist.wids = wids;
    }

    /**
     * 取消关注(也是收藏)
     */
    public static void unfollowPlaylist(Context context, PlayList playList, String refer, PlaylistActionCallback cb) {
        List<Object> playlists = new ArrayList<Object>();
        playlists.add(playList);
        unfollowPlaylists(context, playlists, refer, cb);
    }

    /**
     * 取消关注(也是收藏)
     */
    public static void unfollowPlaylists(Context context, Collection<Object> playlists, String refer, PlaylistActionCallback cb) {
        if (!NetworkUtil.isConnected(context)) {
            CommonUtil.showToast(context, R.string.net_error, Toast.LENGTH_SHORT);
            return;
        }

        if (playlists == null || playlists.isEmpty()) {
            return;
        }

        StringBuilder playListsSB = new StringBuilder();
        String wids = "";
        // Each wids value gets a trailing comma, e.g. "a,b" then "c" gives "a,b,c,"; the
        // listener's split drops the final empty piece.
        for (Object o : playlists) {
            playListsSB.append(((PlayList) o).id).append(",");
            wids += ((PlayList) o).wids + ",";//保存取消关注的wids;
            ((PlayList) o).status = 2;//暂时变更为取消关注状态
            DaoManager.getDao(PlaylistDao.class).saveOrUpdate(((PlayList) o));
        }
        // Drops the trailing comma, e.g. "12,34," becomes "12,34"; the emptiness check above
        // guarantees at least one character to remove.
        String playListsString = playListsSB.deleteCharAt(playListsSB.length() - 1).toString();
        ProgressDialog progressDialog = LoadingDialogs.showNonCancelableProgress(context, "正在取消关注...");

        Resources rs = context.getResources();
        progressDialog.setIndeterminateDrawable(rs.getDrawable(R.drawable.load_refresh_progress_big));
        postFavPlaylist("0", playListsString, "", new UnfollowPlaylistListener(progressDialog, context, playlists, wids, cb));
        Analytics.getInstance().event("ulpl", "pid:" + playListsString, "refer:" + refer);
    }

    /**
     * Sends a follow with no listener, so the reply is ignored and nothing is changed locally.
     */
    public static void favPlaylist(String playlist, String wid) {
        postFavPlaylist("1", playlist, wid, null);
    }

    /**
     * 先保存到本地再向服务器提交关注
     *
     * @param playList
     * @param wid
     * @param refer
     */
    public static void followPlaylistFromActivity(final Activity context, PlayList playList, String wid, String refer) {
        PlaylistDao playlistDao = DaoManager.getDao(PlaylistDao.class);
        // Looks the playlist up by its id column, whereas followPlaylist uses PlaylistDao.liked.
        PlayList existsPlayList = playlistDao.getForEq(PlayList.class, "id", playList.id);
        if (existsPlayList != null) {
            CommonUtil.showToast(context, "已经关注", Toast.LENGTH_SHORT);
            return;
        } else {
            // Saved as followed before the request, and the success toast is shown at once;
            // SimpleFollowPlaylistListener shows a second toast once the server confirms.
            playList.status = 1;
            DaoManager.getDao(PlaylistDao.class).saveOrUpdate(playList);
        }
        CommonUtil.showToast(context, "关注成功", Toast.LENGTH_SHORT);
        final ProgressDialog progressDialog = LoadingDialogs.showNonCancelableProgress(context, "正在关注趣单...");
        //log
        Analytics.getInstance().event("lpl", "pid:" + playList.id, "refer:" + refer);

        postFavPlaylist("1", playList.id, wid, new SimpleFollowPlaylistListener(progressDialog, context, playList));
    }

    /**
     * flag is "1" to follow or "0" to unfollow; playlists is one id or a comma-joined list. The
     * listener may be null, as favPlaylist passes.
     */
    public static void postFavPlaylist(String flag, String playlists, String wid, RequestListener listener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("playlists", playlists);
        params.put("flag", flag);
        if (!StringUtil.isNull(wid)) {
            params.put("wid", wid);
        }

        HttpRequester request = new HttpRequester();
        request.setParams(params);
        ApiParamBuilder apiParamBuilder = new ApiParamBuilder();
        StringBuilder uri = new StringBuilder("http://api.example/v3/user/favplaylist");
        // ApiUrls.buildUrl combines the common parameters from ApiParamBuilder with the endpoint;
        // the form fields travel in the HttpRequester.
        ServiceManager.getNetworkService().post(ApiUrls.buildUrl(apiParamBuilder.getParams(), uri.toString()), listener, request);
    }
}
