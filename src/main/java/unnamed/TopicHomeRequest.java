/*
 * Loads the topic's home cards five at a time and manages the fragment's list, footer and status
 * view around the request. The page type is held by this request: type 2 refreshes and clears the
 * listed cards, while type 3 fetches the next page from the stored last_pos. The parsed
 * CardContent replaces the fragment's copy, its topics are saved, and its cards are added to the
 * adapter.
 */
package unnamed;

import com.belvilor.android.framework.net.GetRequest;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.JsonUtil;
import com.belvilor.android.framework.utils.NetworkUtil;
import com.belvilor.android.vertical_zhongchao.content.CardContent;
import com.belvilor.android.vertical_zhongchao.ui.fragments.TopicHomeFragment;

public class TopicHomeRequest extends GetRequest {
    final TopicHomeFragment fragment;
    private int pageType;

    private TopicHomeRequest(TopicHomeFragment topichomefragment, int i) {
        super();
        fragment = topichomefragment;
        pageType = i;
    }

    public TopicHomeRequest(TopicHomeFragment topichomefragment, int i, RequestMarker marker) {
        this(topichomefragment, i);
    }

    protected void onPreExecute() {
        // The loading status is shown only when nothing is listed yet, so a refresh over existing
        // cards keeps them visible.
        if (pageType == 2 && TopicHomeFragment.getAdapter(fragment).getCount() == 0)
            TopicHomeFragment.showStatus(fragment, LoadState.STATUS_LOADING, "ptopic_h");
    }

    protected String generalUrl() {
        ApiParamBuilder apiparambuilder = new ApiParamBuilder();
        apiparambuilder.addParam("ver", 2);
        apiparambuilder.addParam("size", 5);
        String s;
        // Without a topic an empty cid is still sent, so the parameter is always present.
        if (fragment.topic == null)
            s = "";
        else
            s = fragment.topic.cid;
        apiparambuilder.addParam("cid", s);
        if (pageType == 3 && fragment.cardContent != null)
            apiparambuilder.addParam("start", fragment.cardContent.last_pos);
        return ApiUrls.buildUrl(apiparambuilder.getParams(), "http://video-api.example/v3/video/new/home.json");
    }

    protected void onPostExecute(int i, String s) {
        boolean flag = false;
        if (pageType == 2) {
            TopicHomeFragment.showStatus(fragment, LoadState.STATUS_COMPLETION, "ptopic_h");
            TopicHomeFragment.getListView(fragment).refreshComplete();
            // flag records that this refresh removed cards that were already listed; it later
            // blocks the tab switch below.
            if (TopicHomeFragment.getAdapter(fragment) != null && TopicHomeFragment.getAdapter(fragment).getCount() > 0) {
                TopicHomeFragment.getAdapter(fragment).clearItems();
                TopicHomeFragment.getAdapter(fragment).notifyDataSetChanged();
                flag = true;
            }
        } else
        if (pageType == 3)
            TopicHomeFragment.getListView(fragment).loadMoreComplete();
        CardContent parsed = JsonUtil.fromJson(s, CardContent.class);
        if (parsed == null && pageType == 3) {
            TopicHomeFragment.getListView(fragment).setHideFooter();
            return;
        }
        fragment.cardContent = parsed;
        if (fragment.cardContent != null) {
            // A last_pos of "2-0" hides the footer, and any other value shows it. Under "2-0", a
            // type 2 reply with no cards shows a data error and adds nothing.
            if ("2-0".equals(fragment.cardContent.last_pos)) {
                TopicHomeFragment.getListView(fragment).setHideFooter();
                if (CommonUtil.isEmpty(fragment.cardContent.cards) && pageType == 2) {
                    TopicHomeFragment.getStatusView(fragment).setStatus(LoadState.STATUS_DATA_ERROR, "ptopic_h");
                    return;
                }
            } else {
                TopicHomeFragment.getListView(fragment).setShowFooter();
            }
            if (!CommonUtil.isEmpty(fragment.cardContent.topics))
                TopicSaver.saveTopics(fragment.cardContent.topics, true);
            // A reply whose only card has ct "rvc" selects the host's first tab, but only when
            // this reply did not clear earlier cards.
            if (!flag && fragment.cardContent.cards.size() == 1 && fragment.cardContent.cards.get(0).ct.equals("rvc"))
                TopicHomeFragment.getHostActivity(fragment).selectTab(0, true);
            if (fragment.topic != null)
                TopicHomeFragment.getAdapter(fragment).setTitle(fragment.topic.cid);
            TopicHomeFragment.getAdapter(fragment).addItems(fragment.cardContent.cards);
            TopicHomeFragment.getAdapter(fragment).notifyDataSetChanged();
        } else {
            TopicHomeFragment.getListView(fragment).setHideFooter();
            // An unparsed reply hides the footer; on type 2 the status shows a data error when the
            // network is connected and a network error otherwise.
            if (pageType == 2)
                TopicHomeFragment.getStatusView(fragment).setStatus(NetworkUtil.isConnected(TopicHomeFragment.getHostActivity(fragment)) ? LoadState.STATUS_DATA_ERROR : LoadState.STATUS_NET_ERROR, "ptopic_h");
        }
    }
}
