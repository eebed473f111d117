/*
 * Turns followed topics into followed playlists and then tells the user. Each cid in the map is
 * matched to a stored topic; each match is unliked and its playlists are followed. Then a dialog
 * that cannot be cancelled lists the migrated topics. If no cid matches a stored topic, nothing is
 * changed and no dialog is shown.
 */
package unnamed;

import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.TopicDao;
import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.vertical_zhongchao.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PlayListMigrator {

    private BaseActivity activity;

    public PlayListMigrator(BaseActivity activity) {
        this.activity = activity;
    }

    public void showMigrationDialog(Map<String, List<PlayList>> playListMap) {
        List<Topic> likedTopics = new ArrayList<Topic>(playListMap.size());
        for (String cid : playListMap.keySet()) {
            // Cids with no stored topic are neither unliked nor shown in the dialog.
            Topic topic = DaoManager.getDao(TopicDao.class).getForEq(Topic.class, "cid", cid);
            if (null != topic) {
                likedTopics.add(topic);
            }
        }
        if (!CommonUtil.isEmpty(likedTopics)) {
            for (Topic like : likedTopics) {
                List<PlayList> list = playListMap.get(like.cid);
                //取消关注
                TopicLikeHelper.unlikeTopic(like, false, "phome");
                //关注所有对应的播放列表
                if (!CommonUtil.isEmpty(list)) {
                    for (PlayList pl : list) {
                        // The first video's wid goes with each playlist, or null when the playlist
                        // has no videos.
                        PlaylistFollowHelper.postFavPlaylist("1", pl.id, CommonUtil.isEmpty(pl.videos) ? null : pl.videos.get(0).wid, null);
                    }
                }
            }

            //弹框显示数据
            TopicGridAdapter topicAdapter = new TopicGridAdapter(activity, "phome");
            topicAdapter.setItems(likedTopics);
            // The grid is display-only: items cannot be clicked and like buttons are hidden.
            topicAdapter.setClickable(false);
            topicAdapter.hideLike();
            DialogBuilder2 dialogBuilder = new DialogBuilder2(activity);
            // The dialog cannot be cancelled, so it closes only through the button, which also
            // clears the sync_tran_pl flag.
            dialogBuilder.setCancelable(false);
            dialogBuilder.setTitle("以下频道已转为趣单");
            dialogBuilder.setMessage("到“我到趣单”查看");
            dialogBuilder.setAdapter(topicAdapter);
            dialogBuilder.setSingleButton("知道了", new MigrationDismissListener(this));
            // When the activity is finishing, the dialog is skipped, but the migration above has
            // already been done.
            if (!activity.isFinishing()) {
                dialogBuilder.create().show();
            }
        }
    }
}
