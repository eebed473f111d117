/*
 * Fetches the topic's videos ten at a time and loads them into the fragment's auto-playing list.
 * Type 2 reloads: it clears the adapter and calls the fragment's onRefreshed. After a filled reply
 * while tab 0 is showing, it also posts a delayed message to the fragment's handler. Type 3
 * continues from the last_pos of the VideosContent kept on the fragment.
 */
package unnamed;

import com.belvilor.android.framework.net.GetRequest;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.JsonUtil;
import com.belvilor.android.framework.utils.NetworkUtil;
import com.belvilor.android.vertical_zhongchao.content.VideosContent;
import com.belvilor.android.vertical_zhongchao.ui.fragments.TopicVideosFragment;

import java.util.List;

public final class TopicVideosRequest extends GetRequest {
    final TopicVideosFragment fragment;
    private int pageType;

    public TopicVideosRequest(TopicVideosFragment fragment, int i) {
        super();
        this.fragment = fragment;
        pageType = i;
    }

    public String generalUrl() {
        ApiParamBuilder apiparambuilder = new ApiParamBuilder();
        apiparambuilder.addParam("size", 10);
        // Example: type 3 after a page with last_pos 10, for a topic with cid c, sends size=10,
        // start=10 and cid=c.
        if (pageType == 3 && fragment.videosContent != null)
            apiparambuilder.addParam("start", fragment.videosContent.last_pos);
        if (fragment.topic != null)
            apiparambuilder.addParam("cid", fragment.topic.cid);
        return ApiUrls.buildUrl(apiparambuilder.getParams(), "http://video-api.example/v3/video/pv.json");
    }

    protected void onPreExecute() {
        if (pageType == 2 && fragment.adapter.getCount() == 0) {
            TopicVideosFragment.getStatusView(fragment).setStatus(LoadState.STATUS_LOADING, "ptopic_v");
        }
    }

    protected void onPostExecute(int i, String s) {
        if (pageType == 2) {
            TopicVideosFragment.getStatusView(fragment).setStatus(LoadState.STATUS_COMPLETION, "ptopic_v");
            // On type 2, auto play is started before the list is cleared and refilled.
            fragment.listView.startAutoPlay();
            fragment.listView.refreshComplete();
            if (fragment.adapter != null) {
                fragment.adapter.clearItems();
                fragment.adapter.notifyDataSetChanged();
            }
            fragment.onRefreshed();
        } else if (pageType == 3) {
            fragment.listView.loadMoreComplete();
        }
        VideosContent parsed = JsonUtil.fromJson(s, VideosContent.class);
        // An unparsed further page hides the footer and leaves the stored content in place,
        // keeping its last_pos for paging.
        if (parsed == null && pageType == 3) {
            fragment.listView.setHideFooter();
            return;
        }
        fragment.videosContent = parsed;
        if (fragment.videosContent != null && !CommonUtil.isEmpty(fragment.videosContent.topics)) {
            TopicSaver.saveTopics(fragment.videosContent.topics, false);
        }
        if (fragment.videosContent != null && !CommonUtil.isEmpty(fragment.videosContent.videos)) {
            if (pageType == 2) {
                // Drops any pending what-0 message before the new items are added; the message
                // posted below uses what 1, so it is not affected.
                TopicVideosFragment.getHandler(fragment).removeMessages(0);
            }
            List list = fragment.buildItems(fragment.videosContent.videos);
            if (fragment.topic != null)
                fragment.adapter.setTitle(fragment.topic.cid);
            fragment.adapter.addItems(list);
            fragment.adapter.notifyDataSetChanged();
            // The footer is shown for every non-empty reply, whatever its size.
            fragment.listView.setShowFooter();
            if (pageType == 2 && TopicVideosFragment.getHostActivity(fragment).getCurrentTab() == 0) {
                TopicVideosFragment.getHandler(fragment).sendEmptyMessageDelayed(1, 100L);
            }
        } else {
            // The HTTP code is not checked here: an empty or unparsed type 2 reply shows a data
            // error when connected and a network error otherwise.
            if (pageType == 2) {
                LoadState loadstate;
                if (NetworkUtil.isConnected(TopicVideosFragment.getHostActivity(fragment)))
                    loadstate = LoadState.STATUS_DATA_ERROR;
                else
                    loadstate = LoadState.STATUS_NET_ERROR;
                TopicVideosFragment.getStatusView(fragment).setStatus(loadstate, "ptopic_v");
            }
            fragment.listView.setHideFooter();
        }
    }
}
