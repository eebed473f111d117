/*
 * Dialog button handler for exiting playback. If it was built with analytics enabled, it logs a
 * "pes" event tagged with the current video's wid, sequence id, ctag and try:0. It then stops the
 * PlayView.
 */
package unnamed;

import android.content.DialogInterface;

import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.vertical_zhongchao.ui.widget.PlayView;

public class PlayViewExitClickListener implements DialogInterface.OnClickListener {

    final PlayView playView;
    final boolean analyticsEnabled;

    public PlayViewExitClickListener(PlayView pv, boolean bl) {
        playView = pv;
        analyticsEnabled = bl;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (analyticsEnabled) {
            Analytics.getInstance().event("pes", "wid:" + PlayView.getVideo(playView).wid,
                    "seq:" + PlayView.getVideo(playView).sequenceId, "ctag:" + PlayView.getVideo(playView).ctag, "try:" + 0);
        }
        // The stop runs whether or not the event was logged.
        playView.stop(true);// 停止播放
    }
}
