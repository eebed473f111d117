/*
 * Loads a page of nine recommended topics for InviteAcceptSelectActivity, paging from last_pos of
 * the TopicContent stored on the activity. onPreExecute sets loading, and doInBackground builds
 * the URL and fetches it. onPostExecute stores the parsed TopicContent back on the activity before
 * filling the adapter, so the stored content decides where the next page starts.
 */
package unnamed;

import android.os.AsyncTask;

import com.belvilor.android.framework.ServiceManager;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.JsonUtil;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.vertical_zhongchao.content.TopicContent;
import com.belvilor.android.vertical_zhongchao.ui.invite.InviteAcceptSelectActivity;

public class RecommendTopicsTask extends AsyncTask{

	final InviteAcceptSelectActivity activity;

	private RecommendTopicsTask(InviteAcceptSelectActivity inviteaccessele)
	{
		activity = inviteaccessele;
	}

	public RecommendTopicsTask(InviteAcceptSelectActivity inviteaccessele, AccessMarker marker)
	{
		this(inviteaccessele);
	}

	protected Object doInBackground(Object aobj[])
	{
		return requestTopics((Void[])aobj);
	}

	protected void onPostExecute(Object obj)
	{
		applyResult((String)obj);
	}

	public String buildUrl()
	{
		ApiParamBuilder apiparambuilder = new ApiParamBuilder();
		apiparambuilder.addParam("size", 9);
		// The first load has no stored content and omits start; later loads start at the last_pos
		// of the previous page.
		if (InviteAcceptSelectActivity.getTopicContent(activity) != null)
		{
			apiparambuilder.addParam("start", InviteAcceptSelectActivity.getTopicContent(activity).last_pos);
		}
		// The format string has no placeholder, so the profile argument does not change this URL.
		String s = String.format("http://videoapp.example/v3/topic/recommTopics.json", new Object[] {
			PrefsUtil.getProfile()
		});
		return ApiUrls.buildUrl(apiparambuilder.getParams(), s);
	}

	protected void onPreExecute()
	{
		InviteAcceptSelectActivity.setLoading(activity, true);
	}

	protected String requestTopics(Void... avoid)
	{
		System.out.println((new StringBuilder("topic url = ")).append(buildUrl()).toString());
		return ServiceManager.getNetworkService().getSync(buildUrl());
	}

	protected void applyResult(String s)
	{
		// The stored content is replaced by the new parse, null included, so after a failed load
		// the next request is sent without a start parameter.
		InviteAcceptSelectActivity.setTopicContent(activity, JsonUtil.fromJson(s, TopicContent.class));
		InviteAcceptSelectActivity.setLoading(activity, false);
		// Only a non-empty page reaches the adapter, and loading is cleared either way.
		if (InviteAcceptSelectActivity.getTopicContent(activity) == null || CommonUtil.isEmpty(InviteAcceptSelectActivity.getTopicContent(activity).topics))
		{
			return;
		} else
		{
			InviteAcceptSelectActivity.getAdapter(activity).setItems(InviteAcceptSelectActivity.getTopicContent(activity).topics);
			InviteAcceptSelectActivity.getAdapter(activity).notifyDataSetChanged();
			return;
		}
	}
}
