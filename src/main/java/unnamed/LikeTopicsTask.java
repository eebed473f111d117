/*
 * Likes a list of topics in the background. Each topic is saved locally with a bumped version and
 * seq, logged and cached, and then one server request carries every cid. On the UI thread it
 * broadcasts the change and invalidates the adapter. The list must hold Topic objects and must not
 * be empty.
 */
package unnamed;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.TopicDao;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.NetworkUtil;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.vertical_zhongchao.ui.card.CardLikeTopicsView;

import java.util.List;

/**
 * 关注多个topic
 *
 */
final class LikeTopicsTask extends AsyncTask<Void, Void, Boolean> {

    final List topics;
    final String refer;
    final BaseAdapter adapter;

    LikeTopicsTask(List topics, String refer, BaseAdapter adapter) {
        this.topics = topics;
        this.refer = refer;
        this.adapter = adapter;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return likeTopics(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onLikedTopics(result);
    }

    protected Boolean likeTopics(Void... params) {
        StringBuilder sb = new StringBuilder();
        // The list is raw, so any element that is not a Topic throws ClassCastException here.
        for (Topic like : (List<Topic>) topics) {
            // A comma goes before each cid, for example ",a,b", and deleteCharAt(0) below trims it
            // to "a,b".
            sb.append((",")).append(like.cid);
            like.liked = true;
            like.status = 1;
            Topic likedTopic = DaoManager.getDao(TopicDao.class).getForEq(Topic.class, "cid", like.cid);
            like.ver = null == likedTopic ? 1 : (likedTopic.ver + 1);
            // The liked list is read again for each topic, so each topic sees the rows saved
            // earlier in this loop.
            List<Topic> lts = DaoManager.getDao(TopicDao.class).getLikedTopics();
            like.seq = CommonUtil.isEmpty(lts) ? 0 : lts.get(0).seq - 1;
            DaoManager.getDao(TopicDao.class).saveOrUpdate(like);
            Analytics.getInstance().event("ltc", "tid:" + like.cid, "refer:" + refer);
            RecommCache.getInstance().saveTopicRecomm(like);
        }
        // With an empty list the builder is empty, and this call throws
        // StringIndexOutOfBoundsException.
        sb.deleteCharAt(0);
        TopicLikeHelper.requestLikeAction(1, sb.toString());
        if (!PrefsUtil.getBooleanPrefs("flag_switch_topic_down_load", true)) {
            TopicLikeHelper.addExcludeCids(topics);
        }

        // Always true, so the adapter branch in onLikedTopics always runs.
        return true;
    }

    protected void onLikedTopics(Boolean result) {
        CardLikeTopicsView.sendTopicChange(1);
        if (result) {
            if (adapter != null) {
                adapter.notifyDataSetInvalidated();
            }
            if (NetworkUtil.isWifiAvailable()) {
            }
        }
    }
}
