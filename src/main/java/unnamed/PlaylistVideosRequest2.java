/*
 * Fetches one page of a playlist's videos for a PlaylistView and applies the reply to that view's
 * list, tabs and status view. onPreExecute shows a loading state on a first load, and generalUrl
 * lets the view build the URL from the tag and page. onPostExecute closes the matching progress
 * indicator, stores the parsed content on the view and saves its topics. It then either shows the
 * videos or, on a first load, shows an error state and empties the list. A handler attached with
 * bindHandler before the reply arrives also turns off the view's refreshing state and is notified
 * after a successful load.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import com.belvilor.android.framework.net.GetRequest;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.JsonUtil;
import com.belvilor.android.framework.utils.NetworkUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.content.PlaylistVideosContent;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.PlaylistView;

import java.util.List;

public class PlaylistVideosRequest2 extends GetRequest {
    private final PlaylistView playlistView;
    /**
     * 1 is a first load with a loading status view, 2 puts results at the top, and 3 appends after
     * a load-more. Any other value skips the status and completion calls and appends.
     */
    private int loadType;
    private String tag;
    private int page;
    private boolean isRefresh;
    private boolean showError;
    /**
     * Null until bindHandler sets it; while null, the refreshing reset and the notification are
     * skipped.
     */
    private Handler handler;

    public PlaylistVideosRequest2(PlaylistView playlistView, int loadType, String tag, int page, boolean isRefresh, boolean showError, PlaylistHandler playlistHandler) {
        // Delegates to the private constructor; the handler field stays null until bindHandler is
        // called.
        this(playlistView, loadType, tag, page, isRefresh, showError);
    }

    private PlaylistVideosRequest2(PlaylistView playlistView, int loadType, String tag, int page, boolean isRefresh, boolean showError) {
        this.playlistView = playlistView;
        this.loadType = loadType;
        this.tag = tag;
        this.page = page;
        this.isRefresh = isRefresh;
        this.showError = showError;
    }

    private void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    protected void onPreExecute() {
        // Only a first load shows the loading state; refresh and load-more are closed later by the
        // list's own completion calls.
        if (loadType == 1) {
            PlaylistView.setStatus(playlistView, LoadState.STATUS_LOADING, PlaylistView.getLoadingView(playlistView));
        }
    }

    @Override
    protected String generalUrl() {
        return PlaylistView.buildUrl(playlistView,tag, page);
    }

    @Override
    protected void onPostExecute(int statusCode, String response) {
        if (handler != null) {
            PlaylistView.setRefreshing(playlistView, false);
        }

        // Indicators are closed before the reply is parsed, so they stop even when no videos come
        // back.
        if (loadType == 1) {
            PlaylistView.setStatus(this.playlistView, LoadState.STATUS_COMPLETION, PlaylistView.getLoadingView(this.playlistView));
        } else if (loadType == 3) {
            PlaylistView.getListView(this.playlistView).loadMoreComplete();
        } else if (loadType == 2) {
            PlaylistView.getListView(this.playlistView).refreshComplete();
        }

        // The parsed content lives on the view, and every later step reads it back through
        // getContent.
        PlaylistView.applyContent(playlistView, JsonUtil.fromJson(response, PlaylistVideosContent.class));


        // If no content was stored, the topics are not saved and the else branch below runs.
        if (PlaylistView.getContent(playlistView) != null) {
            TopicSaver.saveTopics(PlaylistView.getContent(playlistView).topics, false);
        }

            if (PlaylistView.getContent(playlistView) != null && !CommonUtil.isEmpty(PlaylistView.getContent(playlistView).videos)) {
                // The videos are cached under the current tab before display; showPlaylistVideos
                // then asks the view for that tab's videos.
                playlistView.tabVideoCache.put(PlaylistView.getContent(playlistView).currentTab, PlaylistView.getContent(playlistView).videos);
                showPlaylistVideos();
                updateHeaderFooter();
                dispatchHandler();
            } else {
                // The error state and emptied list appear only on a first load with showError
                // false. A refresh or load-more without videos keeps the rows already shown.
                if (loadType == 1 && !showError) {
                    // Connectivity picks the state: a connected device gets DATA_ERROR, a
                    // disconnected one NET_ERROR.
                    PlaylistView.getStatusView(playlistView).setStatus(NetworkUtil.isConnected(playlistView.getContext()) ? LoadState.STATUS_DATA_ERROR : LoadState.STATUS_NET_ERROR, PlaylistView.getLoadingView(playlistView));
                    PlaylistView.getAdapter(playlistView).clearItems();
                    PlaylistView.getAdapter(playlistView).notifyDataSetChanged();
                }
            }
    }


    /**
     * 显示视频列表
     *
     */
    private void showPlaylistVideos() {
        // A refresh adds videos at the top and selects the row after them, so earlier rows stay in
        // view. With 20 new videos, row 20 is selected, which is the first row shown before.
        if (loadType == 2) {
            List<Video> videos = PlaylistView.getVideos(playlistView, PlaylistView.getContent(playlistView).currentTab);
            PlaylistView.getAdapter(playlistView).getItems().addAll(0, videos);
            PlaylistView.getAdapter(playlistView).notifyDataSetChanged();
            PlaylistView.getListView(playlistView).setSelection(videos.size());
        } else {
            // First loads and load-more append to the end of the adapter's items.
            PlaylistView.getAdapter(playlistView).getItems().addAll(PlaylistView.getVideos(playlistView, PlaylistView.getContent(playlistView).currentTab));
            PlaylistView.getAdapter(playlistView).notifyDataSetChanged();
        }

        if (isRefresh) {
            // A refresh binds the adapter to the video list view again.
            PlaylistView.getAdapter(playlistView).setListView(PlaylistView.getVideoListView(playlistView));
        }

        // The tab indicator gets the page before the tab list, and updateTabs runs last so it
        // draws both.
        playlistView.findViewById(R.id.rlayout_order).setVisibility(View.VISIBLE);
        PlaylistView.getTabIndicator(playlistView).setPage(PlaylistView.getContent(playlistView).currentTab);
        PlaylistView.getTabIndicator(playlistView).setPageList(PlaylistView.getContent(playlistView).tabs);
        PlaylistView.getTabIndicator(playlistView).updateTabs();

        PlaylistView.updateState(playlistView, isRefresh, showError, page);
    }



    private void dispatchHandler() {
        if (handler != null) {
            playlistView.notifyHandler(handler);
        }
    }

    /**
     * @category 更新头部脚部
     */
    private void updateHeaderFooter() {
        // The header is hidden on the first tab and the footer on the last. With 4 tabs, tab 0
        // hides the header and tab 3 hides the footer; a single tab hides both.
        if (PlaylistView.getContent(playlistView).currentTab == 0) {
            PlaylistView.getListView(playlistView).setHideHeader();
        } else {
            PlaylistView.getListView(playlistView).setShowHeader();
        }

        if (PlaylistView.getContent(playlistView).currentTab == PlaylistView.getContent(playlistView).tabs.size() - 1) {
            PlaylistView.getListView(playlistView).setHideFooter();
        } else {
            PlaylistView.getListView(playlistView).setShowFooter();
        }
    }
    /**
     * Static entry to the private setter. It must run before the reply arrives, since
     * onPostExecute reads the handler.
     */
    public static void bindHandler(PlaylistVideosRequest2 request2,Handler localHanler) {
	request2.setHandler(localHanler);
}
}
