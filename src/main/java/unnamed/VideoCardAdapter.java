/*
 * List adapter for video cards that picks one card class from the page type string. Only the
 * "pmyv" page creates a DownloadSpeedHandler and registers it with VideoDownloader for progress
 * messages. detachDownloadHandler unbinds that handler and does nothing when there is none.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.belvilor.android.framework.download.VideoDownloader;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.vertical_zhongchao.ui.card.AbstractCard;
import com.belvilor.android.vertical_zhongchao.ui.card.CardHistoryVideoView;
import com.belvilor.android.vertical_zhongchao.ui.card.CardPlVideoSavedView;
import com.belvilor.android.vertical_zhongchao.ui.card.CardPlaylistVideoView;
import com.belvilor.android.vertical_zhongchao.ui.card.CardRecommendSmallVideoView;
import com.belvilor.android.vertical_zhongchao.ui.card.CardRelateVideoView;
import com.belvilor.android.vertical_zhongchao.ui.card.CardSaveVideoView;
import com.belvilor.android.vertical_zhongchao.ui.card.CardSmallLocalVideoView;
import com.belvilor.android.vertical_zhongchao.ui.card.CardZeroVideoView;

public class VideoCardAdapter extends CardListAdapter<Video> {
	
	public Video currentVideo;
	//选中的视频
	public Video selectedVideo;
	public DownloadSpeedHandler downloadHandler;
	
	public void setCurrentVideo(Video currentVideo) {
		this.currentVideo = currentVideo;
	}

	public VideoCardAdapter(Context context, String pageType) {
		super(context, pageType);
		if("pmyv".equals(pageType)){
			downloadHandler = new DownloadSpeedHandler(this);
			VideoDownloader.getInstance().setHandler(downloadHandler);
		}
	}

	@Override
	public int getCardTypeCount() {
		return 1;
	}

	@Override
	public int getCardType(int position) {
		return 1;
	}

	@Override
	public AbstractCard<Video> createCard(ViewGroup parent, int viewType, int position) {
		AbstractCard<Video> retCard = null;
		if ("pvideo".equals(pageType)) {
			// Only "pvideo" passes the adapter's title into the card constructor; "ptopic_v"
			// passes an empty string.
			retCard =	new CardRecommendSmallVideoView(context, pageType, this, title);
		} else if ("ptopic_v".equals(pageType)) {
			retCard =	new CardRecommendSmallVideoView(context, pageType, this, "");
		} else if ("pplays".equals(pageType)) {
			retCard =	new CardRelateVideoView(context, pageType, this);
		}else if ("pplays_lv".equals(pageType)) {
			retCard =	new CardSmallLocalVideoView(context, pageType);
		} else if ("pmyv".equals(pageType)) {
			retCard =  new CardSaveVideoView(context, pageType, this);
		} else if ("phis".equals(pageType)) {
			retCard = new CardHistoryVideoView(context, pageType, this);
		} else if ("pplays_pl".equals(pageType) || "pplaylist".equals(pageType)) {
			retCard = new CardPlaylistVideoView(context, pageType, this);
		} else if ("pzerom".equals(pageType)) {
			retCard = new CardZeroVideoView(context, pageType, this);
		} else if ("pplaylist_batch".equals(pageType)) {
			retCard = new CardPlVideoSavedView(context, pageType);
		} else {
			retCard = new CardPlaylistVideoView(context, pageType, this);
		}
		
		// Title, subtitle and refer are copied onto every card after construction, replacing any
		// value the constructor put in these fields.
		retCard.subtitle = subtitle;
		retCard.title = title;
		retCard.cardRefer = refer;
		return retCard;
	}

	public void detachDownloadHandler() {
		// Null unless the page type was "pmyv" or a handler was assigned from outside.
		if(downloadHandler != null){
			downloadHandler.unbind();
		}
	}

	public void setSelectedVideo(Video selectedVideos) {
		this.selectedVideo = selectedVideos;
	}
	
}
