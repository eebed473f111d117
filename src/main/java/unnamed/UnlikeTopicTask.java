/*
 * Unfollows one topic in the background. It saves the topic with status 2 and a bumped version,
 * and sends an unlike to the server when asked. On the UI thread it broadcasts the change, removes
 * the cid from the exclude list, can show a toast, logs an analytics event and notifies the
 * listener. Unlike LikeTopicTask, it does not read the server response, and the listener gets no
 * data.
 */
package unnamed;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.TopicDao;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.NetworkUtil;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_zhongchao.WaquApplication;
import com.belvilor.android.vertical_zhongchao.ui.card.CardLikeTopicsView;

final class UnlikeTopicTask extends AsyncTask<Void, Void, Boolean> {

    final String refer;
    final String referCid;
    final boolean showToast;
    final boolean sendToServer;
    final Topic topic;
    final TopicSelectListener listener;

    UnlikeTopicTask(Topic topic, boolean sendToServer, boolean showToast, String refer, String cid, TopicSelectListener listener) {
        this.topic = topic;
        this.sendToServer = sendToServer;
        this.showToast = showToast;
        this.refer = refer;
        this.referCid = cid;
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return unlikeTopic(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onUnliked(result);
    }

    protected Boolean unlikeTopic(Void... params) {
        topic.liked = false;
        topic.status = 2;
        Topic unlikedTopic = DaoManager.getDao(TopicDao.class).getForEq(Topic.class, "cid", topic.cid);
        // Version is one above the stored row's, for example 3 becomes 4, and is 1 when the topic
        // is not stored.
        topic.ver = null == unlikedTopic ? 1 : (unlikedTopic.ver + 1);
        DaoManager.getDao(TopicDao.class).saveOrUpdate(topic);

        if (sendToServer) {
            // Action code 0 is the unlike request, where the like tasks send 1.
            TopicLikeHelper.requestLikeAction(0, topic.cid);
        }

        // Always true; onUnliked does not read the result.
        return true;
    }

    protected void onUnliked(Boolean result) {
        CardLikeTopicsView.sendTopicChange(2);
        String excludeCids = PrefsUtil.getExcludeCids();
        boolean empty = TextUtils.isEmpty(excludeCids);
        // The cid is removed only when it is already in the exclude list, which undoes what the
        // like tasks may have added.
        if (!empty && StringUtil.containsId(excludeCids, topic.cid)) {
            PrefsUtil.saveExcludeCids(StringUtil.removeId(excludeCids, topic.cid));
        }
        if (showToast) {
            CommonUtil.showToast(WaquApplication.getApp(), "取消关注成功", Toast.LENGTH_SHORT);
        }

        // Event name "ultc" pairs with the like tasks' "ltc".
        Analytics.getInstance().event("ultc", "tid:" + topic.cid, "refer:" + refer, "referCid:" + referCid);
        if (null != listener) {
            listener.onTopicUnliked();
        }
        if (NetworkUtil.isWifiAvailable()) {
        }
    }
}
