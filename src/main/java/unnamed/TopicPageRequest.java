/*
 * GET request for a topic's page in the new-user topic activity. Before running it sets the load
 * view to loading; the URL takes the topic id from the activity, or an empty string when isNull
 * flags it, plus the shared API parameters. Afterwards parsed data fills the adapter with the
 * first entry's categories and marks completion, while empty or unparsable data shows a data error
 * if the network is connected and a network error otherwise.
 */
package unnamed;

import com.belvilor.android.framework.net.GetRequest;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.JsonUtil;
import com.belvilor.android.framework.utils.NetworkUtil;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_zhongchao.content.UserTypeContent;
import com.belvilor.android.vertical_zhongchao.ui.NewUserTopicActivity;

public class TopicPageRequest extends GetRequest {

    final NewUserTopicActivity activity;

    private TopicPageRequest(NewUserTopicActivity newusertopicactivity)
    {
        activity = newusertopicactivity;
    }

    /**
     * The marker argument is not stored.
     */
    public TopicPageRequest(NewUserTopicActivity newusertopicactivity, AccessMarker marker)
    {
        this(newusertopicactivity);
    }

    @Override
    protected String generalUrl()
    {
        return ApiUrls.buildUrl((new ApiParamBuilder()).getParams(),
                String.format("http://api.example/v3/topic/%s/page.json",
                StringUtil.isNull(NewUserTopicActivity.getTopicId(activity)) ? "" : NewUserTopicActivity.getTopicId(activity)));
    }

    @Override
    protected void onPostExecute(int i, String s)
    {
        UserTypeContent content = JsonUtil.fromJson(s, UserTypeContent.class);
        // Any non-empty data array passes, but only its first element's categories are shown.
        if (content != null && !CommonUtil.isEmpty(content.data))
        {
            NewUserTopicActivity.getLoadStatusView(activity).setStatus(LoadState.STATUS_COMPLETION, activity.getRefer());
            NewUserTopicActivity.getAdapter(activity).setItems(content.data[0].categories);
            NewUserTopicActivity.getAdapter(activity).notifyDataSetChanged();
            return;
        } else
        {
            NewUserTopicActivity.getLoadStatusView(activity).setStatus(NetworkUtil.isConnected(activity.currentActivity) ? LoadState.STATUS_DATA_ERROR : LoadState.STATUS_NET_ERROR, activity.getRefer());
            return;
        }
    }

    @Override
    protected void onPreExecute()
    {
        NewUserTopicActivity.getLoadStatusView(activity).setStatus(LoadState.STATUS_LOADING, activity.getRefer());
    }

}
