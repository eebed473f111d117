/*
 * Loads invite summary info for InviteSummaryActivity in the background and toggles the activity's
 * loading state around the request. onPreExecute turns loading on, and doInBackground fetches the
 * inviteInfo URL synchronously. onPostExecute turns loading off, then passes the parsed
 * InviteSummaryResponse to showSummary.
 */
package unnamed;

import android.os.AsyncTask;

import com.belvilor.android.framework.ServiceManager;
import com.belvilor.android.framework.utils.JsonUtil;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.vertical_zhongchao.ui.invite.InviteSummaryActivity;

public class InviteSummaryTask extends AsyncTask {

	final InviteSummaryActivity activity;

	private InviteSummaryTask(InviteSummaryActivity invitesummaryactivity)
	{
		activity = invitesummaryactivity;
	}

	public InviteSummaryTask(InviteSummaryActivity invitesummaryactivity, AccessMarker marker)
	{
		this(invitesummaryactivity);
	}

	protected Object doInBackground(Object aobj[])
	{
		return requestSummary((Void[])aobj);
	}

	protected void onPostExecute(Object obj)
	{
		applySummary((String)obj);
	}

	private String buildUrl()
	{
		ApiParamBuilder apiparambuilder = new ApiParamBuilder();
		String s = String.format("http://videoapp.example/v2_1/m/and/%s/inviteInfo.json", new Object[] {
			PrefsUtil.getProfile()
		});
		// The builder gets no parameters before buildUrl.
		s = ApiUrls.buildUrl(apiparambuilder.getParams(), s);
		return s;
	}

	protected void onPreExecute()
	{
		InviteSummaryActivity.setLoading(activity, true);
	}

	protected String requestSummary(Void... avoid)
	{
		String s = buildUrl();
		return ServiceManager.getNetworkService().getSync(s);
	}

	protected void applySummary(String s)
	{
		// Loading is cleared before parsing, and showSummary receives the parse result even when
		// it is null, so the activity has to handle a null response.
		InviteSummaryActivity.setLoading(activity, false);
		InviteSummaryResponse invitesummaryresponse = JsonUtil.fromJson(s, InviteSummaryResponse.class);
		InviteSummaryActivity.showSummary(activity, invitesummaryresponse);
	}

}
