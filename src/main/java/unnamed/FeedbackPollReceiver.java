/*
 * Broadcast receiver tied to a feedback center activity. Each broadcast it accepts makes it
 * refresh the first fragment of that activity's pager. A broadcast with the polling action is
 * accepted only when its package extra names this app's own package.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belvilor.android.vertical_zhongchao.ui.FeedbackCenterActivity;
import com.belvilor.android.vertical_zhongchao.ui.fragments.FeedbackMyPointFragment;

/**
 * 反馈轮训广播监听
 */
public class FeedbackPollReceiver extends BroadcastReceiver {
  final FeedbackCenterActivity activity;

  private FeedbackPollReceiver(final FeedbackCenterActivity owner) {
    activity = owner;
  }

  /**
   * The marker argument is not used; this constructor just delegates to the private one.
   */
  public FeedbackPollReceiver(final FeedbackCenterActivity owner, FeedbackCenterAccessMarker marker) {
    this(owner);
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    String action = intent.getAction();
    String packageName = null;
    // Any other action skips the package check and always triggers the refresh.
    if ("action_fb_center_polling".equals(action)) { // 其他应用的轮训请求，则忽略
      packageName = intent.getStringExtra("package");
      // If the extra is missing, getStringExtra returns null, which never equals the package name,
      // so the broadcast is dropped.
      if (!context.getPackageName().equals(packageName)) {
        return;
      }
    }
    // Slot 0 of the adapter's fragment array must hold a FeedbackMyPointFragment; any other type
    // there throws ClassCastException.
    FeedbackMyPointFragment fragment =
            ((FeedbackMyPointFragment) FeedbackCenterActivity.getPagerAdapter(activity).fragments[0]);
    fragment.refreshData();
  }
}
