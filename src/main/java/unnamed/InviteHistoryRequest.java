/*
 * Fetches the first 50 invite history entries through the framework's GetRequest and fills the
 * adapter of InviteHistoryActivity with the parsed records. generalUrl supplies the address with
 * start 0 and size 50, and onPostExecute receives the body and refreshes the list.
 */
package unnamed;

import com.belvilor.android.framework.net.GetRequest;
import com.belvilor.android.framework.utils.JsonUtil;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.vertical_zhongchao.ui.invite.InviteHistoryActivity;

/**
 * 请求邀请历史的异步任务类
 * 
 */
public class InviteHistoryRequest extends GetRequest {

	final InviteHistoryActivity activity;

	private InviteHistoryRequest(InviteHistoryActivity inviterecordactivity)
	{
		activity = inviterecordactivity;
	}

	public InviteHistoryRequest(InviteHistoryActivity inviterecordactivity, AccessMarker marker)
	{
		this(inviterecordactivity);
	}

	protected void onPostExecute(int i, String s)
	{
		System.out.println((new StringBuilder("result = ")).append(s).toString());
		InviteRecordList inviterecordlist = JsonUtil.fromJson(s, InviteRecordList.class);
		// Only a null parse is skipped; records goes to setItems even when it is empty or null.
		if (inviterecordlist != null)
		{
			InviteHistoryActivity.getAdapter(activity).setItems(inviterecordlist.records);
			InviteHistoryActivity.getAdapter(activity).notifyDataSetChanged();
		}
	}

	protected String generalUrl()
	{
		ApiParamBuilder apiparambuilder = new ApiParamBuilder();
		apiparambuilder.addParam("start", 0);
		apiparambuilder.addParam("size", 50);
		String s = String.format("http://videoapp.example/v2_1/m/and/%s/inviteHistory.json", new Object[] {
			PrefsUtil.getProfile()
		});
		// Paging is fixed at start 0 and size 50, so entries beyond the first 50 are never
		// requested.
		return ApiUrls.buildUrl(apiparambuilder.getParams(), s);
	}

}
