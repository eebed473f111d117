/*
 * Dialog button handler for declining to wait. It logs a "plw" event with the video's wid,
 * sequence id, ctag and wait:0, then stops the PlayView.
 */
package unnamed;

import android.content.DialogInterface;

import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.vertical_zhongchao.ui.widget.PlayView;

public class PlayViewNoWaitClickListener implements DialogInterface.OnClickListener {

    final PlayView playView;

    public PlayViewNoWaitClickListener(PlayView pv) {
        playView = pv;
    }

    public void onClick(DialogInterface dialog, int which) {
        Analytics.getInstance().event("plw", "wid:" + PlayView.getVideo(playView).wid,
                "seq:" + PlayView.getVideo(playView).sequenceId, "ctag:" + PlayView.getVideo(playView).ctag, "wait:" + 0);
        playView.stop(true);// 停止
    }
}
