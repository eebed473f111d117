/*
 * Builds the view for a playlist card: name, like icon, play count, up to three covers and titles,
 * an optional topic row and, inside KeptPlaylistActivity, an edit-mode check. A single onClick
 * routes by view identity: the card opens the detail, the topic row opens the topic home, the
 * cover plays a video and the action icon follows or unfollows. Follow results come back through
 * onFollowed and onUnfollowed, which only swap the icon. getView logs a playlist event from the
 * inherited logger before returning the root.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.HisVideoDao;
import com.belvilor.android.framework.store.dao.PlaylistDao;
import com.belvilor.android.framework.store.model.HisVideo;
import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.ImageUtil;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.BaseActivity;
import com.belvilor.android.vertical_zhongchao.ui.KeptPlaylistActivity;
import com.belvilor.android.vertical_zhongchao.ui.PlayActivity;
import com.belvilor.android.vertical_zhongchao.ui.PlayListDetailActivity;
import com.belvilor.android.vertical_zhongchao.ui.TopicHomeActivity;
import com.belvilor.android.vertical_zhongchao.ui.widget.NestedImageView;
import com.belvilor.android.vertical_zhongchao.ui.widget.roundimage.CircularImage;

import java.util.ArrayList;
import java.util.List;

public class PlaylistCard extends ReferEventLogger implements View.OnClickListener, PlaylistActionCallback{

    private String refer;

    PlayList playlist;

    private int position;

    private View root;

    private NestedImageView coverImage;

    private TextView nameText;

    private TextView titleText1;

    private TextView titleText2;

    private TextView titleText3;

    private TextView topicText;

    private CircularImage topicImage;

    private ImageView actionIcon;

    private LinearLayout topicLayout;

    private TextView playCountText;

    public View editModel;

    public ImageView editCheck;

    /** 入口透传信息、入口位置（搜索结果页设置） */
    public String extra;

    public int source;

    /**
     * Set only when the context is a KeptPlaylistActivity; that activity's editMode flag and
     * selectedVideos collection are shared with PlaylistEditListener.
     */
    KeptPlaylistActivity keptActivity;

    public PlaylistCard(Context context, PlayList playlist, String refer, int position) {
        this.playlist = playlist;
        this.context = context;
        this.refer = refer;
        this.position = position;
        if (this.context instanceof KeptPlaylistActivity) {
            keptActivity = ((KeptPlaylistActivity) this.context);
        }
        this.root = LayoutInflater.from(context).inflate(R.layout.include_card_playlist, null);
        coverImage = (NestedImageView) root.findViewById(R.id.pl_nested_iv);
        nameText = (TextView) root.findViewById(R.id.playlist_title);
        titleText1 = (TextView) root.findViewById(R.id.video_title_0);
        titleText2 = (TextView) root.findViewById(R.id.video_title_1);
        titleText3 = (TextView) root.findViewById(R.id.video_title_2);
        topicText = (TextView) root.findViewById(R.id.tv_video_topic);
        topicImage = (CircularImage) root.findViewById(R.id.tv_video_topic_img);
        actionIcon = (ImageView) root.findViewById(R.id.img_pl_action);
        topicLayout = (LinearLayout) root.findViewById(R.id.playlist_topic_ll);
        playCountText = (TextView) root.findViewById(R.id.tv_play_count);

        editModel = root.findViewById(R.id.v_edit_model);
        editCheck = (ImageView) root.findViewById(R.id.img_edit);

        // A name that StringUtil.isNull rejects becomes empty text; otherwise it is parsed as
        // HTML, so its markup is rendered rather than printed.
        nameText.setText(StringUtil.isNull(playlist.name) ? "" : Html.fromHtml(playlist.name));

        actionIcon.setImageResource(DaoManager.getDao(PlaylistDao.class).liked(this.playlist.id) ? R.drawable.ic_tool_liked : R.drawable.ic_tool_like);
        // The format receives three values in order: the total, the watch count filtered by
        // CommonUtil.getFilterCount, and the update time as relative text.
        playCountText.setText(String.format(this.context.getString(R.string.pl_play_count_time), this.playlist.total,
                CommonUtil.getFilterCount(this.playlist.watchCount), TimeFormatUtil.formatRelativeTime(String.valueOf(this.playlist.update))));
        // Collects at most three cover URLs, one per non-null video among the first three. For
        // videos [a, null, c], the list gets the URLs of a and c, and only rows one and three are
        // filled.
        List<String> list = new ArrayList<>(3);
        if (!CommonUtil.isEmpty(this.playlist.videos)) {
            if (this.playlist.videos.get(0) != null) {
                list.add(this.playlist.videos.get(0).imgUrl);
                if (!StringUtil.isNull(this.playlist.videos.get(0).title)) {
                    titleText1.setText("• " + Html.fromHtml(this.playlist.videos.get(0).title));
                }
            }

            if (this.playlist.videos.size() > 1 && this.playlist.videos.get(1) != null) {
                list.add(this.playlist.videos.get(1).imgUrl);
                if (!StringUtil.isNull(this.playlist.videos.get(1).title)) {
                    titleText2.setText("• " + Html.fromHtml(this.playlist.videos.get(1).title));
                }
            }

            if (this.playlist.videos.size() > 2 && this.playlist.videos.get(2) != null) {
                list.add(this.playlist.videos.get(2).imgUrl);
                if (!StringUtil.isNull(this.playlist.videos.get(2).title)) {
                    titleText3.setText("• " + Html.fromHtml(this.playlist.videos.get(2).title));
                }
            }
        }
        coverImage.setImageUrls(list);

        // The topic row becomes clickable only when a topic exists; its icon URL is made by
        // formatting the topic cid into a fixed pattern.
        if(playlist.getTopic() != null){
            topicText.setText(playlist.getTopic().name);
            ImageUtil.loadImage(String.format("http://img.videoapp.example/topics/icon/%s.jpg", this.playlist.getTopic().cid), topicImage);
            topicLayout.setOnClickListener(this);
        }
        // The edit widgets show only while the activity is in edit mode, and the check starts from
        // whether this playlist is already selected.
        if (keptActivity != null) {
            editModel.setVisibility(keptActivity.editMode ? View.VISIBLE : View.GONE);
            if(keptActivity.selectedVideos.contains(this.playlist)) {
                editCheck.setImageResource(R.drawable.ic_selected);
            } else {
                editCheck.setImageResource(R.drawable.ic_unselected);
            }
            editModel.setOnClickListener(new PlaylistEditListener(this));
        }
        actionIcon.setOnClickListener(this);
        root.setOnClickListener(this);
        coverImage.setOnClickListener(this);
    }

    /**
     * Each call logs an event with the refer and position, so calling it twice logs twice.
     */
    public View getView() {
        recordPlayListEvent(playlist, refer, position);
        return root;
    }

    /**
     * Uses the stored like state: a liked playlist is unfollowed, any other is followed along with
     * its videos; this card receives the result either way.
     */
    private void showLikeMenu() {
        if (playlist != null) {
            if (DaoManager.getDao(PlaylistDao.class).liked(playlist.id)) {
                PlaylistFollowHelper.unfollowPlaylist(context, playlist, refer, this);
            } else {
                PlaylistFollowHelper.followPlaylist(context, playlist, playlist.videos, refer, this);
            }

        }
    }

    public void setTopicVisibility(int visibility){
        topicLayout.setVisibility(visibility);
    }

    @Override
    public void onClick(View v) {
        if (v == root) {
            PlayListDetailActivity.startDetailActivityWithInfo(context, playlist, refer, extra);
        } else if(v == topicLayout){
            // Casts the context to BaseActivity, so a card with a topic must be built with such an
            // activity.
            TopicHomeActivity.start((BaseActivity) context, playlist.getTopic(), ((BaseActivity) context).getRefer());
        } else if(v == coverImage){
            playLastVideo();
        } else if (v == actionIcon) {
            showLikeMenu();
        }
    }

    /**
     * Prefers the video last watched in this playlist, found in the history table by wid.
     * Otherwise it falls back to the first playlist video and tags that object with the playlist
     * id; with neither, nothing plays.
     */
    private void playLastVideo() {
        Video video = null;
        if (!StringUtil.isNull(playlist.lastVideoWid)) {
            video = DaoManager.getDao(HisVideoDao.class).getForEq(HisVideo.class, "wid", playlist.lastVideoWid);
        }
        if (video == null && !CommonUtil.isEmpty(playlist.videos)) {
            video = playlist.videos.get(0);
            video.playlist = playlist.id;
        }
        if (video != null) {
            // Under this refer the context is cast to PlayActivity and the video plays there; any
            // other refer starts PlayActivity with the inherited referCid and query.
            if("pplays_re_pl".equals(refer)) {
                ((PlayActivity) context).playVideo(video, this.position, this.refer);
            } else {
                PlayActivity.startPlayActivityQuery(context, video, this.position, this.refer, this.referCid, this.query);
            }
        }
    }

    @Override
    public void onFollowed() {
        actionIcon.setImageResource(R.drawable.ic_tool_liked);
    }

    @Override
    public void onUnfollowed() {
        actionIcon.setImageResource(R.drawable.ic_tool_like);
    }
}
