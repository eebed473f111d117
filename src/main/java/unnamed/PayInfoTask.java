/*
 * Fetches the topicwithvideo endpoint with caller-supplied parameters and shows the content of the
 * first returned UnreadInfo in the info view of InviteExchangeIntegralActivity. The
 * ApiParamBuilder is read only when doInBackground builds the URL, so changes the caller makes
 * before then still reach the request.
 */
package unnamed;

import android.os.AsyncTask;

import com.belvilor.android.framework.ServiceManager;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.JsonUtil;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.vertical_zhongchao.ui.invite.InviteExchangeIntegralActivity;

public class PayInfoTask extends AsyncTask {

	final InviteExchangeIntegralActivity activity;
	final ApiParamBuilder params;

	public PayInfoTask(InviteExchangeIntegralActivity inviteexchangeintegralactivity, ApiParamBuilder apiparambuilder)
	{
		activity = inviteexchangeintegralactivity;
		params = apiparambuilder;
	}

	protected Object doInBackground(Object aobj[])
	{
		return requestPayInfo((Void[])aobj);
	}

	protected void onPostExecute(Object obj)
	{
		applyPayInfo((String)obj);
	}

	protected void onPreExecute()
	{
		super.onPreExecute();
	}

	protected String requestPayInfo(Void... avoid)
	{
		String s = String.format("http://videoapp.example/v2_1/m/and/v/%s/topicwithvideo.json", new Object[] {
			PrefsUtil.getProfile()
		});
		// buildUrl appends the caller's parameters to the profile-specific address.
		s = ApiUrls.buildUrl(params.getParams(), s);
		System.out.println((new StringBuilder("pay url = ")).append(s).toString());
		return ServiceManager.getNetworkService().getSync(s);
	}

	protected void applyPayInfo(String s)
	{
		UnreadInfoList unreadinfolist = JsonUtil.fromJson(s, UnreadInfoList.class);
		// A null parse or an empty list leaves the view text unchanged; otherwise only entry 0 is
		// shown and any others are ignored.
		if (unreadinfolist == null || CommonUtil.isEmpty(unreadinfolist.unreadInfos))
		{
			return;
		} else
		{
			UnreadInfo unreadinfo = unreadinfolist.unreadInfos.get(0);
			InviteExchangeIntegralActivity.getInfoView(activity).setText(unreadinfo.content);
			return;
		}
	}
}
