/*
 * Handles the server's reply to a feedback form submission. On success it returns RESULT_OK to the
 * caller and posts message 10001 to the application handler one minute later. On failure it saves
 * a local Feedback record holding the text, the contact, the selected preset ids and details of
 * the attached video, if there is one. Either way the user is thanked, the keyboard is hidden and
 * the activity finishes.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.belvilor.android.framework.lib.RequestListener;
import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.FeedbackDao;
import com.belvilor.android.framework.store.model.Feedback;
import com.belvilor.android.framework.store.model.PlayUrl;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_zhongchao.WaquApplication;
import com.belvilor.android.vertical_zhongchao.ui.FeedbackActivity;

public class FeedbackSubmitListener extends RequestListener {
  final FeedbackActivity activity;
  final String info;
  final String contact;

  public FeedbackSubmitListener(final FeedbackActivity owner, final String info,
          final String contact) {
    super();
    this.activity = owner;
    this.info = info;
    this.contact = contact;
  }

  @Override
  public void onComplete(int status, String result) {
    // Reset before any other step, so the flag is cleared even if something later throws.
    FeedbackActivity.setSubmitting(activity, false);
    // Both a 200 status and the text "success":0 in the body are required. Anything else,
    // including a 200 without that text, goes to the local-save branch.
    if (status == 200 && result.contains("\"success\":0")) {
      WaquApplication.getApp().handler.sendEmptyMessageDelayed(10001, 60000L);
      // The result is set only on success, so when feedback was stored locally the caller receives
      // the activity's default result.
      activity.setResult(Activity.RESULT_OK);
    } else {// 失败时存到本地
      Feedback fb = new Feedback();
      fb.info = this.info;
      fb.contact = this.contact;
      if (FeedbackActivity.getVideo(activity) != null) {
        fb.videoWid = FeedbackActivity.getVideo(activity).wid;
        fb.videoTitle = FeedbackActivity.getVideo(activity).title;
        // An empty url list stores an empty string; otherwise only the first entry's url is kept.
        // For example, with two play urls the second is ignored.
        fb.videoUrl = CommonUtil.isEmpty(FeedbackActivity.getVideo(activity).getUrls()) ? ""
                : ((PlayUrl) FeedbackActivity.getVideo(activity).getUrls().get(0)).url;
      }
      if (!CommonUtil.isEmpty(FeedbackActivity.getSelectedPresetIds(activity))) {
        // Selected ids are joined with commas; for example, ids 3 and 7 become "3,7". When nothing
        // is selected the field stays unset.
        fb.preInfoIds = StringUtil.join(FeedbackActivity.getSelectedPresetIds(activity).toArray(), ",");
      }
      DaoManager.getDao(FeedbackDao.class).save(fb);
    }
    CommonUtil.showToast(activity, "谢谢你的反馈", Toast.LENGTH_SHORT);
    InputMethodManager imm =
            (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm != null) {
      // The keyboard is hidden using the window token of the feedback input view.
      imm.hideSoftInputFromWindow(FeedbackActivity.getInputView(activity).getWindowToken(), 0);
    }
    activity.finish();
  }
}
