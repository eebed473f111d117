/*
 * Loads videos related to the fragment's current video into a RelateVideosFragment. Type 2 clears
 * the adapter, can filter by the video's playlist, and calls onFirstPageLoaded; other types append
 * the page after content.last_pos. requestPage receives the type after every page with videos, and
 * after an empty HTTP 200 refresh while hasMore holds. Statuses use refer pplays.
 */
package unnamed;

import com.belvilor.android.framework.net.GetRequest;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.JsonUtil;
import com.belvilor.android.framework.utils.NetworkUtil;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_zhongchao.content.VideosContent;
import com.belvilor.android.vertical_zhongchao.ui.fragments.RelateVideosFragment;

public class RelateVideosRequest extends GetRequest {
	final RelateVideosFragment fragment;
	private int requestType;

	private RelateVideosRequest(RelateVideosFragment relatevideosfragment, int i) {
		super();
		fragment = relatevideosfragment;
		requestType = i;
	}

	/**
	 * The handler argument is ignored; it only selects this public constructor.
	 */
	public RelateVideosRequest(RelateVideosFragment relatevideosfragment, int i, RelateVideosMessageHandler relatevideosmessagehandler) {
		this(relatevideosfragment, i);
	}

	protected String generalUrl() {
		ApiParamBuilder apiparambuilder = new ApiParamBuilder();
		String s;
		// With no current video the wid parameter is sent as an empty string.
		if (RelateVideosFragment.getVideo(fragment) == null)
			s = "";
		else
			s = RelateVideosFragment.getVideo(fragment).wid;
		apiparambuilder.addParam("wid", s);
		apiparambuilder.addParam("size", 10);
		if (RelateVideosFragment.getContent(fragment) != null && requestType == 3)
			apiparambuilder.addParam("start", RelateVideosFragment.getContent(fragment).last_pos);
		// pid is sent only on a refresh, and only when the video has a playlist.
		if (RelateVideosFragment.getVideo(fragment) != null
				&& !StringUtil.isNull(RelateVideosFragment.getVideo(fragment).playlist) && requestType == 2)
			apiparambuilder.addParam("pid", RelateVideosFragment.getVideo(fragment).playlist);
		// The fragment's sort order is sent with every request.
		apiparambuilder.addParam("orderby", RelateVideosFragment.getSortOrder(fragment));
		return ApiUrls.buildUrl(apiparambuilder.getParams(), "http://api.example/v3/video/vrv.json");
	}

	protected void onPostExecute(int i, String s) {
		if (requestType == 2) {
			RelateVideosFragment.getListView(fragment).refreshComplete();
			fragment.setStatus(LoadState.STATUS_COMPLETION, "pplays");
		} else {
			RelateVideosFragment.getListView(fragment).loadMoreComplete();
		}
		VideosContent parsed = JsonUtil.fromJson(s, VideosContent.class);
		// A null parse on a type-3 load keeps the previous content and hides the footer.
		if (parsed == null && requestType == 3) {
			RelateVideosFragment.getListView(fragment).setHideFooter();
			return;
		}
		RelateVideosFragment.setContent(fragment, parsed);
		if (RelateVideosFragment.getContent(fragment) != null
				&& !CommonUtil.isEmpty(RelateVideosFragment.getContent(fragment).topics))
			TopicSaver.saveTopics(RelateVideosFragment.getContent(fragment).topics, false);
		// A refresh clears old items before the result is checked, so an empty or failed refresh
		// ends with an empty list.
		if (requestType == 2)
			fragment.adapter.clearItems();
		if (RelateVideosFragment.getContent(fragment) != null
				&& !CommonUtil.isEmpty(RelateVideosFragment.getContent(fragment).videos)) {
			// Items are referred to the wid of the video source's current video.
			fragment.adapter.setRefer(RelateVideosFragment.getVideoSource(fragment).getCurrentVideo().wid);
			fragment.adapter.addItems(RelateVideosFragment.getContent(fragment).videos);
			fragment.adapter.notifyDataSetChanged();
			RelateVideosFragment.getListView(fragment).setShowFooter();
			RelateVideosFragment.requestPage(fragment, requestType);
			if (requestType == 2)
				fragment.onFirstPageLoaded();
		} else {
			RelateVideosFragment.getListView(fragment).setHideFooter();
			if (requestType == 2 && fragment.adapter != null
					&& fragment.adapter.getCount() == 0) {
				if (i == 200) {
					// An empty HTTP 200 refresh asks requestPage again while hasMore holds, so the
					// empty state shows only when nothing more remains.
					if (RelateVideosFragment.hasMore(fragment))
						RelateVideosFragment.requestPage(fragment, requestType);
					else
						fragment.setStatus(LoadState.STATUS_EMPTY, "pplays");
				} else {
					// Non-200 codes show a data error when connected and a network error when
					// offline.
					fragment.setStatus(NetworkUtil.isConnected(RelateVideosFragment.getVideoSource(fragment)) ? LoadState.STATUS_DATA_ERROR
							: LoadState.STATUS_NET_ERROR, "pplays");
				}
			}
		}
	}

	protected void onPreExecute() {
		// The loading status appears only at the start of a refresh on an empty list.
		if (requestType == 2 && fragment.adapter != null
				&& fragment.adapter.getCount() == 0)
			fragment.setStatus(LoadState.STATUS_LOADING, "pplays");
	}
}
