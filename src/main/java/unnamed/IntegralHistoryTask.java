/*
 * Loads the first 50 integral history records off the UI thread and hands them to the adapter of
 * InviteIntegralActivity. doInBackground builds the URL with start 0 and size 50 and fetches it
 * synchronously. onPostExecute then parses the body into IntegralRecordList on the UI thread and
 * replaces the adapter's items.
 */
package unnamed;

import android.os.AsyncTask;

import com.belvilor.android.framework.ServiceManager;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.JsonUtil;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.vertical_zhongchao.ui.invite.InviteIntegralActivity;

public class IntegralHistoryTask extends AsyncTask {

	final InviteIntegralActivity activity;

	private IntegralHistoryTask(InviteIntegralActivity inviteintegralactivity)
	{
		activity = inviteintegralactivity;
	}

	public IntegralHistoryTask(InviteIntegralActivity inviteintegralactivity, IntegralHistoryAccessMarker marker)
	{
		this(inviteintegralactivity);
	}

	protected Object doInBackground(Object aobj[])
	{
		return requestHistory((Void[])aobj);
	}

	protected void onPostExecute(Object obj)
	{
		applyHistory((String)obj);
	}

	private String buildUrl()
	{
		ApiParamBuilder apiparambuilder = new ApiParamBuilder();
		apiparambuilder.addParam("start", 0);
		apiparambuilder.addParam("size", 50);
		String s = String.format("http://videoapp.example/v2_1/m/and/%s/integralHistory.json", new Object[] {
			PrefsUtil.getProfile()
		});
		// ApiUrls.buildUrl combines the start and size parameters with the profile-specific
		// address.
		return ApiUrls.buildUrl(apiparambuilder.getParams(), s);
	}

	protected String requestHistory(Void... avoid)
	{
		String s = buildUrl();
		return ServiceManager.getNetworkService().getSync(s);
	}

	protected void applyHistory(String s)
	{
		IntegralRecordList integralrecordlist = JsonUtil.fromJson(s, IntegralRecordList.class);
		// A null parse or an empty record list leaves the adapter's current items in place.
		if (integralrecordlist == null || CommonUtil.isEmpty(integralrecordlist.records))
		{
			return;
		} else
		{
			InviteIntegralActivity.getAdapter(activity).setItems(integralrecordlist.records);
			// Without notifyDataSetChanged the list view would keep drawing the old rows.
			InviteIntegralActivity.getAdapter(activity).notifyDataSetChanged();
			return;
		}
	}

}
