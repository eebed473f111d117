/*
 * Parses a response whose "matrix" object maps topic cids to JSON objects. For each cid that
 * matches a locally stored topic with a non-empty object, it stores that object's text in the
 * topic's cf field and updates the row. Any parse failure is logged and stops the remaining keys.
 */
package unnamed;

import com.belvilor.android.framework.lib.RequestListener;
import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.TopicDao;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.utils.LogUtil;
import com.belvilor.android.vertical_zhongchao.components.VideoDownloadReceiver;

import java.util.Iterator;

import org.json.JSONObject;

public class MatrixResponseListener extends RequestListener {
    final VideoDownloadReceiver receiver;

    public MatrixResponseListener(VideoDownloadReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onComplete(int statusCode, String response) {
        try {
            JSONObject json = new JSONObject(response);
            // If "matrix" is missing or the body is not JSON, a JSONException goes to the catch;
            // topics already updated keep their changes.
            JSONObject matrix = json.getJSONObject("matrix");
            Iterator<String> keys = matrix.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Keys with no local topic are skipped.
                Topic topic = DaoManager.getDao(TopicDao.class).getForEq(Topic.class, "cid", key);
                if (topic != null) {
                    // A value that is not an object throws, which skips every key after it.
                    JSONObject js = matrix.getJSONObject(key);
                    if (js != null) {
                        if (js.keys() != null) {
                            // An empty object such as {} leaves the topic's cf unchanged.
                            if (js.keys().hasNext()) {
                                topic.cf = js.toString();
                                DaoManager.getDao(TopicDao.class).update(topic);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }
}
