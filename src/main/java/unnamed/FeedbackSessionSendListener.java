/*
 * Handles the server's reply to sending a message inside a feedback session. On success it posts
 * message 10001 to the application handler one minute later. On any failure it saves the text as a
 * local Feedback record, adding the session and message ids when a current message exists. Both
 * paths then thank the user, clear the input, hide the keyboard and close the activity.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.belvilor.android.framework.lib.RequestListener;
import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.FeedbackDao;
import com.belvilor.android.framework.store.model.Feedback;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.vertical_zhongchao.WaquApplication;
import com.belvilor.android.vertical_zhongchao.ui.FeedbackSessionActivity;

public class FeedbackSessionSendListener extends RequestListener {
  final FeedbackSessionActivity activity;
  final String info;

  public FeedbackSessionSendListener(final FeedbackSessionActivity owner, String info) {
	  super();
    this.activity = owner;
    this.info = info;
  }

  @Override
  public void onComplete(int status, String result) {
    // Cleared first, so the submitting flag is reset even if a later step throws.
    FeedbackSessionActivity.setSubmitting(activity, false);
    // Success needs both HTTP 200 and the literal text "success":0 in the body. A 200 reply
    // without that text is stored locally, just like a failure.
    if (status == 200 && result.contains("\"success\":0")) {
      // The delay of 60000 ms is one minute.
      WaquApplication.getApp().handler.sendEmptyMessageDelayed(10001, 60000L);
    } else {// 失败时存到本地
      Feedback fb = new Feedback();
      fb.info = this.info;
      // With no current message, the record keeps its default session and message ids.
      if (FeedbackSessionActivity.getMessage(activity) != null) {
        fb.sessId = FeedbackSessionActivity.getMessage(activity).sessId;
        fb.messageId = String.valueOf(FeedbackSessionActivity.getMessage(activity).messageId);
      }
      DaoManager.getDao(FeedbackDao.class).insert(fb);
    }
    // The thank-you toast appears whether the message was sent or stored locally.
    CommonUtil.showToast(activity, "谢谢你的反馈", Toast.LENGTH_SHORT);
    FeedbackSessionActivity.getInputEdit(activity).getEditableText().clear();
    InputMethodManager imm =
            (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm != null) {
      imm.hideSoftInputFromWindow(FeedbackSessionActivity.getInputEdit(activity).getWindowToken(), 0);
    }
    activity.finish();
  }
}
