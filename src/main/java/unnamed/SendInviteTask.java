/*
 * Posts an invite of a given type with a prepared HttpRequester and shows a progress dialog whose
 * message depends on that type. After the post, the background thread also calls
 * InviteCodeManager.fetchAndSaveCodes, so that call returns before onPostExecute runs. A reply
 * containing "true" passes the same type to InviteShareActivity.onInviteSent; anything else shows
 * a short toast.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.belvilor.android.framework.ServiceManager;
import com.belvilor.android.framework.net.HttpRequester;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.vertical_zhongchao.ui.invite.InviteShareActivity;

public class SendInviteTask extends AsyncTask {

	final InviteShareActivity activity;
	ProgressDialog progressDialog;
	final int inviteType;
	final HttpRequester requester;

	public SendInviteTask(InviteShareActivity inviteshareactivity, int i, HttpRequester httprequester)
	{
		activity = inviteshareactivity;
		progressDialog = null;
		inviteType = i;
		requester = httprequester;
	}

	protected Object doInBackground(Object aobj[])
	{
		return sendInvite((Void[])aobj);
	}

	protected void onPostExecute(Object obj)
	{
		applyResult((String)obj);
	}

	protected void onPreExecute()
	{
		progressDialog = new ProgressDialog(InviteShareActivity.getDialogContext(activity));
		progressDialog.setMessage(InviteShareActivity.getDialogMessage(activity, inviteType));
		// The dialog is shown only if the activity is not finishing.
		if (!InviteShareActivity.getShowingActivity(activity).isFinishing())
		{
			progressDialog.show();
		}
	}

	protected String sendInvite(Void... avoid)
	{
		String s = String.format("http://videoapp.example/v2_1/m/and/%s/sendInvite.json", new Object[] {
			PrefsUtil.getProfile()
		});
		String result = ServiceManager.getNetworkService().post(s, requester);
		// Runs after every post, whatever the post returned.
		InviteCodeManager.fetchAndSaveCodes();
		return result;
	}

	protected void applyResult(String s)
	{
		// Dismisses only while the activity is alive; otherwise the dialog reference is kept.
		if (progressDialog != null && !InviteShareActivity.getDismissingActivity(activity).isFinishing())
		{
			progressDialog.dismiss();
			progressDialog = null;
		}
		if (s != null && s.contains("true"))
		{
			InviteShareActivity.onInviteSent(activity, inviteType);
			return;
		} else
		{
			Toast.makeText(InviteShareActivity.getToastContext(activity), "\u5524\u8d77\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
			return;
		}
	}
}
