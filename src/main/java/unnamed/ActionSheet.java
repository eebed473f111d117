/*
 * Action menu that, when shown, lists only the share item and opens the Bluetooth share screen for
 * the current playlist. Callers set the video, playlist, position and listener before show. Every
 * click in onClick ends with hide, and delete or keep clicks go to the MenuListener when one is
 * set.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.PlaylistDao;
import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.vertical_zhongchao.ui.BlutoothShareActivity;

public class ActionSheet extends ActionMenu implements View.OnClickListener {
  private Video video;
  private int position;
  private PlayList playlist;
  private MenuListener listener;
  private TextView keepItemView;
  private TextView followView;
  private String pageTag = "";

  public ActionSheet(Context context, String pageTag) {
    super(context);
    this.pageTag = pageTag;
    shareView.setOnClickListener(this);
  }

  /**
   * Called from the ActionMenu constructor, so pageTag is not yet assigned here. It only wires the
   * delete click and leaves menuItems empty until show fills it.
   */
  @Override
  protected void setupItems() {
    deleteView.setOnClickListener(this);
  }

  @Override
  public void show() {
    layoutShareOnly();
    super.show();
  }

  /**
   * Rebuilds menuItems and the container with just the share view, hidden, so animateItems reveals
   * that single item.
   */
  private void layoutShareOnly() {
    if (playlist != null && DaoManager.getDao(PlaylistDao.class).liked(playlist.id)) {
    }
    menuItems.clear();
    menuItems.add(shareView);
    container.removeAllViews();
    for (View view : menuItems) {
      view.setVisibility(View.GONE);
      container.addView(view);
    }
  }

  @Override
  public void onClick(View v) {
    if (v == shareView) {
      // The topic's cid is passed on, or an empty string when the video has no topic. The last
      // argument is 2 here, where VideoActionMenu passes 1 for a single video.
      Topic topic = video.getTopic();
      BlutoothShareActivity.start(context, playlist, pageTag, topic == null ? ""
          : topic.cid,
          2);
    } else if (v == keepItemView) {
      if (listener != null) {
        listener.onKeep();
      }
    } else if (v == deleteView) {
      if (listener != null) {
        listener.onDelete();
      }
    } else if (v == followView && playlist != null) {
      // Toggles the follow state: a playlist already liked in the local store is unfollowed,
      // otherwise it is followed along with its videos.
      if (DaoManager.getDao(PlaylistDao.class).liked(playlist.id)) {
        PlaylistFollowHelper.unfollowPlaylist(context, playlist, pageTag, null);
      } else {
        PlaylistFollowHelper.followPlaylist(context, playlist, playlist.videos, pageTag, null);
      }
    }
    hide();
  }

  public void setPosition(int position) {
    this.position = position;
  }

  public int getPosition() {
    return position;
  }

  public void setVideo(Video video) {
    this.video = video;
  }

  public void setPlaylist(PlayList playlist) {
    this.playlist = playlist;
  }

  public void setListener(MenuListener listener) {
    this.listener = listener;
  }
}
