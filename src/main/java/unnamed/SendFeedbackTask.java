/*
 * Uploads every feedback row stored through FeedbackDao. The rows are loaded on the main thread in
 * onPreExecute and posted one by one in doInBackground. Each row is deleted only after an HTTP 200
 * reply, so failed rows stay for a later attempt. If at least one upload succeeded, onPostExecute
 * asks the application handler to deliver message 10001 after 60 seconds.
 */
package unnamed;

import android.os.AsyncTask;

import com.belvilor.android.framework.Application;
import com.belvilor.android.framework.ServiceManager;
import com.belvilor.android.framework.net.HttpRequester;
import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.FeedbackDao;
import com.belvilor.android.framework.store.model.Feedback;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_zhongchao.WaquApplication;

import org.apache.http.HttpStatus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class SendFeedbackTask extends AsyncTask<Void, Void, Boolean> {

	private List<Feedback> feedbacks;

	private final FeedbackSender owner;

	SendFeedbackTask(FeedbackSender o) {
		owner = o;
	}

    @Override
    protected void onPreExecute() {
        // Loaded before the background step starts, so rows saved after this point wait for the
        // next task.
        feedbacks = DaoManager.getDao(FeedbackDao.class).getAll(Feedback.class);
    }

    @Override
	protected Boolean doInBackground(Void... params) {
		return sendAll(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		onSendFinished(result);
	}

	/**
	 * Builds the POST form for one row. info and the fixed pageSource are always sent, other
	 * fields only when set, and the shared client fields are added last. For example, a row with
	 * feedbackType 0 and no contact sends neither feedbackType nor contact.
	 */
	private HttpRequester buildRequest(Feedback fb) {
			HttpRequester req = new HttpRequester();
			Map<String, String> params = new HashMap<String, String>();
			params.put("info", fb.info);
			params.put("pageSource", "ppm");
			if(fb.feedbackType > 0){
				params.put("feedbackType", String.valueOf(fb.feedbackType));
			}
			if(!StringUtil.isNull(fb.sessId)){
				params.put("sessId", String.valueOf(fb.sessId));
			}
			if(!StringUtil.isNull(fb.messageId)){
				params.put("messageId", String.valueOf(fb.messageId));
			}

			if(!StringUtil.isNull(fb.contact)){
				params.put("contact", fb.contact);
			}
			if(!StringUtil.isNull(fb.preInfoIds)){
				params.put("preInfoIds", fb.preInfoIds);
			}

			// The three video fields go together, gated only on videoWid; videoTitle and videoUrl
			// are added as stored, whatever their values.
			if(!StringUtil.isNull(fb.videoWid)){
				params.put("wid", fb.videoWid);
				params.put("videoTitle", fb.videoTitle);
				params.put("videoUrl", fb.videoUrl);
			}
			FeedbackSender.putClientInfo(params);
			req.setParams(params);
			return req;
		}

	protected Boolean sendAll(Void... params) {
			boolean sent = false;
			for(Feedback fb : feedbacks){
				HttpRequester req = buildRequest(fb);
				// postSync blocks this background thread until the reply arrives, so rows are sent
				// one after another, not in parallel.
				int res = ServiceManager.getNetworkService().postSync(ApiUrls.FEEDBACK_SEND_URL, req);
				// Any status other than 200 keeps the row. The result still becomes true if
				// another row succeeds, so the flag means at least one row was sent.
				if (res == HttpStatus.SC_OK) {
					DaoManager.getDao(FeedbackDao.class).delete(fb);
					sent = true;
				}
			}
			return sent;
	}

	protected void onSendFinished(Boolean sent) {
		if(sent){
            // 60000 ms is one minute; nothing is scheduled when no upload succeeded or the list
            // was empty.
            WaquApplication.getApp().handler.sendEmptyMessageDelayed(10001, 60000);
        }
	}
}
