/*
 * Marks one topic as liked in the background. It saves the topic locally with a bumped version and
 * a new sort position, can post the like to the server, and can add the topic to the exclude list.
 * Back on the UI thread it broadcasts the change, caches recommendations, can show a toast, logs
 * an analytics event and hands any server-recommended topics to the listener. doInBackground
 * returns the server response, or null when nothing was sent, and onPostExecute parses it.
 */
package unnamed;

import android.os.AsyncTask;
import android.widget.Toast;

import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.TopicDao;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.JsonUtil;
import com.belvilor.android.framework.utils.NetworkUtil;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.vertical_zhongchao.WaquApplication;
import com.belvilor.android.vertical_zhongchao.content.TopicLikeContent;
import com.belvilor.android.vertical_zhongchao.ui.card.CardLikeTopicsView;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注频道
 */
final class LikeTopicTask extends AsyncTask<Void, Void, String> {

    final Topic topic;
    /**
     * 是否通知服务器
     */
    final boolean sendToServer;
    final TopicSelectListener listener;
    /**
     * 关注成功时提示
     */
    final boolean showToast;
    final String referCid;
    final String refer;

    /**
     * @param sendToServer 是否通知服务器
     */
    LikeTopicTask(Topic topic, boolean sendToServer, TopicSelectListener listener,
                  boolean showToast, String refer, String cid) {
        this.topic = topic;
        this.sendToServer = sendToServer;
        this.listener = listener;
        this.showToast = showToast;
        this.refer = refer;
        this.referCid = cid;
    }

    @Override
    protected String doInBackground(Void... params) {
        return likeTopic(params);
    }

    @Override
    protected void onPostExecute(String result) {
        onLiked(result);
    }

    protected String likeTopic(Void... params) {
        topic.liked = true;
        topic.status = 1;
        Topic likedTopic = DaoManager.getDao(TopicDao.class).getForEq(Topic.class, "cid", topic.cid);
        // Version is one above the stored row's, for example 3 becomes 4, and is 1 when the topic
        // is not stored yet.
        topic.ver = null == likedTopic ? 1 : (likedTopic.ver + 1);
        List<Topic> lts = DaoManager.getDao(TopicDao.class).getLikedTopics();
        // Seq is one below that of the first liked topic returned, for example 0 becomes -1; it is
        // 0 when no topics are liked.
        topic.seq = CommonUtil.isEmpty(lts) ? 0 : lts.get(0).seq - 1;
        DaoManager.getDao(TopicDao.class).saveOrUpdate(topic);

        String result = null;
        if (sendToServer) {
            // The last argument is 5 when a listener was given and 0 otherwise.
            result = (TopicLikeHelper.postLikeAction(1,
                    topic.cid, listener == null ? 0 : 5));
        }

        // The cid is added to the exclude list only when this preference is false; it defaults to
        // true.
        if (!PrefsUtil.getBooleanPrefs("flag_switch_topic_down_load", true) && topic != null) {
            List<Topic> topics = new ArrayList<Topic>(1);
            topics.add(topic);
            TopicLikeHelper.addExcludeCids(topics);
        }
        return result;
    }

    protected void onLiked(String result) {
        CardLikeTopicsView.sendTopicChange(1);
        RecommCache.getInstance().saveTopicRecomm(topic);
        if (showToast) {
            CommonUtil.showToast(WaquApplication.getApp(), "关注成功,将推荐更多相关视频", Toast.LENGTH_SHORT);
        }
        Analytics.getInstance().event("ltc", "tid:" + topic.cid, "refer:" + refer, "referCid:" + referCid);
        if (null != listener) {
            // The result is null when sendToServer was false; if parsing yields nothing, the
            // listener receives null recommendations.
            TopicLikeContent content = JsonUtil.fromJson(result, TopicLikeContent.class);
            listener.onTopicSelected(topic, (content == null ? null : content.recomm_topics));
        }
        if (NetworkUtil.isWifiAvailable()) {
        }
    }
}
