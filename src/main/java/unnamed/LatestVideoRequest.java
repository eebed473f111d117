/*
 * GET request that fetches the single newest video and, if one arrives, asks
 * LatestVideoTipReceiver to show a tip for it using the stored receiver and context. generalUrl
 * always sends size 1. It adds hot=1 only when the local TopicDao has no liked topics.
 * onPostExecute ignores the status code. It acts only on a non-empty body that parses to a
 * VideosContent with a non-empty datas list.
 */
package unnamed;

import android.content.Context;

import com.belvilor.android.framework.net.GetRequest;
import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.TopicDao;
import com.belvilor.android.framework.store.model.ScanVideo;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.JsonUtil;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_zhongchao.components.LatestVideoTipReceiver;
import com.belvilor.android.vertical_zhongchao.content.VideosContent;

public class LatestVideoRequest extends GetRequest {
    final LatestVideoTipReceiver receiver;
    final Context context;

    public LatestVideoRequest(LatestVideoTipReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    protected String generalUrl() {
        ApiParamBuilder builder = new ApiParamBuilder();
        builder.addParam("size", 1);// 目前只需要取最新的1条视频

        // 没有喜欢的话题时取热门视频
        if (CommonUtil.isEmpty(DaoManager.getDao(TopicDao.class).getLikedTopics())) {
            builder.addParam("hot", 1);
        }
        return ApiUrls.buildUrl(builder.getParams(), "http://belvilor.com/v3/video/pv.json");
    }

    @Override
    protected void onPostExecute(int statusCode, String result) {
        if (!StringUtil.isNull(result)) {
            // A parse failure yields null and, like an empty datas list, shows no tip.
            VideosContent videosContent = JsonUtil.fromJson(result, VideosContent.class);
            if (videosContent != null && !CommonUtil.isEmpty(videosContent.datas)) {
                ScanVideo latestVideo = videosContent.datas.get(0);// 目前只对最新的1条视频提示
                LatestVideoTipReceiver.showLatestTip(receiver, latestVideo, context);
            }
        }
    }
}
