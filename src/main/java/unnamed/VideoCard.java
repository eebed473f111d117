/*
 * Builds and binds a single video row from a layout: thumbnail, title, duration, play and
 * favourite counts with relative creation time, and the video's topic when it has one. The
 * inherited logger supplies context, referCid, query and recordVideoEvent. getView logs a view
 * event and returns the row. Taps are routed by view: the row opens the player, the topic strip
 * opens the topic home, and the action icon opens an options menu.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.ImageUtil;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.BaseActivity;
import com.belvilor.android.vertical_zhongchao.ui.PlayActivity;
import com.belvilor.android.vertical_zhongchao.ui.TopicHomeActivity;
import com.belvilor.android.vertical_zhongchao.ui.widget.roundimage.CircularImage;

import io.vov.vitamio.utils.StringUtils;

/**
 * 视频卡片。
 */
public class VideoCard extends ReferEventLogger implements View.OnClickListener {

	/**
	 * The video bound at construction; every view and click reads from it.
	 */
	private Video video;
	private ImageView thumbnail, actionView;
	private TextView durationView, playCountView, titleView, topicNameView;
	private View itemView;
	private CircularImage topicImageView;
	private LinearLayout topicLayout;
	/**
	 * Page tag passed to the player, topic home, options menu and view event.
	 */
	private String referrer = "";
	/**
	 * position is the row's place in its list, handed to the player and options menu; source is
	 * passed only to the view event.
	 */
	private int position, source;

	public VideoCard(Context context, Video video, int position, int source, String referrer) {
		this.referrer = referrer;
		this.context = context;
		this.video = video;
		// The row is inflated with no parent, so the caller must attach the returned view.
		itemView = LayoutInflater.from(this.context).inflate(R.layout.include_card_video, null);
		thumbnail = (ImageView) itemView.findViewById(R.id.video_list_thumbnail);
		titleView = (TextView) itemView.findViewById(R.id.video_title);
		durationView = (TextView) itemView.findViewById(R.id.tv_duration);
		playCountView = (TextView) itemView.findViewById(R.id.tv_play_count);
		topicNameView = (TextView) itemView.findViewById(R.id.tv_video_topic);
		topicImageView = (CircularImage) itemView.findViewById(R.id.tv_video_topic_img);
		actionView = (ImageView) itemView.findViewById(R.id.img_video_action);
		topicLayout = (LinearLayout) itemView.findViewById(R.id.video_topic_ll);
		//加载视频缩略图
		ImageUtil.loadImage(video.imgUrl, thumbnail);
		//浏览次数，发布时间处理
		titleView.setText((StringUtil.isNull(video.title) ? "" : Html.fromHtml(video.title)));
		// Duration is stored in seconds and formatted from milliseconds, for example 125 becomes
		// 125000.
		durationView.setText(StringUtils.generateTime(video.duration * 1000L));
		// Watch and favourite counts go through the count filter, and the creation time is shown
		// relative to now, all filling one formatted string.
		playCountView.setText(String.format(this.context.getString(R.string.video_desc_play_count_time),
				CommonUtil.getFilterCount(video.watchCount), CommonUtil.getFilterCount(video.favCount), TimeFormatUtil.formatRelativeTime(video.createTime)));
		// The topic name, icon and strip click listener are set only for videos with a topic, so a
		// topic-less row never opens topic home.
		if (video.getTopic() != null) {
			topicNameView.setText(video.getTopic().name);
			ImageUtil.loadImage(String.format("http://img.example/topics/icon/%s.jpg", video.getTopic().cid), topicImageView);
			topicLayout.setOnClickListener(this);
		}
		this.position = position;
		this.source = source;
		actionView.setOnClickListener(this);
		itemView.setOnClickListener(this);
	}

	public View getView() {
		// An event is recorded on every call, so calling getView twice logs twice; a missing topic
		// is logged with an empty cid.
		recordVideoEvent(video, video.getTopic() == null ? "" : video.getTopic().cid, referrer, source);
		return itemView;
	}

	private void showOptions() {
		// Each call builds a new menu tagged with the row position and referrer.
		VideoActionMenu actionMenu = new VideoActionMenu(context, position);
		actionMenu.setVideo(video);
		actionMenu.setPageTag(referrer);
		actionMenu.show();
	}

	@Override
	public void onClick(View v) {
		// Clicks are told apart by identity against the three views this card wired.
		if (v == itemView) {
			PlayActivity.startPlayActivityQuery(context, video
					, position, referrer, referCid, query);
		} else if (v == topicLayout) {
			// The context must be a BaseActivity for the topic home to open.
			TopicHomeActivity.start((BaseActivity) context, video.getTopic(), referrer);
		} else if (v == actionView) {
			showOptions();
		}
	}

	/**
	 * Only the topic strip's visibility changes; its click wiring stays as the constructor left
	 * it.
	 */
	public void setTopicVisibility(int visibility){
		topicLayout.setVisibility(visibility);
	}
}
