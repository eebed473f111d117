/*
 * Builds a playlist card that shows only the first video's cover and title beside the playlist
 * name. The constructor inflates the layout, sets up the edit-mode check when hosted by
 * KeptPlaylistActivity, then binds the name and first video. A click on the card or the cover
 * opens the playlist detail, and getView logs a playlist event before returning the root.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.HisVideoDao;
import com.belvilor.android.framework.store.model.HisVideo;
import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.ImageUtil;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.KeptPlaylistActivity;
import com.belvilor.android.vertical_zhongchao.ui.PlayActivity;
import com.belvilor.android.vertical_zhongchao.ui.PlayListDetailActivity;

public class PlaylistSingleVideoCard extends ReferEventLogger implements View.OnClickListener {

    private String refer;

    PlayList playlist;

    private int position;

    private View root;

    private ImageView coverImage;

    public View editModel;

    public ImageView editCheck;

    KeptPlaylistActivity keptActivity;

    public PlaylistSingleVideoCard(Context context, PlayList playlist, String refer, int position) {
        this.playlist = playlist;
        this.context = context;
        this.refer = refer;
        this.position = position;
        // Kept only for KeptPlaylistActivity, whose editMode and selectedVideos drive the check
        // widgets.
        if (this.context instanceof KeptPlaylistActivity) {
            keptActivity = ((KeptPlaylistActivity) this.context);
        }
        this.root = LayoutInflater.from(context).inflate(R.layout.include_card_playlist_single_video, null);

        coverImage = (ImageView) root.findViewById(R.id.iv_pl_video);
        TextView nameText = (TextView) root.findViewById(R.id.playlist_title);
        TextView titleText = (TextView) root.findViewById(R.id.video_title_0);

        editModel = root.findViewById(R.id.v_edit_model);
        editCheck = (ImageView) root.findViewById(R.id.img_edit);
        // Must come after editModel and editCheck are looked up, because it writes to both.
        refreshEditMode();

        nameText.setText(StringUtil.isNull(playlist.name) ? "" : Html.fromHtml(playlist.name));

        // Cover and title come only from a non-null first video; otherwise the layout's defaults
        // stay.
        if (!CommonUtil.isEmpty(this.playlist.videos) && this.playlist.videos.get(0) != null) {
            ImageUtil.loadImage(this.playlist.videos.get(0).imgUrl, coverImage);
            if (!StringUtil.isNull(this.playlist.videos.get(0).title)) {
                titleText.setText("• " + Html.fromHtml(this.playlist.videos.get(0).title));
            }
        }

        root.setOnClickListener(this);
        coverImage.setOnClickListener(this);
    }

    public View getView() {
        recordPlayListEvent(playlist, refer, position);
        return root;
    }

    /**
     * Does nothing outside KeptPlaylistActivity; each call also installs a fresh
     * PlaylistSingleEditListener on the edit view.
     */
    private void refreshEditMode() {
        if (keptActivity != null) {
            editModel.setVisibility(keptActivity.editMode ? View.VISIBLE : View.GONE);
            if(keptActivity.selectedVideos.contains(playlist)) {
                editCheck.setImageResource(R.drawable.ic_selected);
            } else {
                editCheck.setImageResource(R.drawable.ic_unselected);
            }
            editModel.setOnClickListener(new PlaylistSingleEditListener(this));
        }
    }

    @Override
    public void onClick(View v) {
        // Both targets open the same detail screen through startDetailActivity, with no extra or
        // referCid.
        if (v == root || v == coverImage) {
            PlayListDetailActivity.startDetailActivity(context, playlist, refer);
        }
    }

    /**
     * Picks the last watched video by wid from history, or else the first playlist video tagged
     * with the playlist id. Under refer pplays_re_pl it plays in the current PlayActivity;
     * otherwise it starts one.
     */
    private void playVideo() {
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
                ((PlayActivity)context).playVideo(video, this.position, this.refer);
            } else {
                PlayActivity.startPlayActivityQuery(context, video, this.position, this.refer, this.referCid, this.query);
            }
        }
    }
}
