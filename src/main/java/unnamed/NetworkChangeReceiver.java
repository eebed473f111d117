package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belvilor.android.framework.utils.FileHelper;
import com.belvilor.android.framework.utils.NetworkUtil;

class NetworkChangeReceiver extends BroadcastReceiver {
  final VideoPlaybackController controller;

  NetworkChangeReceiver(VideoPlaybackController controller) {
    this.controller = controller;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    if (!NetworkUtil.isWifiAvailable()) {
      if (!FileHelper.downloadVideo(controller.currentVideo.wid)) {
        controller.stop();
        FloatingVideoManager.hide(controller.context);
      }
    }
  }
}
