/*
 * Pauses playback when the network change leaves the device on a non-Wi-Fi connection, and asks
 * the user whether to go on watching. It works on PlayView state only through PlayView's static
 * accessors. Before pausing, it stores the current position and a start time on the PlayView.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belvilor.android.framework.utils.FileHelper;
import com.belvilor.android.framework.utils.NetworkUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.widget.PlayView;
import com.belvilor.android.vertical_zhongchao.ui.widget.PlayViewAccessMarker;

public class NetworkChangeReceiver extends BroadcastReceiver {

    final PlayView playView;

    private NetworkChangeReceiver(PlayView pv) {
        playView = pv;
    }

    public NetworkChangeReceiver(PlayView pv, PlayViewAccessMarker ignored) {
        this(pv);
    }

    public void onReceive(Context context, Intent intent) {
        // Acts only while the screen is on, Wi-Fi is unavailable and the video is playing.
        if (ScreenStateReceiver.isScreenOn(PlayView.getHeadsetReceiver(playView)) && !NetworkUtil.isWifiAvailable()
                && PlayView.getVideoView(playView).isPlaying()) {
            // Does nothing when there is no connection at all, or when FileHelper.downloadVideo
            // reports true for the video's wid.
            if (NetworkUtil.isConnected(context) && !FileHelper.downloadVideo(PlayView.getVideo(playView).wid)) {
                PlayView.setPlayStartTime(playView, System.currentTimeMillis());
                PlayView.setPlayPosition(playView, PlayView.getVideoView(playView).getCurrentPosition());
                PlayView.getVideoView(playView).pause();// 暂停视频播放
                // An existing dialog is reused: it is shown again if hidden and the activity is
                // alive. The return keeps a second dialog from being built.
                if (PlayView.getWaitDialog(playView) != null) {
                    if (!PlayView.getWaitDialog(playView).isShowing() && !PlayView.getActivity(playView).isFinishing()) {
                        PlayView.getWaitDialog(playView).show();
                    }
                    return;
                }
                // The buttons read "continue playing" and "stop playing". The dialog is created
                // and stored only while the activity is not finishing.
                DialogBuilder3 builder = new DialogBuilder3(PlayView.getActivity(playView));
                builder.setTitle(PlayView.getActivity(playView).getString(R.string.mobile_net_tip));
                builder.setCancelable(true);
                builder.setPositiveButton("继续播放", new ResumePlayClickListener(this));
                builder.setNegativeButton("停止播放", new StopPlayClickListener(this));

                if (!PlayView.getActivity(playView).isFinishing()) {
                    PlayView.setWaitDialog(playView, builder.create());
                    PlayView.getWaitDialog(playView).show();
                }
            }
        }
    }
}
