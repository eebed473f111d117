/*
 * Fetches playlists for the fragment's topic, ten per page, and fills the fragment's list. The
 * request keeps its own page type: type 2 reloads from the first page and clears the adapter,
 * while type 3 continues from the last_pos of the content stored on the fragment. After a filled
 * type 2 load while the host is on tab 1, a delayed message goes to the fragment's handler.
 */
package unnamed;

import com.belvilor.android.framework.net.GetRequest;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.JsonUtil;
import com.belvilor.android.framework.utils.NetworkUtil;
import com.belvilor.android.vertical_zhongchao.content.PlaylistsContent;
import com.belvilor.android.vertical_zhongchao.ui.fragments.TopicPlaylistFragment;

import java.util.List;

public class TopicPlaylistRequest extends GetRequest {
    final TopicPlaylistFragment fragment;
    private int pageType;

    private TopicPlaylistRequest(TopicPlaylistFragment topicplaylistfragment, int i) {
        super();
        fragment = topicplaylistfragment;
        pageType = i;
    }

    public TopicPlaylistRequest(TopicPlaylistFragment topicplaylistfragment, int i, RequestMarker requestmarker) {
        this(topicplaylistfragment, i);
    }

    protected void onPreExecute() {
        // A refresh over playlists already listed shows no loading state, so the existing rows
        // stay on screen.
        if (pageType == 2 && fragment.adapter.getCount() == 0) {
            TopicPlaylistFragment.showStatus(fragment, LoadState.STATUS_LOADING, "ptopic_pl");
        }
    }

    protected String generalUrl() {
        ApiParamBuilder apiparambuilder = new ApiParamBuilder();
        // Without a topic the topics parameter is left out entirely.
        if (fragment.topic != null) {
            apiparambuilder.addParam("topics", fragment.topic.cid);
        }
        apiparambuilder.addParam("size", 10);
        // Example: a type 3 request after a page with last_pos 10 sends size=10 and start=10; type
        // 2 sends no start.
        if (pageType == 3 && TopicPlaylistFragment.getPlaylistsContent(fragment) != null) {
            apiparambuilder.addParam("start", TopicPlaylistFragment.getPlaylistsContent(fragment).last_pos);
        }
        return ApiUrls.buildUrl(apiparambuilder.getParams(), "http://video-api.example/v3/playlist/bytopics.json");
    }

    protected void onPostExecute(int i, String s) {
        if (pageType == 2) {
            TopicPlaylistFragment.showStatus(fragment, LoadState.STATUS_COMPLETION, "ptopic_pl");
            fragment.listView.refreshComplete();
            if (fragment.adapter != null) {
                fragment.adapter.clearItems();
                fragment.adapter.notifyDataSetChanged();
            }
        } else if (pageType == 3) {
            fragment.listView.loadMoreComplete();
        }
        PlaylistsContent parsed = JsonUtil.fromJson(s, PlaylistsContent.class);
        // Returning before the store on an unparsed page keeps the earlier content and its
        // last_pos for the next attempt.
        if (parsed == null && pageType == 3) {
            fragment.listView.setHideFooter();
            return;
        }
        TopicPlaylistFragment.setPlaylistsContent(fragment, parsed);
        if (TopicPlaylistFragment.getPlaylistsContent(fragment) != null && !CommonUtil.isEmpty(TopicPlaylistFragment.getPlaylistsContent(fragment).topics)) {
            TopicSaver.saveTopics(TopicPlaylistFragment.getPlaylistsContent(fragment).topics, false);
        }

        if (TopicPlaylistFragment.getPlaylistsContent(fragment) != null && !CommonUtil.isEmpty(TopicPlaylistFragment.getPlaylistsContent(fragment).playlists)) {
            // The fragment's buildItems turns the raw playlists into adapter rows before they are
            // added.
            List list = fragment.buildItems(TopicPlaylistFragment.getPlaylistsContent(fragment).playlists);
            if (fragment.topic != null) {
                fragment.adapter.setTitle(fragment.topic.cid);
            }
            fragment.adapter.addItems(list);
            fragment.adapter.notifyDataSetChanged();
			
			android.os.Handler handler;
            // A count of ten or more, one full page, shows the footer; a smaller list hides it.
            if (fragment.adapter.getCount() >= 10) {
                fragment.listView.setShowFooter();
            } else {
                fragment.listView.setHideFooter();
            }

            // The message with what 1 is posted 100 ms later, and only while tab 1 is current,
            // after notifyDataSetChanged has already been called.
            if (pageType == 2 && TopicPlaylistFragment.getHostActivity(fragment).getCurrentTab() == 1 ) {
                handler = fragment.handler;
                handler.sendEmptyMessageDelayed(1, 100L);
            }
        } else {
            if (pageType == 2) {
				LoadState loadstate;
                // Unlike the search requests, a 200 reply without playlists shows the empty state
                // here; other codes show a data or network error depending on connectivity.
                if (i == 200) {
                    TopicPlaylistFragment.getStatusView(fragment).setStatus(LoadState.STATUS_EMPTY, "ptopic_pl");
                } else {
                    if (NetworkUtil.isConnected(TopicPlaylistFragment.getHostActivity(fragment)))
                        loadstate = LoadState.STATUS_DATA_ERROR;
                    else
                        loadstate = LoadState.STATUS_NET_ERROR;
                    TopicPlaylistFragment.getStatusView(fragment).setStatus(loadstate, "ptopic_pl");
                }
            }
            fragment.listView.setHideFooter();
        }
    }
}
