/*
 * Posts an integral exchange for InviteExchangeIntegralActivity, taking the amount from the
 * activity's integral view when the parameters are built. onPreExecute sets state to 0 and shows a
 * progress dialog; onPostExecute sets it to 1, dismisses the dialog, then either finishes the
 * activity or shows a toast. The request is signed with a hash over the package name, profile and
 * the same timestamp sent as ts.
 */
package unnamed;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.widget.Toast;

import com.belvilor.android.framework.Application;
import com.belvilor.android.framework.Config;
import com.belvilor.android.framework.net.HttpRequester;
import com.belvilor.android.framework.net.PostRequest;
import com.belvilor.android.framework.utils.DeviceUtil;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.vertical_zhongchao.ui.invite.InviteExchangeIntegralActivity;

import java.util.HashMap;
import java.util.Map;

public class ExchangeIntegralRequest extends PostRequest {

	// 请求状态
	private static final int STATE_RUNNING = 0x00;
	private static final int STATE_DONE = 0x01;
	public int state;

	ProgressDialog progressDialog = null;
	final InviteExchangeIntegralActivity activity;

	private ExchangeIntegralRequest(InviteExchangeIntegralActivity inviteexchangeintegralactivity)
	{
		activity = inviteexchangeintegralactivity;
	}

	public ExchangeIntegralRequest(InviteExchangeIntegralActivity inviteexchangeintegralactivity, PayInfoTask marker)
	{
		this(inviteexchangeintegralactivity);
	}

	protected String generalUrl()
	{
		return String.format("http://videoapp.example/v2_1/m/and/%s/exIntegral.json", new Object[] {
			PrefsUtil.getProfile()
		});
	}

	protected HttpRequester generalRequestParams()
	{
		// The sid falls back to the device MAC address when no login uid is stored, since the
		// default is an empty string.
		String s = PrefsUtil.getStringPrefs("login_uid", "");
		if (TextUtils.isEmpty(s))
		{
			s = DeviceUtil.getMacAddress();
		}
		String s1 = String.valueOf(System.currentTimeMillis());
		Map map = new HashMap();
		map.put("sid", s);
		map.put("integral", InviteExchangeIntegralActivity.getIntegralView(activity).getText().toString());
		map.put("ts", s1);
		// ts and the hashed string share the single value s1, so the signed timestamp always
		// equals the sent one.
		map.put("hash", Config.generalPbKey((new StringBuilder()).append(Application.getInstance().getPackageName()).append(PrefsUtil.getProfile()).append(s1).toString()));
		HttpRequester httprequester = new HttpRequester();
		httprequester.setParams(map);
		return httprequester;
	}

	protected void onPreExecute()
	{
		// 0 and 1 match STATE_RUNNING and STATE_DONE.
		state = 0;
		progressDialog = new ProgressDialog(InviteExchangeIntegralActivity.getDialogContext(activity));
		progressDialog.setMessage("正在兑换积分");
		// The dialog is shown only while the activity is not finishing, so no window is added to
		// an activity that is going away.
		if (!InviteExchangeIntegralActivity.getShowingActivity(activity).isFinishing())
		{
			progressDialog.show();
		}
	}

	protected void onPostExecute(int i, String s)
	{
		state = 1;
		// If the activity is finishing, the dialog is neither dismissed nor cleared.
		if (progressDialog != null && !InviteExchangeIntegralActivity.getDismissingActivity(activity).isFinishing())
		{
			progressDialog.dismiss();
			progressDialog = null;
		}
		// Success is a plain substring test on the raw body: any reply containing "true" finishes
		// the activity, and null or anything else shows a long toast.
		if (s != null && s.contains("true"))
		{
			activity.finish();
			return;
		} else
		{
			Toast.makeText(InviteExchangeIntegralActivity.getToastContext(activity), "网络错误，请重试", Toast.LENGTH_LONG).show();
			return;
		}
	}
}
