/*
 * Loads playlists related to the fragment's current playlist into a RelatePlaylistFragment,
 * working through that fragment's static accessors. Type 2 clears the adapter and reports a
 * non-empty first page through onFirstPageLoaded. Any other type is handled as a load-more from
 * the stored content's last_pos. Statuses carry refer pplays_re_pl, and the parsed content
 * replaces the fragment's content except after a null type-3 parse.
 */
package unnamed;

import android.view.View;

import com.belvilor.android.framework.net.GetRequest;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.JsonUtil;
import com.belvilor.android.framework.utils.NetworkUtil;
import com.belvilor.android.vertical_zhongchao.content.PlaylistsContent;
import com.belvilor.android.vertical_zhongchao.ui.fragments.RelatePlaylistFragment;

public class RelatePlaylistRequest extends GetRequest
{
    final RelatePlaylistFragment fragment;
    private int requestType;


    /**
     * Private; callers use the tagged constructor, whose tag argument is not read.
     */
    private RelatePlaylistRequest(RelatePlaylistFragment relateplaylistfragment, int i)
    {
        super();
        fragment = relateplaylistfragment;
        requestType = i;
    }

    public RelatePlaylistRequest(RelatePlaylistFragment relateplaylistfragment, int i, RelatePlaylistConstructorTag relateplaylistconstructortag)
    {
        this(relateplaylistfragment, i);
    }

    protected String generalUrl()
    {
        ApiParamBuilder apiparambuilder = new ApiParamBuilder();
        String s;
        // With no playlist the pid parameter is sent as an empty string.
        if(RelatePlaylistFragment.getPlayList(fragment) == null)
            s = "";
        else
            s = RelatePlaylistFragment.getPlayList(fragment).playlist;
        apiparambuilder.addParam("pid", s);
        apiparambuilder.addParam("size", 10);
        // start is sent only on type 3, and only once content exists.
        if(RelatePlaylistFragment.getContent(fragment) != null && requestType == 3)
            apiparambuilder.addParam("start", RelatePlaylistFragment.getContent(fragment).last_pos);
        return ApiUrls.buildUrl(apiparambuilder.getParams(), "http://api.example/v3/playlist/related.json");
    }

    protected void onPostExecute(int i, String s)
    {
        // Only type 2 counts as a refresh; every other value ends a load-more.
        if(requestType == 2)
        {
            RelatePlaylistFragment.getListView(fragment).refreshComplete();
            RelatePlaylistFragment.setLoadStatus(fragment, LoadState.STATUS_COMPLETION, "pplays_re_pl");
        } else
        {
            RelatePlaylistFragment.getListView(fragment).loadMoreComplete();
        }
        PlaylistsContent parsed = JsonUtil.fromJson(s, PlaylistsContent.class);
        // A null parse on a type-3 load keeps the old content and just hides the footer.
        if(parsed == null && requestType == 3)
        {
            RelatePlaylistFragment.getListView(fragment).setHideFooter();
            return;
        }
        RelatePlaylistFragment.setContent(fragment, parsed);
        if(RelatePlaylistFragment.getContent(fragment) != null && !CommonUtil.isEmpty(RelatePlaylistFragment.getContent(fragment).topics))
            TopicSaver.saveTopics(RelatePlaylistFragment.getContent(fragment).topics, false);
        // Old items are dropped even when the refresh brings nothing, which lets the empty and
        // error states below appear.
        if(requestType == 2)
            RelatePlaylistFragment.getAdapter(fragment).clearItems();
        if(RelatePlaylistFragment.getContent(fragment) != null && !CommonUtil.isEmpty(RelatePlaylistFragment.getContent(fragment).playlists))
        {
            if(requestType == 2)
                fragment.onFirstPageLoaded();
            RelatePlaylistFragment.getListView(fragment).setVisibility(View.VISIBLE);
            // Items are referred to the wid of the host's current video.
            RelatePlaylistFragment.getAdapter(fragment).setRefer(RelatePlaylistFragment.getHost(fragment).getCurrentVideo().wid);
            RelatePlaylistFragment.getAdapter(fragment).addItems(RelatePlaylistFragment.getContent(fragment).playlists);
            RelatePlaylistFragment.getAdapter(fragment).notifyDataSetChanged();
            // A short first page, for example 6 of 10, hides the footer. Load-more pages always
            // show it until an empty page hides it.
            if(requestType == 2 && RelatePlaylistFragment.getContent(fragment).playlists.size() < 10)
                RelatePlaylistFragment.getListView(fragment).setHideFooter();
            else
                RelatePlaylistFragment.getListView(fragment).setShowFooter();
        } else
        {
            // Statuses change only for a refresh that left the adapter empty: HTTP 200 means an
            // empty result, and other codes mean a data or network error by connectivity.
            if(requestType == 2 && RelatePlaylistFragment.getAdapter(fragment) != null && RelatePlaylistFragment.getAdapter(fragment).getCount() == 0)
                if(i == 200)
                    RelatePlaylistFragment.getStatusView(fragment).setStatus(LoadState.STATUS_EMPTY, "pplays_re_pl");
                else
                    RelatePlaylistFragment.getStatusView(fragment).setStatus(NetworkUtil.isConnected(RelatePlaylistFragment.getHost(fragment)) ? LoadState.STATUS_DATA_ERROR : LoadState.STATUS_NET_ERROR, "pplays_re_pl");
            RelatePlaylistFragment.getListView(fragment).setHideFooter();
        }
    }

    protected void onPreExecute()
    {
        // Only the loading status is set here; this request keeps no loading flag on the fragment.
        if(requestType == 2 && RelatePlaylistFragment.getAdapter(fragment) != null && RelatePlaylistFragment.getAdapter(fragment).getCount() == 0)
            RelatePlaylistFragment.setLoadStatus(fragment, LoadState.STATUS_LOADING, "pplays_re_pl");
    }
}
