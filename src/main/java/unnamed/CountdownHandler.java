/*
 * Drives the skip-label countdown. Each what-0 message shows its seconds and reposts itself one
 * second later with one less. At zero it ends the ad only for image placements.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {
	CountdownHandler(AdPreviewController controller) {
		super();
		owner = controller;
	}

	final AdPreviewController owner;

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 0:
			int i = ((Integer)message.obj).intValue();
			owner.skipTimeView.setText(String.format(owner.countdownFormat, i));
			if (i > 0) {
				owner.countdownHandler.sendMessageDelayed(
						owner.countdownHandler.obtainMessage(0, i - 1), 1000L);
			} else if (owner.adType == AdPlacement.PRE_IMAGE) {
				owner.endAd();
			}
			break;
		default:
			break;
		}
	}
}
