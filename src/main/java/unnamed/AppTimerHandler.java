/*
 * Runs periodic application work keyed by message code. Code 10001 runs a feedback poll and
 * re-posts itself 60000 ms later while its countdown lasts. Codes 10002 and 10003 both broadcast
 * the latest-video tip action, and only 10002 adds the current network type as an extra. Other
 * codes are ignored.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.belvilor.android.framework.Application;
import com.belvilor.android.framework.utils.NetworkUtil;
import com.belvilor.android.vertical_zhongchao.WaquApplication;
import com.belvilor.android.vertical_zhongchao.feedback.FeedbackPolling;

public class AppTimerHandler extends Handler {
	final WaquApplication application;
	/**
	 * Polls left in the 10001 chain, shared across every message this handler receives.
	 */
	int pollCount;

	public AppTimerHandler(WaquApplication application) {
		// Starting at 60 with one-minute spacing, the 60th 10001 message drops the count to 0, so
		// that message polls but posts no successor.
		pollCount = 60;
		this.application = application;
	}

	public void handleMessage(Message message) {
		switch (message.what) {
		case 10001:
			pollCount--;
			(new FeedbackPolling()).doPolling();
			if (pollCount != 0)
				sendEmptyMessageDelayed(10001, 60000L);
			break;
		case 10002: {
			Intent intent2 = new Intent("waqu_action_latest_video_tip");
			intent2.putExtra("show_latest_tip_network", NetworkUtil.getNetType());
			Application.getInstance().sendBroadcast(intent2);
			break;
		}
		case 10003: {
			Intent intent = new Intent("waqu_action_latest_video_tip");
			Application.getInstance().sendBroadcast(intent);
			break;
		}
		default:
			break;
		}
	}
}
