/*
 * Loads video topic categories for InviteSelectTypeActivity and fills its adapter with the parsed
 * list. onPreExecute sets loading, and doInBackground fetches the topicCategory URL synchronously.
 * onPostExecute clears loading, then parses the body as a JSON array of TopicAggregate through
 * CategoryListType.
 */
package unnamed;

import android.os.AsyncTask;

import com.belvilor.android.framework.ServiceManager;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.JsonUtil;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.vertical_zhongchao.ui.invite.InviteSelectTypeActivity;

import java.util.List;

/**
 * 请求视频分类信息的异步任务类
 * 
 */
public class TopicCategoryTask extends AsyncTask {

	final InviteSelectTypeActivity activity;

	private TopicCategoryTask(InviteSelectTypeActivity inviteselecttypeactivity)
	{
		activity = inviteselecttypeactivity;
	}

	public TopicCategoryTask(InviteSelectTypeActivity inviteselecttypeactivity, AccessMarker marker)
	{
		this(inviteselecttypeactivity);
	}

	protected Object doInBackground(Object aobj[])
	{
		return requestCategories((Void[])aobj);
	}

	protected void onPostExecute(Object obj)
	{
		applyCategories((String)obj);
	}

	protected void onPreExecute()
	{
		InviteSelectTypeActivity.setLoading(activity, true);
	}

	protected String requestCategories(Void... avoid)
	{
		ApiParamBuilder apiparambuilder = new ApiParamBuilder();
		String s = String.format("http://videoapp.example/v2_1/m/and/%s/topicCategory.json", new Object[] {
			PrefsUtil.getProfile()
		});
		s = ApiUrls.buildUrl(apiparambuilder.getParams(), s);
		return ServiceManager.getNetworkService().getSync(s);
	}

	protected void applyCategories(String s)
	{
		InviteSelectTypeActivity.setLoading(activity, false);
		// The body is a top-level JSON array, so a TypeToken subclass carries the element type
		// that Gson needs; a null or empty list leaves the adapter unchanged.
		List<TopicAggregate> list = JsonUtil.fromJsonToList(s, (new CategoryListType(this)).getType());
		if (!CommonUtil.isEmpty(list))
		{
			InviteSelectTypeActivity.getAdapter(activity).setItems(list);
			InviteSelectTypeActivity.getAdapter(activity).notifyDataSetChanged();
		}
	}
}
