/*
 * Sends topic like and unlike actions to the server and synchronises the liked-topic list. The
 * likeTopic and unlikeTopic overloads fill in defaults (canNotify true, no listener, no referer)
 * and each ends in a new LikeTopicTask or UnlikeTopicTask started per call. postLikeAction,
 * fetchRecommTopics and syncLikes return the server's response directly, so their callers wait for
 * the request to finish. syncLikes uploads local topic actions built by buildActionList and stores
 * the topics the server returns.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.BaseAdapter;

import com.belvilor.android.framework.ServiceManager;
import com.belvilor.android.framework.net.HttpRequester;
import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.TopicDao;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.DeviceUtil;
import com.belvilor.android.framework.utils.JsonUtil;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_zhongchao.content.TopicContent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopicLikeHelper {
    /**
     * Sent as the action parameter: 0 to unlike, 1 to like.
     */
    public static final int ACTION_UNLIKE = 0;
    public static final int ACTION_LIKE = 1;

    /**
     * 发送喜欢请求
     * @param cid
     * @return 服务器返回的数据
     */
    public static String requestLikeAction(int action, String cid) {
        // Same request as postLikeAction with recommtopicsize 0.
        return postLikeAction(action, cid, 0);
    }

    public static String postLikeAction(int action, String cid, int recommTopicSize) {
        Map<String, String> params = new HashMap<String, String>();
        // The device MAC address identifies the sender as sid.
        params.put("sid", DeviceUtil.getMacAddress());
        params.put("cid", cid);
        params.put("action", String.valueOf(action));
        params.put("recommtopicsize", String.valueOf(recommTopicSize));

        HttpRequester request = new HttpRequester();
        request.setParams(params);
        ApiParamBuilder apiParamBuilder = new ApiParamBuilder();

        StringBuilder uri = new StringBuilder("http://api.example/v3/user/like.json");
        return ServiceManager.getNetworkService().post(
                ApiUrls.buildUrl(apiParamBuilder.getParams(), uri.toString()), request);
    }

    public static void likeTopic(Topic topic, boolean showTips, String logLabel) {
        likeTopic(topic, showTips, true, logLabel);
    }

    public static void likeTopic(Topic topic, boolean showTips, String logLabel, String referer) {
        // The referer is passed on as referCid, with no TopicSelectListener.
        likeTopic(topic, showTips, true, null, logLabel, referer);
    }

    public static void likeTopic(Topic topic, boolean showTips, boolean canNotify,
                                 String logLabel) {
        likeTopic(topic, showTips, canNotify, null, logLabel);
    }

    public static void likeTopic(Topic topic,
                                 boolean showTips,
                                 boolean canNotify,
                                 TopicSelectListener topicSelectListener,
                                 String logLabel) {
        TopicLikeHelper.likeTopic(topic, showTips, canNotify, topicSelectListener, logLabel, null);
    }

    public static void likeTopic(Topic topic,
                                 boolean showTips,
                                 boolean canNotify,
                                 TopicSelectListener topicSelectListener,
                                 String logLabel, String referCid) {
        LikeTopicTask likeTopicTask = new LikeTopicTask(topic,
                canNotify, topicSelectListener, showTips, logLabel, referCid);
        likeTopicTask.execute();
    }

    public static void loadTopics(List<Topic> topics, BaseAdapter adapter, String logLabel) {
        // A null or empty list starts no task.
        if (!CommonUtil.isEmpty(topics)) {
            new LikeTopicsTask(topics, logLabel, adapter).execute();
        }
    }


    public static void unlikeTopic(Topic topic, boolean showTips, String logLabel) {
        unlikeTopic(topic, showTips, true, null, logLabel);
    }

    public static void unlikeTopic(Topic topic, boolean showTips, String logLabel, String referCid) {
        unlikeTopic(topic, showTips, true, null, logLabel, referCid);
    }

    public static void unlikeTopic(Topic topic, boolean showTips,
                                   TopicSelectListener topicSelectListener, String logLabel) {
        unlikeTopic(topic, showTips, true, topicSelectListener, logLabel);
    }

    public static void unlikeTopic(Topic topic,
                                   boolean showTips,
                                   boolean canNotify,
                                   TopicSelectListener topicSelectListener,
                                   String logLabel) {
        unlikeTopic(topic, showTips, canNotify, topicSelectListener, logLabel, null);
    }

    public static void unlikeTopic(Topic topic,
                                   boolean showTips,
                                   boolean canNotify,
                                   TopicSelectListener topicSelectListener,
                                   String logLabel,
                                   String referCid) {
        UnlikeTopicTask unlikeTopicTask = new UnlikeTopicTask(topic,
                canNotify, showTips, logLabel, referCid, topicSelectListener);
        unlikeTopicTask.execute();
    }

    /**
     * 同步获取推荐主题
     */
    public static TopicContent fetchRecommTopics() {
        ApiParamBuilder apiParamBuilder = new ApiParamBuilder();
        StringBuilder uri = new StringBuilder("http://api.example/v3/topic/recommTopics.json");
        String response = ServiceManager.getNetworkService().getSync(ApiUrls.buildUrl(apiParamBuilder.getParams(), uri.toString()));

        // A missing or empty response gives null, and the JSON parse may also give null, so
        // callers must handle null.
        if (TextUtils.isEmpty(response)) {
            return null;
        }
        return JsonUtil.fromJson(response, TopicContent.class);
    }


    /**
     * 同步用户喜欢的主题
     * @return 如果同步成功
     */
    public static boolean syncLikes(boolean isNeedSyncTransPlaylist) {
        ApiParamBuilder apiParamBuilder = new ApiParamBuilder();
        StringBuilder uri = new StringBuilder("http://api.example/v3/user/synclike.json");
        String syncUrl = ApiUrls.buildUrl(apiParamBuilder.getParams(), uri.toString());
        Map<String, String> params = new HashMap<String, String>(1);
        // Built from local topics before sending, so the server receives the pending actions in
        // the same request that returns the synced list.
        String actionList = buildActionList();
        params.put("list", actionList);
        HttpRequester request = new HttpRequester();
        request.setParams(params);
        String content = ServiceManager.getNetworkService().post(syncUrl, request);

        if (TextUtils.isEmpty(content)) {
            return false;
        }

        TopicContent tc = JsonUtil.fromJson(content, TopicContent.class);
        // Returns false for an empty response, unparseable JSON or no topics; in those cases
        // nothing is saved locally.
        if (tc == null || CommonUtil.isEmpty(tc.topics)) {
            return false;
        }

        for (Topic topic : tc.topics) {
            // A server status of 0 is stored as 2; buildActionList sends 2 back as 0, so local
            // rows keep 2 while the server still sees 0.
            if (topic.status == 0) {
                topic.status = 2;
            }
            DaoManager.getDao(TopicDao.class).saveOrUpdate(topic);
        }

        // The whole raw response, not just tranPlaylists, is stored under sync_tran_pl, and only
        // when the flag is set and tranPlaylists is non-empty.
        if (isNeedSyncTransPlaylist && tc.tranPlaylists != null && !tc.tranPlaylists.isEmpty()) {
            PrefsUtil.saveStringPrefs("sync_tran_pl", content);
        }
        return true;
    }

    private static String buildActionList() {
        List<Topic> topicList = DaoManager.getDao(TopicDao.class).getActionTopics();
        // With no action topics the list parameter is sent as an empty string.
        if (CommonUtil.isEmpty(topicList)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // Each entry is cid:status:ver:seq followed by ';', e.g. cid a1, status 1, ver 3, seq 5
        // gives "a1:1:3:5;".
        for (Topic topic : topicList) {
            sb.append(topic.cid);
            sb.append(":");
            sb.append(topic.status == 2 ? 0 : topic.status);
            sb.append(":");
            sb.append(topic.ver);
            sb.append(":");
            sb.append(topic.seq).append(";");
        }
        return sb.toString();
    }


    static void addExcludeCids(List<Topic> topics) {
        if (CommonUtil.isEmpty(topics)) {
            return;
        }
        String excludeCids;
        for (Topic topic : topics) {
            // Read again on each pass so ids saved earlier in this loop are seen, which keeps one
            // list from adding the same cid twice.
            excludeCids = PrefsUtil.getExcludeCids();

            //扫描排除某话题
            if (!TextUtils.isEmpty(excludeCids) && StringUtil.containsId(excludeCids, topic.cid)) {
                continue;
            }
            // Semicolon-terminated like the playlist list: "" plus cid 7 gives "7;".
            excludeCids += topic.cid + ";";
            PrefsUtil.saveExcludeCids(excludeCids);
        }
    }
}
