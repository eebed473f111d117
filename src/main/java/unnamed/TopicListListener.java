/*
 * Stores the topic list fetched for the main screen. On a 200 reply with topics it replaces the
 * static topic list, marks each non-null topic with status 1 and saves it through the topic DAO.
 * Only when at least three topics arrived is an extra topic of type "-1" put at the front of the
 * list.
 */
package unnamed;

import com.belvilor.android.framework.lib.RequestListener;
import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.TopicDao;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.JsonUtil;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_zhongchao.content.TopicContent;
import com.belvilor.android.vertical_zhongchao.ui.MainActivity;

public class TopicListListener extends RequestListener {

    final MainActivity activity;

    public TopicListListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    @Override
    public void onComplete(int i, String s)
    {
        if (i == 200 && !StringUtil.isNull(s))
        {
            TopicContent content = JsonUtil.fromJson(s, TopicContent.class);
            if (content != null && !CommonUtil.isEmpty(content.topics))
            {
                MainActivity.topics = content.topics;
                for (Topic topic : MainActivity.topics)
                {
                    if (topic != null)
                    {
                        topic.status = 1;
                        DaoManager.getDao(TopicDao.class).saveOrUpdate(topic);
                    }
                }
                // The inserted topic is not saved to the DAO; e.g. 3 fetched topics become 4 in
                // the list but 3 in storage.
                if (MainActivity.topics.size() >= 3)
                {
                    MainActivity.topics.add(0, TopicContent.getTopicByType("-1"));
                    return;
                }
            }
        }
    }
}
