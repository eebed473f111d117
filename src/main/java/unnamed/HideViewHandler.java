/*
 * Hides the controller's volume, position or brightness view for message codes 3000, 3001 and
 * 3002; other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.belvilor.android.vertical_zhongchao.player.PlayController;

public class HideViewHandler extends Handler {
	final PlayController controller;

	private HideViewHandler(PlayController controller) {
		super();
		this.controller = controller;
	}

	public HideViewHandler(PlayController controller, PlayGestureAdapter adapter) {
		this(controller);
	}

    @Override
    public void handleMessage(Message msg) {
	      // Each code maps to one static PlayController view getter that takes the controller.
	      switch (msg.what) {
	      case 3000:
	        PlayController.getVolumeView(controller).setVisibility(View.GONE);
	        break;
	      case 3001:
	        PlayController.getPositionView(controller).setVisibility(View.GONE);
	        break;
	      case 3002:
		        PlayController.getBrightnessView(controller).setVisibility(View.GONE);
		        break;
	      default:
	        break;
	      }
    }
}
