/*
 * A GET request that loads recommended playlists into a PlayListFragment. Type 2 replaces the
 * list, and type 3 appends the page after content.last_pos. onPreExecute raises the fragment's
 * loading flag. onPostExecute lowers it, parses the JSON, saves topics and playlist ids, then
 * fills a new or existing card adapter or shows an empty or error status.
 */
package unnamed;

import com.belvilor.android.framework.net.GetRequest;
import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.JsonUtil;
import com.belvilor.android.framework.utils.NetworkUtil;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.vertical_zhongchao.content.PlaylistsContent;
import com.belvilor.android.vertical_zhongchao.ui.MainActivity;
import com.belvilor.android.vertical_zhongchao.ui.fragments.PlayListFragment;

import java.util.Iterator;
import java.util.List;

public final class PlayListRecommendRequest extends GetRequest {
	final PlayListFragment fragment;
	private int requestType;

	public PlayListRecommendRequest(PlayListFragment fragment, int i) {
		super();
		// Replaced by the argument two lines below, so the caller's type always applies.
		requestType = 3;
		this.fragment = fragment;
		requestType = i;
	}

	public String generalUrl() {
		ApiParamBuilder p = new ApiParamBuilder();
		p.addParam("size", 10);
		if (requestType == 3 && fragment.content != null)
			p.addParam("start", fragment.content.last_pos);
		// A cid of -1 sends no cid parameter.
		if (!"-1".equals(fragment.cid))
			p.addParam("cid", fragment.cid);
		return ApiUrls.buildUrl(p.getParams(), "http://api.example/v3/playlist/recomm.json");
	}

	protected void onPreExecute() {
		// The loading status appears only when a refresh starts on an empty list, and the adapter
		// must already exist because it is read without a null check.
		if (requestType == 2 && fragment.adapter.getCount() == 0)
			PlayListFragment.getStatusView(fragment).setStatus(LoadState.STATUS_LOADING,
					fragment.getPageRefer());
		fragment.loading = true;
	}

	protected void onPostExecute(int status, String response) {
		fragment.loading = false;
		if (requestType == 2) {
			PlayListFragment.getStatusView(fragment).setStatus(LoadState.STATUS_COMPLETION,
					fragment.getPageRefer());
			fragment.listView.refreshComplete();
			// A refresh empties the list before parsing, so a failed refresh shows no stale items.
			if (fragment.adapter != null) {
				fragment.adapter.clearItems();
				fragment.adapter.notifyDataSetChanged();
			}
			fragment.updateTab(MainActivity.currentTab);
			fragment.onDataLoaded();
		} else if (requestType == 3)
			fragment.listView.loadMoreComplete();
		PlaylistsContent parsed = JsonUtil.fromJson(response, PlaylistsContent.class);
		// A null parse on a type-3 load keeps the previous content and its last_pos.
		if (parsed == null && requestType == 3) {
			fragment.listView.setHideFooter();
			return;
		}
		fragment.content = parsed;
		if (fragment.content != null && !CommonUtil.isEmpty(fragment.content.topics))
			TopicSaver.saveTopics(fragment.content.topics, false);
		if (fragment.content != null && !CommonUtil.isEmpty(fragment.content.playlists)) {
			StringBuilder builder = new StringBuilder();
			for (Iterator iterator = fragment.content.playlists.iterator(); iterator.hasNext();) {
				PlayList p = (PlayList) iterator.next();
				builder.append(p.id).append("~");
			}

			// Ids are stored tilde-terminated, for example p1~p2~, replacing the previous page's
			// list.
			PrefsUtil.saveStringPrefs("flag_latest_recom_pids", builder.toString());
			if (requestType == 2) {
				fragment.adapter = new MixedCardAdapter(PlayListFragment.getHost(fragment), fragment.getPageRefer());
				fragment.listView.setAdapter(fragment.adapter);
			}
			List mxList = fragment.toPlaylistList(fragment.content.playlists);
			fragment.adapter.setTitle(fragment.cid);
			fragment.adapter.addItems(mxList);
			fragment.adapter.notifyDataSetChanged();
			// The footer follows the adapter's total count, not this page: a refresh of 7 hides
			// it, while 10 from a refresh plus 3 more makes 13 and keeps it shown.
			if (fragment.adapter.getCount() >= 10)
				fragment.listView.setShowFooter();
			else
				fragment.listView.setHideFooter();
			// Message 1 is posted only when the host's current tab is 1.
			if (requestType == 2 && PlayListFragment.getHost(fragment).getCurrentTab() == 1)
				fragment.handler.sendEmptyMessageDelayed(1, 100L);
		} else {
			if (requestType == 2
					&& fragment.adapter != null
					&& fragment.adapter.getCount() == 0) {
				// HTTP 200 with nothing shows the empty state; other statuses show a data or
				// network error depending on connectivity.
				if (status == 200)
					PlayListFragment.getStatusView(fragment).setStatus(LoadState.STATUS_EMPTY,
							fragment.getPageRefer());
				else
					PlayListFragment.getStatusView(fragment).setStatus(
							NetworkUtil.isConnected(PlayListFragment.getHost(fragment)) ? LoadState.STATUS_DATA_ERROR
									: LoadState.STATUS_NET_ERROR, fragment.getPageRefer());
			}
			fragment.listView.setHideFooter();
		}
	}
}
