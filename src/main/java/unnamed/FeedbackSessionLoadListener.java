/*
 * Request callback that fills a feedback session screen with the message list returned by the
 * server.
 */
package unnamed;

import com.belvilor.android.framework.lib.RequestListener;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.JsonUtil;
import com.belvilor.android.vertical_zhongchao.content.FbMessageContent;
import com.belvilor.android.vertical_zhongchao.ui.FeedbackSessionActivity;

public class FeedbackSessionLoadListener extends RequestListener {
  final FeedbackSessionActivity activity;

  public FeedbackSessionLoadListener(final FeedbackSessionActivity owner) {
	  super();
    activity = owner;
  }
  @Override
  public void onComplete(int status, String result) {
    // This runs before the status check, so the activity's finished-request handling happens on
    // success and on failure alike.
    FeedbackSessionActivity.onRequestFinished(activity);
    if (status != 200) {
      // Any non-200 status shows the data-error state, and the response body is never parsed.
      FeedbackSessionActivity.getLoadStatusView(activity).setStatus(LoadState.STATUS_DATA_ERROR,
              activity.getRefer());
    } else {
      FbMessageContent content = JsonUtil.fromJson(result, FbMessageContent.class);
      // A null parse result or an empty message list leaves the adapter's current items and the
      // list position unchanged.
      if (content != null && !CommonUtil.isEmpty(content.datas)) {
        FeedbackSessionActivity.getMessageAdapter(activity).setItems(content.datas);
        FeedbackSessionActivity.getMessageAdapter(activity).notifyDataSetChanged();
        // Selecting index size − 1 scrolls to the newest message; for example, five messages
        // select position 4.
        FeedbackSessionActivity.getListView(activity).setSelection(content.datas.size() - 1);
      }
    }
  }
}
