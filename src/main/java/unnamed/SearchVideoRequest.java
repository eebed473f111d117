/*
 * Runs a video search for the host activity's keyword against the same search endpoint, with
 * type=video, and loads the returned videos into the fragment's adapter. State is shared through
 * the fragment: the constructor sets its loadType, and the callbacks branch on it. The parsed
 * SearchContent replaces the fragment's copy, so a later paged request can continue from its
 * last_pos. Types 2 and 4 reset the list and status view, while type 3 appends.
 */
package unnamed;

import android.text.TextUtils;

import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.framework.net.GetRequest;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.JsonUtil;
import com.belvilor.android.framework.utils.NetworkUtil;
import com.belvilor.android.vertical_zhongchao.content.SearchContent;
import com.belvilor.android.vertical_zhongchao.ui.fragments.SearchVideoFragment;

public final class SearchVideoRequest extends GetRequest {
    final SearchVideoFragment fragment;

    public SearchVideoRequest(SearchVideoFragment searchvideofragment, int i) {
        super();
        fragment = searchvideofragment;
        // Overwrites the fragment's loadType at construction, so an older request still in flight
        // follows the new type in its callbacks.
        fragment.loadType = i;
    }

    protected String generalUrl() {
        ApiParamBuilder apiparambuilder = new ApiParamBuilder();
        apiparambuilder.addParam("size", 10);
        apiparambuilder.addParam("q", fragment.searchActivity.getKeyword());
        apiparambuilder.addParam("type", "video");
        if (fragment.loadType == 2) {
            apiparambuilder.addParam("start", 0);
        } else if (fragment.loadType == 4) {
            apiparambuilder.addParam("start", 0);
            if (!TextUtils.isEmpty(fragment.cid)) {
                apiparambuilder.addParam("cid", fragment.cid);
            }
        } else {
            // start is sent only on type 3 with content already loaded; otherwise the URL has no
            // start parameter. Example: type 3 after a page whose last_pos was 10 adds start=10.
            if (fragment.loadType == 3 && fragment.searchContent != null) {
                apiparambuilder.addParam("start", fragment.searchContent.last_pos);
            }
            if (!TextUtils.isEmpty(fragment.cid)) {
                apiparambuilder.addParam("cid", fragment.cid);
            }
        }
        return ApiUrls.buildUrl(apiparambuilder.getParams(), "http://video-api.example/v3/search/srch.json");
    }

    protected void onPreExecute() {
        // Logs the search with type:v and the search position, then empties the adapter and shows
        // the loading state before any data arrives.
        if (fragment.loadType == 2 || fragment.loadType == 4) {
            Analytics.getInstance().event("search", "kw:" + fragment.searchActivity.getKeyword(), "refer:" + fragment.getRefer(), "pos:" + fragment.searchPos, "type:v", "rseq:" + fragment.searchActivity.getReferSeq());
            fragment.listView.setHideFooter();
            fragment.adapter.clearItems();
            fragment.adapter.notifyDataSetChanged();
            fragment.statusView.setStatus(LoadState.STATUS_LOADING, fragment.getRefer());
        }
        if (fragment.loadType == 2) {
            fragment.topicHeader.collapse();
            fragment.pinnedTopicHeader.collapse();
        }
    }

    protected void onPostExecute(int i, String s) {
        // isLoading is cleared first, so it is reset on every reply, including the early return
        // below.
        fragment.isLoading = false;
        if (fragment.loadType == 2 || fragment.loadType == 4) {
            fragment.statusView.setStatus(LoadState.STATUS_COMPLETION, fragment.getRefer());
            fragment.listView.refreshComplete();
            if (fragment.adapter != null) {
                fragment.adapter.clearItems();
                fragment.adapter.notifyDataSetChanged();
            }
        } else
        if (fragment.loadType == 3) {
            fragment.listView.loadMoreComplete();
        }
        SearchContent parsed = JsonUtil.fromJson(s, SearchContent.class);
        // Returning before the assignment leaves the last good searchContent in place when a
        // further page cannot be parsed.
        if (parsed == null && fragment.loadType == 3) {
            fragment.listView.setHideFooter();
            return;
        }
        fragment.searchContent = parsed;
        if (fragment.searchContent != null && fragment.loadType == 2) {
            int j;
            if (fragment.searchContent.videos == null)
                j = 0;
            else
                j = fragment.searchContent.videos.size();
            Analytics.getInstance().event("sr", "k:" + fragment.searchActivity.getKeyword(), "r:" + j, "type:v", "rseq:" + fragment.searchActivity.getReferSeq());
        }
        // Topics are saved even when no videos come back, with false as the second argument,
        // whereas the home request passes true.
        if (fragment.searchContent != null && !CommonUtil.isEmpty(fragment.searchContent.topics))
            TopicSaver.saveTopics(fragment.searchContent.topics, false);
        if (fragment.searchContent != null && !CommonUtil.isEmpty(fragment.searchContent.videos)) {
            // Only type 2 shows the returned topics; other types leave the current topic display
            // as it is.
            if (fragment.loadType == 2)
                fragment.showTopics(fragment.searchContent.topics);
            fragment.adapter.setKeyword(fragment.searchActivity.getKeyword());
            fragment.adapter.addItems(fragment.searchContent.videos);
            fragment.adapter.notifyDataSetChanged();
            // This counts the whole adapter rather than this page alone. Below ten items the
            // footer keeps whatever state it already had.
            if (fragment.adapter.getCount() >= 10)
                fragment.listView.setShowFooter();
        } else {
            if (fragment.loadType == 2) {
                // The status view changes only on type 2; types 3 and 4 just hide the footer when
                // no videos return.
                if (i != 200)
                    fragment.statusView.setStatus(LoadState.STATUS_DATA_ERROR, fragment.getRefer());
                else
                    fragment.statusView.setStatus(NetworkUtil.isConnected(fragment.searchActivity) ? LoadState.STATUS_EMPTY : LoadState.STATUS_NET_ERROR, fragment.getRefer());
            }
            fragment.listView.setHideFooter();
        }
    }
}
