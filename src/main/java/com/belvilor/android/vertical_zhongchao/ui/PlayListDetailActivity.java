/*
 * Shows one playlist in a PlaylistView, with share and save actions in the title bar. The playlist
 * comes from the "play_list" extra; if it is missing, readIntentExtras calls finish and onLoadNext
 * returns before any view setup. Launched from an Activity, it runs for result with request code
 * 110, and onBackPressed reports RESULT_OK when the list view says it changed. Follow and unfollow
 * results come back through the PlaylistActionCallback methods, which swap the like icon.
 */
package com.belvilor.android.vertical_zhongchao.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.framework.imageloader.image13.ImageLoaderUtil;
import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.PlaylistDao;
import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.framework.store.model.ScanVideo;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.PlaylistView;

import java.util.ArrayList;
import java.util.List;

import unnamed.PlaylistActionCallback;
import unnamed.PlaylistFollowHelper;
import unnamed.PlaylistVideoSelectListener;

/**
 * 播放列表详情页
 */
public class PlayListDetailActivity extends BaseActivity implements View.OnClickListener, PlaylistActionCallback {
	private PlayList playList;
	private PlaylistView playlistView;
	public String batchSource; //批量操作关注播放列表的来源
	/**
	 * source is sent with the first onResume page event and then cleared, so later resumes omit
	 * it.
	 */
	private String source; //访问入口来源
	private String sinfo; //访问入口透传信息
	
	public static PlaylistView getPlaylistViewOf(PlayListDetailActivity activity) {
		return activity.playlistView;
	}
	
	/**
	 * From an Activity this starts for result with code 110; from any other context it uses plain
	 * startActivity.
	 */
	public static void startDetailActivity(Context context, PlayList playList, String source) {
		Intent intent = new Intent(context, PlayListDetailActivity.class);
		intent.putExtra("play_list", playList);
		intent.putExtra("source", source);
		if (context instanceof Activity) {
			((Activity) context).startActivityForResult(intent, 110);
		} else {
			context.startActivity(intent);
		}
	}
	
	public static void startDetailActivityWithInfo(Context context, PlayList playList, String source, String sinfo) {
		Intent intent = new Intent(context, PlayListDetailActivity.class);
		intent.putExtra("play_list", playList);
		intent.putExtra("source", source);
		intent.putExtra("sinfo", sinfo);
		if (context instanceof Activity) {
			((Activity) context).startActivityForResult(intent, 110);
		} else {
			context.startActivity(intent);
		}
	}
	
	@Override
	protected void onCreate(Bundle arg0) {
		// finish inside readIntentExtras does not stop onCreate, so onLoadNext repeats the null
		// check.
		super.onCreate(arg0);
		enableAnalytics(false);
		setContentView(R.layout.layer_play_list_detail);
		readIntentExtras();
		onLoadNext();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if (StringUtil.isNull(source)) {
			// playList.id and sinfo are logged on every resume; sinfo may be null when launched
			// without the "sinfo" extra.
			Analytics.getInstance().onPageStart("refer:" + getRefer(), "info:" + playList.id,"sinfo:" + sinfo, "rseq:" + getReferSeq());
		} else {
			Analytics.getInstance().onPageStart("refer:" + getRefer(), "info:" + playList.id,"source:" + source,"sinfo:" + sinfo, "rseq:" + getReferSeq());
			source = null;
		}
	}

	private void readIntentExtras() {
		Intent intent = getIntent();
		sinfo = intent.getStringExtra("sinfo");
		source = intent.getStringExtra("source");
		playList = (PlayList) intent.getSerializableExtra("play_list");
		if (playList == null) {
			finish();
		}
		
	}
	
	private void onLoadNext(){
		if (playList == null) {
			return;
		}
		// The title bar shows share and save, while the extra and like icons are hidden.
		titleBar.extraIcon.setVisibility(View.GONE);
		if (playList != null) {
			titleBar.shareIcon.setVisibility(View.VISIBLE);
			ImageLoaderUtil.getInstance().loadImage(R.drawable.ic_tool_share, titleBar.shareIcon);
			titleBar.actionWord.setText(R.string.action_share);
			titleBar.saveIcon.setVisibility(View.VISIBLE);
			ImageLoaderUtil.getInstance().loadImage(R.drawable.ic_tool_save, titleBar.saveIcon);
			titleBar.saveWord.setText("保存");
			titleBar.likeIcon.setVisibility(View.GONE);
		}
		playlistView = (PlaylistView) findViewById(R.id.v_play_list);
		// The view is bound with no handler and with this activity's "pplaylist" refer.
		playlistView.setPlaylist(playList, null, getRefer());
		playlistView.refresh();
		playlistView.setOnMenuClickListener(new PlaylistVideoSelectListener(this));
		titleBar.shareIcon.setOnClickListener(this);
		titleBar.saveIcon.setOnClickListener(this);
	}
	
	@Override
	public String getRefer() {
		return "pplaylist";
	}
	
	@Override
	public void onBackPressed() {
		// With no change, no result is set here, so the caller gets the platform default
		// RESULT_CANCELED.
		if (playlistView != null && playlistView.isChanged()) {
			setResult(RESULT_OK);
		}
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		if (v == titleBar.shareIcon) {
			if (playList != null) {
				Topic topic=playList.getTopic();
				// The share call receives the topic cid, or an empty string when the playlist has
				// no topic.
				BlutoothShareActivity.start(this, playList, getRefer(),topic==null? "":topic.cid, 2);
			}
		}else if (v == titleBar.likeIcon) {
			if (playList != null) {
				PlaylistDao playlistDao = DaoManager.getDao(PlaylistDao.class);
				// Whether to unfollow or follow depends on the liked state stored in the DAO, and
				// the result comes back through onFollowed or onUnfollowed.
				if (playlistDao.liked(playList.id)) {
					PlaylistFollowHelper.unfollowPlaylist(this, playList, getRefer(), this);
				} else {
					PlaylistFollowHelper.followPlaylist(this, playList, collectSongs(), getRefer(), this);
				}
			}
		}else if (v == titleBar.saveIcon) {
			if (playList != null) {
				PlaylistBatchActionActivity.launch(this, playList, batchSource, playlistView.getBatchItems());
			}
		}
		
	}
	
	private List<ScanVideo> collectSongs() {
		// A new list is returned every time, so callers can change it without touching
		// playList.videos; it is empty when the playlist has no videos.
		List<ScanVideo> videos = new ArrayList<ScanVideo>();
		if (playList != null && !CommonUtil.isEmpty(playList.videos)) {
			videos.addAll(playList.videos);
		}
		return videos;
	}

	@Override
	public void onFollowed() {
		// Follow success switches the like icon to the liked drawable, and onUnfollowed switches
		// it back.
		ImageLoaderUtil.getInstance().loadImage(R.drawable.ic_tool_liked,titleBar.likeIcon);
	}

	@Override
	public void onUnfollowed() {
		ImageLoaderUtil.getInstance().loadImage(R.drawable.ic_tool_like,titleBar.likeIcon);
	}
}
