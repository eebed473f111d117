/*
 * Loads the hot topic list for TopicSearchActivity with a GET request. onPreExecute shows the
 * loading state only when the result adapter is empty. onPostExecute ends the refresh, clears old
 * results, parses the JSON reply into TopicContent and either adds its topics or shows an error
 * state. The error depends on connectivity: data error when connected, network error otherwise.
 */
package unnamed;

import com.belvilor.android.framework.net.GetRequest;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.JsonUtil;
import com.belvilor.android.framework.utils.NetworkUtil;
import com.belvilor.android.vertical_zhongchao.content.TopicContent;
import com.belvilor.android.vertical_zhongchao.ui.TopicSearchActivity;

public class HotTopicsRequest extends GetRequest
{

    @Override
    protected String generalUrl()
    {
        ApiParamBuilder apiparambuilder = new ApiParamBuilder();
        apiparambuilder.addParam("parent", "");
        apiparambuilder.addParam("withHot", "true");
        // The parameters are the same for every call; ApiUrls.buildUrl combines them with the
        // endpoint into the request URL.
        return ApiUrls.buildUrl(apiparambuilder.getParams(), "http://videoapp.example/v3/topic/hotTopics.json");
    }

    @Override
    protected void onPostExecute(int i, String s)
    {
        // Completion is set first so the loading state from onPreExecute is replaced whatever the
        // reply holds.
        TopicSearchActivity.getStatusView(activity).setStatus(LoadState.STATUS_COMPLETION, activity.getRefer());
        TopicSearchActivity.getResultList(activity).refreshComplete();
        if (TopicSearchActivity.getResultAdapter(activity) != null)
        {
            TopicSearchActivity.getResultAdapter(activity).clearItems();
            TopicSearchActivity.getResultAdapter(activity).notifyDataSetChanged();
        }
        // A null content or an empty topics list both take the error branch below.
        TopicContent content = JsonUtil.fromJson(s, TopicContent.class);
        if (content != null && !CommonUtil.isEmpty(content.topics))
            TopicSearchActivity.getResultAdapter(activity).addItems(content.topics);
        else
            TopicSearchActivity.getStatusView(activity).setStatus(NetworkUtil.isConnected(activity.currentActivity) ? LoadState.STATUS_DATA_ERROR : LoadState.STATUS_NET_ERROR, activity.getRefer());
        TopicSearchActivity.getResultAdapter(activity).notifyDataSetChanged();
    }

    @Override
    protected void onPreExecute()
    {
        // A list that already shows items keeps them on screen instead of switching to the loading
        // state on refresh.
        if (TopicSearchActivity.getResultAdapter(activity) != null && TopicSearchActivity.getResultAdapter(activity).getCount() == 0)
            TopicSearchActivity.getStatusView(activity).setStatus(LoadState.STATUS_LOADING, activity.getRefer());
    }

    final TopicSearchActivity activity;

    private HotTopicsRequest(TopicSearchActivity topicsearchactivity)
    {
        super();
        activity = topicsearchactivity;
    }

    /**
     * The second argument is not used; this constructor only delegates to the private one.
     */
    public HotTopicsRequest(TopicSearchActivity topicsearchactivity, TopicSearchEditorListener topicsearcheditorlistener)
    {
        this(topicsearchactivity);
    }
}
