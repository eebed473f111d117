/*
 * A GET request that fills a LikeFragment's feed with recommended videos, sharing the fragment's
 * content, adapter, list view, handler and loading flag. Type 2 replaces the list and sends the
 * ids shown last time as scanned; type 3 appends the page after content.last_pos. onPreExecute
 * raises the loading flag and, for type 2, posts handler message 0 as a delayed fallback.
 * onPostExecute lowers the flag, parses the JSON, and either fills the adapter or shows an empty
 * or error status.
 */
package unnamed;

import com.belvilor.android.framework.net.GetRequest;
import com.belvilor.android.framework.store.model.ScanVideo;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.JsonUtil;
import com.belvilor.android.framework.utils.NetworkUtil;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.vertical_zhongchao.content.VideosContent;
import com.belvilor.android.vertical_zhongchao.ui.MainActivity;
import com.belvilor.android.vertical_zhongchao.ui.fragments.LikeFragment;

import java.util.Iterator;
import java.util.List;

public final class LikeRecommendRequest extends GetRequest {
	final LikeFragment fragment;
	private int requestType;

	public LikeRecommendRequest(LikeFragment likefragment, int i) {
		// The 3 is overwritten two lines below, so the caller's type always applies.
		requestType = 3;
		fragment = likefragment;
		requestType = i;
	}

	public String generalUrl() {
		ApiParamBuilder p = new ApiParamBuilder();
		p.addParam("size", 10);
		// Paging continues from the previous response's last position; before any content exists,
		// no start is sent.
		if (requestType == 3 && fragment.content != null)
			p.addParam("start", fragment.content.last_pos);
		// scanned is the tilde-joined id list saved by the last page that had videos, for example
		// a~b~, or the empty default before any such page.
		if (requestType == 2)
			p.addParam("scanned", PrefsUtil.getStringPrefs("flag_latest_recom_wids", ""));
		// A cid of -1 sends no cid parameter.
		if (!"-1".equals(fragment.cid))
			p.addParam("cid", fragment.cid);
		return ApiUrls.buildUrl(p.getParams(), "http://api.example/v3/video/pv.json");
	}

	protected void onPreExecute() {
		if (requestType == 2) {
			// Here the adapter must already exist, because it is read without a null check.
			if (fragment.adapter.getCount() == 0)
				LikeFragment.getStatusView(fragment).setStatus(LoadState.STATUS_LOADING,
						fragment.getPageRefer());
			// Message 0 is delayed 100 ms when offline and 5000 ms otherwise; a type-2 response
			// that carries videos removes it before it fires.
			fragment.handler.sendEmptyMessageDelayed(0, !NetworkUtil.isConnected(LikeFragment.getHost(fragment)) ? 100
					: 5000L);
		}
		fragment.loading = true;
	}

	protected void onPostExecute(int status, String response) {
		fragment.loading = false;
		// A refresh clears the old items before the result is known, so a failed refresh leaves
		// the list empty.
		if (requestType == 2) {
			LikeFragment.getStatusView(fragment).setStatus(LoadState.STATUS_COMPLETION,
					fragment.getPageRefer());
			fragment.listView.refreshComplete();
			if (fragment.adapter != null) {
				fragment.adapter.clearItems();
				fragment.adapter.notifyDataSetChanged();
			}
			fragment.updateTab(MainActivity.currentTab);
			fragment.onDataLoaded();
		} else if (requestType == 3)
			fragment.listView.loadMoreComplete();
		VideosContent parsed = JsonUtil.fromJson(response, VideosContent.class);
		// A null parse on a type-3 load keeps the previous content, so its last_pos stays
		// available for the next attempt.
		if (parsed == null && requestType == 3) {
			fragment.listView.setHideFooter();
			return;
		}
		fragment.content = parsed;
		if (fragment.content != null && !CommonUtil.isEmpty(fragment.content.topics))
			TopicSaver.saveTopics(fragment.content.topics, requestType == 2);
		if (fragment.content != null && !CommonUtil.isEmpty(fragment.content.videos)) {
			if (requestType == 2)
				fragment.handler.removeMessages(0);
			StringBuilder builder = new StringBuilder();
			for (Iterator iterator = fragment.content.videos.iterator(); iterator.hasNext();) {
				ScanVideo v = (ScanVideo) iterator.next();
				builder.append(v.wid).append("~");
			}

			// This is rewritten on every page with videos, type 3 included, so the next refresh
			// sends only the most recent page's ids.
			PrefsUtil.saveStringPrefs("flag_latest_recom_wids", builder.toString());
			if (requestType == 2) {
				// A refresh installs a new adapter instead of reusing the one cleared above.
				fragment.adapter = new MixedCardAdapter(LikeFragment.getHost(fragment), fragment.getPageRefer());
				fragment.listView.setAdapter(fragment.adapter);
			}
			List mxList = fragment.toVideoList(fragment.content.videos);
			fragment.adapter.setTitle(fragment.cid);
			fragment.adapter.addItems(mxList);
			fragment.adapter.notifyDataSetChanged();
			fragment.listView.setShowFooter();
			if (LikeFragment.getLoadingDialog(fragment) != null && LikeFragment.getLoadingDialog(fragment).isShowing())
				LikeFragment.getLoadingDialog(fragment).dismiss();
			// Message 1 is posted only when the host's current tab is 0.
			if (requestType == 2 && LikeFragment.getHost(fragment).getCurrentTab() == 0)
				fragment.handler.sendEmptyMessageDelayed(1, 100L);
		} else {
			if (requestType == 2 && fragment.adapter != null
					&& fragment.adapter.getCount() == 0) {
				// HTTP 200 with no videos shows the empty state; any other status shows a data
				// error when connected and a network error when offline.
				if (status == 200)
					LikeFragment.getStatusView(fragment).setStatus(LoadState.STATUS_EMPTY,
							fragment.getPageRefer());
				else
					LikeFragment.getStatusView(fragment)
							.setStatus(
									NetworkUtil.isConnected(LikeFragment.getHost(fragment)) ? LoadState.STATUS_DATA_ERROR
											: LoadState.STATUS_NET_ERROR,
									fragment.getPageRefer());
			}
			fragment.listView.setHideFooter();
		}
	}
}
