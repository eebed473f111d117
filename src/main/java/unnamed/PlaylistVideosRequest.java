/*
 * Loads one page of a playlist's videos for a single tab on the batch action screen. The reply is
 * parsed into a PlaylistVideosContent, and any topics in it are saved. Its videos are stored per
 * tab in the activity's videoMap, then the list adapter and the list header and footer are
 * refreshed. loadType, fixed at construction, decides which loading indicators are shown and
 * cleared, and whether a failure shows an error. Only type 1 changes the status view.
 */
package unnamed;

import com.belvilor.android.framework.net.GetRequest;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.JsonUtil;
import com.belvilor.android.framework.utils.NetworkUtil;
import com.belvilor.android.vertical_zhongchao.content.PlaylistVideosContent;
import com.belvilor.android.vertical_zhongchao.ui.PlaylistBatchActionActivity;

public class PlaylistVideosRequest extends GetRequest {
/**
 * loadType 1 is a first load that drives the status view, 2 ends a pull refresh and 3 ends a
 * load-more.
 */
final PlaylistBatchActionActivity activity;
    private int loadType;
    private int tab;

    // the placeholder parameter only marks this constructor as reachable from the activity
    public PlaylistVideosRequest(PlaylistBatchActionActivity playlistbatchactionactivity,
    		int i, int j, Placeholder placeholder) { this(playlistbatchactionactivity, i, j); }

    private PlaylistVideosRequest(PlaylistBatchActionActivity playlistbatchactionactivity, 
    		int i, int j ) { activity = playlistbatchactionactivity; loadType = i; tab = j; }

    protected String generalUrl() {
        ApiParamBuilder apiparambuilder = new ApiParamBuilder();
        
        // With no playlist, the id is sent empty and scantime is sent as 0.
        apiparambuilder.addParam("playlist", PlaylistBatchActionActivity.
        		getPlayList(activity) == null ? "" : (PlaylistBatchActionActivity.getPlayList(activity)).id);
        apiparambuilder.addParam("tab", tab);
        apiparambuilder.addParam("scantime", PlaylistBatchActionActivity.getPlayList(activity) == null ? 0L : (PlaylistBatchActionActivity.getPlayList(activity)).scan_time);
        // Each request asks for 10 videos.
        apiparambuilder.addParam("size", 10);
        apiparambuilder.addParam("orderby", PlaylistBatchActionActivity.getOrderBy(activity));
        
        return ApiUrls.buildUrl(apiparambuilder.getParams(), "http://api.example/v3/playlist/videos.json");
    }

    protected void onPostExecute(int i, String s) {
        // For type 1 the status is set to completion before parsing; an empty or failed reply then
        // replaces it with an error status below.
        if (loadType == 1)
        	PlaylistBatchActionActivity.setStatusOf(activity, LoadState.STATUS_COMPLETION, activity.getRefer());
        else if (loadType == 3)
        	PlaylistBatchActionActivity.getListView(activity).loadMoreComplete();
        else if (loadType == 2)
        	PlaylistBatchActionActivity.getListView(activity).refreshComplete();
        
        PlaylistBatchActionActivity.setVideosContent(activity,
                JsonUtil.fromJson(s, PlaylistVideosContent.class));//获得Model层中PlaylistVideosContent格式的数据；
        
        // Topics are saved only when the reply parsed and its topic list is not empty.
        if (PlaylistBatchActionActivity.getVideosContent(activity) != null && !CommonUtil.isEmpty((PlaylistBatchActionActivity.getVideosContent(activity)).topics))
            TopicSaver.saveTopics((PlaylistBatchActionActivity.getVideosContent(activity)).topics, false);
        
        
        if (PlaylistBatchActionActivity.getVideosContent(activity) != null && !CommonUtil.isEmpty((PlaylistBatchActionActivity.getVideosContent(activity)).videos)) {
        	
        	// Videos are stored under the tab the server reports, which may differ from the tab
        	// requested, and replace any earlier list for that tab.
        	activity.videoMap.put(
            		Integer.valueOf((PlaylistBatchActionActivity.getVideosContent(activity)).currentTab), 
            		(PlaylistBatchActionActivity.getVideosContent(activity)).videos);
        	
        	// The adapter is filled from getVideoList(activity) rather than from the reply
        	// directly.
        	PlaylistBatchActionActivity.getAdapter(activity).setItems(PlaylistBatchActionActivity.getVideoList(activity));
        	
        	PlaylistBatchActionActivity.getAdapter(activity).notifyDataSetChanged();
        	
			// The header is hidden on the first tab.
			if ((PlaylistBatchActionActivity.getVideosContent(activity)).currentTab == 0)
				PlaylistBatchActionActivity.getListView(activity).setHideHeader();
			else
				PlaylistBatchActionActivity.getListView(activity).setShowHeader();
	
			// The footer is hidden on the last tab; with 3 tabs, currentTab 2 hides it and tabs 0
			// and 1 show it.
			if ((PlaylistBatchActionActivity.getVideosContent(activity)).currentTab == (PlaylistBatchActionActivity.getVideosContent(activity)).tabs.size() - 1)
				PlaylistBatchActionActivity.getListView(activity).setHideFooter();
			else
				PlaylistBatchActionActivity.getListView(activity).setShowFooter();
            
        } else if (loadType == 1) {
        	
        	// A connected device gets a data error, a disconnected one a network error.
        	if (NetworkUtil.isConnected(activity.currentActivity))
                PlaylistBatchActionActivity.getStatusView(activity).setStatus(LoadState.STATUS_DATA_ERROR, activity.getRefer());
              else
            	  PlaylistBatchActionActivity.getStatusView(activity).setStatus(LoadState.STATUS_NET_ERROR, activity.getRefer());
        	
        	PlaylistBatchActionActivity.getAdapter(activity).clearItems();
            PlaylistBatchActionActivity.getAdapter(activity).notifyDataSetChanged();
        
        }
    }

    /**
     * Only a first load shows the loading state; refresh and load-more rely on the list's own
     * indicators.
     */
    protected void onPreExecute() {
        if (loadType == 1) {
        	PlaylistBatchActionActivity.setStatusOf(activity, LoadState.STATUS_LOADING, activity.getRefer());
        }
    }
}
