/*
 * Applies playback commands to a VideoPlaybackController on the handler's thread, chosen by
 * msg.what. 100 stops, 101 logs and loads URLs, 104 tries the next URL and 105 stamps the watch
 * start time. 106 seeks, and 107 and 108 start and stop the thumbnail animation.
 */
package unnamed;

import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.FileHelper;

import java.util.ArrayList;

class PlayerMessageHandler extends Handler {
  final VideoPlaybackController controller;

  PlayerMessageHandler(VideoPlaybackController controller) {
    this.controller = controller;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 100 :
        controller.stop();
        break;

      case 101 :
        // The event carries the video's wid, sequence id and ctag, plus the host of the current
        // play URL, or an empty host when there is none.
        Analytics.getInstance().event(
            "psls",
            "wid:" + controller.currentVideo.wid,
            "seq:" + controller.currentVideo.sequenceId,
            "ctag:" + controller.currentVideo.ctag,
            "h:"
                + (controller.resolu.playUrl == null ? "" : CommonUtil
                    .getUrlHost(controller.resolu.playUrl.url)));
        ArrayList<String> playUrls = msg.getData().getStringArrayList("online_url");
        // A single URL is played directly. Two or more are played as segments, read from the
        // offline directory when the video was downloaded offline and from the root directory
        // otherwise.
        if (playUrls.size() < 2) {
          controller.videoView.setVideoURI(Uri.parse(playUrls.get(0)));
        } else {
          // 优先从sdcard上读取离线
          String rootDir = FileHelper.getRootDirectory();
          String onlineDir = "";
          if (FileHelper.downloadOfflineVideo(controller.currentVideo.wid)) {
            onlineDir = FileHelper.getOfflineDir();
          } else {
            onlineDir = rootDir;
          }
          controller.videoView.setVideoSegments(
              playUrls.toArray(new String[playUrls.size()]), onlineDir);
        }
        break;

      case 104 :
        // Only moves on to the next URL while playback has not started.
        if (!controller.videoView.isPlaying()) {
          controller.tryNextUrl();
        }
        break;
      case 105 :
        controller.watchDuration = System.currentTimeMillis();
        break;
      case 106 :
        // msg.obj has to be a Long.
        controller.videoView.seekTo((Long) msg.obj);
        break;
      case 107 :
        ((AnimationDrawable)controller.thumbnail.getBackground()).start();
        break;
      case 108 :
        ((AnimationDrawable)controller.thumbnail.getBackground()).stop();
        break;
    }
  }
}
