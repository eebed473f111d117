package unnamed;

import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.TopicDao;
import com.belvilor.android.framework.store.model.Topic;

import java.util.List;

/**
 * 保存接口返回的话题，保留本地的关注状态
 */
public class TopicSaver {

    public static void saveTopics(List<Topic> topics, boolean batch) {
        DaoManager.getDao(TopicDao.class).save(topics, batch);
    }
}
