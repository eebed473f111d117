/*
 * Handles PlayView messages by their what code. Codes 100 and 110 show the retry dialog with a
 * false or true flag, stop the 106 loop and clear its text. Code 101 starts playback from online
 * URLs. Code 109 hides the file name. Code 103 re-enables sensor rotation. Code 106 shows a load
 * rate once per second. Code 104 moves to the next URL if nothing is playing.
 */
package unnamed;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.FileHelper;
import com.belvilor.android.vertical_zhongchao.ui.widget.PlayView;

import java.util.ArrayList;
import java.util.Random;

public class PlayViewHandler extends Handler {

    final PlayView playView;

    public PlayViewHandler(PlayView pv) {
        playView = pv;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                // msg.obj must be an Integer for this cast.
                PlayView.showRetryDialogFor(playView, (Integer) msg.obj, false);
                removeMessages(106);
                PlayView.getLoadRateView(playView).setText("");
                break;
            case 101:// 上线的网址
                Analytics.getInstance().event(
                        "psls",
                        "wid:" + PlayView.getVideo(playView).wid,
                        "seq:" + PlayView.getVideo(playView).sequenceId,
                        "ctag:" + PlayView.getVideo(playView).ctag,
                        "ft:" + PlayView.getResolu(playView).resoluType,
                        "h:"
                                + (PlayView.getResolu(playView).playUrl == null ? "" : CommonUtil.getUrlHost(PlayView.getResolu(playView).playUrl.url)),
                        "index:" + PlayView.getResolu(playView).index);
                // The "online_url" list must hold at least one URL. A single entry is played as
                // one URI, and two or more entries are passed as video segments.
                ArrayList<String> list = msg.getData().getStringArrayList("online_url");
                if (list.size() < 2) {
                    PlayView.getVideoView(playView).setVideoURI(Uri.parse(list.get(0)));// 设置素材
                } else {
                    // Segments use the root directory unless downloadOfflineVideo returns true for
                    // this wid, in which case the offline directory is used instead.
                    String offlineDir = FileHelper.getRootDirectory();
                    if (FileHelper.downloadOfflineVideo(PlayView.getVideo(playView).wid)) {
                        offlineDir = FileHelper.getOfflineDir();
                    }
                    PlayView.getVideoView(playView).setVideoSegments(list.toArray(new String[list.size()]), offlineDir);
                }
                break;
            case 109:
                playView.fileName.setVisibility(View.GONE);
                break;
            case 103:
                // Any further queued 103 messages are dropped, so the orientation change happens
                // only once.
                removeMessages(103);
                PlayView.getActivity(playView).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                break;

            case 106:
                // The loop ends once video plays or the activity is finishing. Until then it shows
                // a random value from 0 to 9 k/s and posts itself again after 1000 ms.
                if (PlayView.getVideoView(playView).isPlaying() || PlayView.getActivity(playView).isFinishing()) {
                    removeMessages(106);
                } else {
                    PlayView.getLoadRateView(playView).setText(new Random().nextInt(10) + "k/s");
                    sendEmptyMessageDelayed(106, 1000);
                }
                break;
            case 104:
                // Switches to the next URL only if playback has not started.
                if (!PlayView.getVideoView(playView).isPlaying()) {
                    PlayView.playNextUrlFor(playView);
                }
                break;
            case 110:
                PlayView.showRetryDialogFor(playView, (Integer) msg.obj, true);
                removeMessages(106);
                PlayView.getLoadRateView(playView).setText("");
                break;
            default:
                break;
        }
    }
}
