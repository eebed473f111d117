/*
 * Handler that reacts only to message 1000. It treats the message object as a search keyword,
 * stores it on the filter activity and reruns the filter.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.belvilor.android.vertical_zhongchao.ui.FilterVideoActivity;

public class FilterVideoHandler extends Handler {
  final FilterVideoActivity activity;

  public FilterVideoHandler(final FilterVideoActivity owner) {
    activity = owner;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 1000:
        // msg.obj must be a String or null; any other type throws ClassCastException.
        String keyword = (String) msg.obj;
        FilterVideoActivity.setKeyword(activity, keyword);
        FilterVideoActivity.runFilter(activity);
        break;

      default:
        break;
    }
  }
}
