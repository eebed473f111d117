/*
 * Builds a playlist card around a PlayListImageView, with the name, up to three video titles, an
 * optional topic row and a menu icon. The constructor runs bindViews, bindData and bindEditMode in
 * that order, since the later two write to views the first looks up, and attaches click listeners
 * last. onClick first checks a first-launch prompt, then routes by view identity to the detail,
 * the topic home or an ActionSheet. getView logs a playlist event before returning the root.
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
import com.belvilor.android.framework.store.model.HisVideo;
import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.framework.store.model.ScanVideo;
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
import com.belvilor.android.vertical_zhongchao.ui.widget.PlayListImageView;
import com.belvilor.android.vertical_zhongchao.ui.widget.roundimage.CircularImage;

public class PlaylistVideoCard extends ReferEventLogger implements View.OnClickListener, PlaylistActionCallback {

    private String refer;

    PlayList playlist;

    private int position;

    private View root;

    private PlayListImageView pageImage;

    private TextView nameText;

    private TextView titleText1;

    private TextView titleText2;

    private TextView titleText3;

    private ImageView actionIcon;

    private LinearLayout topicLayout;

    private CircularImage topicImage;

    private TextView topicText;

    public View editModel;

    public ImageView editCheck;

    /**
     * Non-null only inside KeptPlaylistActivity; PlaylistVideoEditListener reads it together with
     * editCheck and playlist.
     */
    KeptPlaylistActivity keptActivity;

    public PlaylistVideoCard(Context context, PlayList playlist, String refer, int position) {
        this.playlist = playlist;
        this.context = context;
        this.refer = refer;
        this.position = position;
        if (this.context instanceof KeptPlaylistActivity) {
            keptActivity = ((KeptPlaylistActivity) this.context);
        }
        this.root = LayoutInflater.from(context).inflate(R.layout.include_card_playlist_video, null);
        bindViews();
        bindData();
        bindEditMode();
        pageImage.setOnClickListener(this);
        actionIcon.setOnClickListener(this);
        root.setOnClickListener(this);
    }

    private void bindViews(){
        pageImage = (PlayListImageView) root.findViewById(R.id.pl_img);
        nameText = (TextView) root.findViewById(R.id.playlist_name);
        actionIcon = (ImageView) root.findViewById(R.id.img_playlist_action);
        titleText1 = (TextView) root.findViewById(R.id.video_title_0);
        titleText2 = (TextView) root.findViewById(R.id.video_title_1);
        titleText3 = (TextView) root.findViewById(R.id.video_title_2);
        topicLayout = (LinearLayout) root.findViewById(R.id.playlist_topic_ll);
        topicImage = (CircularImage) root.findViewById(R.id.tv_video_topic_img);
        topicText = (TextView) root.findViewById(R.id.tv_video_topic);

        editModel = root.findViewById(R.id.v_edit_model);
        editCheck = (ImageView) root.findViewById(R.id.img_edit);

        // Under refer pplays_re_pl the action icon and its like label are hidden, so the menu
        // cannot be opened by tapping there.
        if("pplays_re_pl".equals(refer)) {
            actionIcon.setVisibility(View.GONE);
            root.findViewById(R.id.tv_like_word).setVisibility(View.GONE);
        }
    }

    private void bindData(){
        // The whole playlist goes to the image view; no covers are picked here.
        pageImage.setPlayList(playlist);

        nameText.setText(StringUtil.isNull(playlist.name) ? "" : Html.fromHtml(playlist.name));
        if(playlist.getTopic() != null){
            topicText.setText(playlist.getTopic().name);
            // The topic icon URL is made by formatting the cid into a fixed pattern, and the row
            // becomes clickable only here.
            ImageUtil.loadImage(String.format("http://img.videoapp.example/topics/icon/%s.jpg", playlist.getTopic().cid), topicImage);
            topicLayout.setOnClickListener(this);
        }

        // Fills titles for the first three videos, skipping null entries and blank titles; with
        // two videos, rows one and two are set and row three keeps its inflated text.
        if (!CommonUtil.isEmpty(playlist.videos)) {
            if (playlist.videos.get(0) != null) {
                if (!StringUtil.isNull(playlist.videos.get(0).title)) {
                    titleText1.setText("• " + Html.fromHtml(playlist.videos.get(0).title));
                }
            }
            if (playlist.videos.size() > 1 && playlist.videos.get(1) != null) {
                if (!StringUtil.isNull(playlist.videos.get(1).title)) {
                    titleText2.setText("• " + Html.fromHtml(playlist.videos.get(1).title));
                }
            }
            if (playlist.videos.size() > 2 && playlist.videos.get(2) != null) {
                if (!StringUtil.isNull(playlist.videos.get(2).title)) {
                    titleText3.setText("• " + Html.fromHtml(playlist.videos.get(2).title));
                }
            }
        }
    }

    private void bindEditMode() {
        if (keptActivity != null) {
            // Visibility and check reflect the activity's state at this call only; a new edit
            // listener is attached each time.
            editModel.setVisibility(keptActivity.editMode ? View.VISIBLE : View.GONE);
            if(keptActivity.selectedVideos.contains(playlist)) {
                editCheck.setImageResource(R.drawable.ic_selected);
            } else {
                editCheck.setImageResource(R.drawable.ic_unselected);
            }
            editModel.setOnClickListener(new PlaylistVideoEditListener(this));
        }
    }

    public View getView() {
        recordPlayListEvent(playlist, refer, position);
        return root;
    }

    /**
     * Passes the first video cast to ScanVideo, or null for an empty list, so any first entry must
     * be a ScanVideo; the sheet shows only for a non-null playlist.
     */
    private void showMenu() {
        ActionSheet actionSheet = new ActionSheet(context, refer);
        if (playlist != null) {
            actionSheet.setVideo(CommonUtil.isEmpty(playlist.videos) ? null : (ScanVideo) playlist.videos.get(0));
            actionSheet.setPlaylist(playlist);
            actionSheet.show();
        }
    }

    public void setTopicVisibility(int visibility){
        topicLayout.setVisibility(visibility);
    }

    @Override
    public void onClick(View v) {
        // With refer pplays_re_pl, a prompt state other than NORMAL and a BaseActivity context,
        // every click shows the playlist prompt with refer pplays_re_plforce and skips all routing
        // below.
        if(refer.equals("pplays_re_pl") && FirstLaunchPrompter.getInstance().getPromptState(context) != PromptState.NORMAL
                && context instanceof BaseActivity){
            FirstLaunchPrompter.getInstance().showPlayListPrompt((BaseActivity) context, playlist, true, refer+"force");
            return ;
        }

        // Card and image open the detail with referCid as the last argument; the topic branch
        // casts the context to BaseActivity.
        if (v == root || v == pageImage) {
            PlayListDetailActivity.startDetailActivityWithInfo(context, playlist, refer, referCid);
        } else if(v == topicLayout){
            TopicHomeActivity.start((BaseActivity) context, playlist.getTopic(), ((BaseActivity) context).getRefer());
        }

        // Kept apart from the chain above; actionIcon is none of root, pageImage or topicLayout,
        // so only this branch runs for it.
        if (v == actionIcon) {
            showMenu();
        }
    }

    /**
     * Looks up the last watched video by wid, or else takes the first playlist video and stamps it
     * with the playlist id. It plays in the current PlayActivity for refer pplays_re_pl and starts
     * PlayActivity otherwise.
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
