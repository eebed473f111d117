/*
 * Binds one Video into a row of a playlist batch-action list: thumbnail, title, a counts line and
 * a checkbox image. The checkbox reflects the hosting PlaylistBatchActionActivity's keptVideos and
 * selectedVideos sets. The context must therefore be that activity, or the cast in initViews
 * throws.
 */
package com.belvilor.android.vertical_zhongchao.ui.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.ImageUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.PlaylistBatchActionActivity;

import unnamed.TimeFormatUtil;

/**
 * 列表中单个视频 View
 *
 */
public class CardPlVideoSavedView extends AbstractCard<Video> {

	private PlaylistBatchActionActivity activity;
	
	private ImageView checkbox, videoImage;
	private TextView titleView, watchCountView;
	
	private String playDescFormat;
	
	public CardPlVideoSavedView(Context context, String refer) {
		super(context, refer);
		initViews();
	}

	public CardPlVideoSavedView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}
	
	private void initViews() {
		activity = (PlaylistBatchActionActivity) context;
		LayoutInflater inflater = LayoutInflater.from(getContext());
		inflater.inflate(R.layout.list_item_video_saved, this);
		checkbox = (ImageView) findViewById(R.id.img_checkbox);
		videoImage = (ImageView) findViewById(R.id.img_video);
		titleView = (TextView) findViewById(R.id.tv_video_title);
		watchCountView = (TextView) findViewById(R.id.tv_watch_count);
		
		// The format string is read once per view and reused on every bind.
		playDescFormat = getContext().getString(R.string.video_desc_play_count_time);
	}

	@Override
	public void setCardContent(Video paramT, int position, ViewGroup viewGroup) {
		// A null video leaves the row showing whatever it held before.
		if(paramT != null) {
			ImageUtil.loadImage(paramT.imgUrl, videoImage);
			titleView.setText(paramT.title);
			watchCountView.setText(String.format(playDescFormat, 
					CommonUtil.getFilterCount(paramT.watchCount), 
					CommonUtil.getFilterCount(paramT.favCount), 
					TimeFormatUtil.formatRelativeTime(paramT.createTime)));
			
			// Kept wins over selected: a video in both sets shows the saved mark, and only a video
			// in neither set shows the unselected image.
			if(activity.keptVideos.contains(paramT)) {
				checkbox.setImageResource(R.drawable.ic_pl_video_saved);
			} else if(activity.selectedVideos.contains(paramT)){
				checkbox.setImageResource(R.drawable.ic_selected);
			}else {
				checkbox.setImageResource(R.drawable.ic_unselected);
			}
		}
	}
}
