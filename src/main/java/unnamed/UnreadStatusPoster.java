/*
 * When run, posts the prepared requester to the unReadStauts endpoint for the current profile,
 * blocking on the call and discarding the reply.
 */
package unnamed;

import com.belvilor.android.framework.ServiceManager;
import com.belvilor.android.framework.net.HttpRequester;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.vertical_zhongchao.ui.invite.InviteUnreadInfoActivity;

public class UnreadStatusPoster implements Runnable{

	final InviteUnreadInfoActivity activity;
	final HttpRequester requester;

	public UnreadStatusPoster(InviteUnreadInfoActivity inviteunreadinfoactivity, HttpRequester httprequester)
	{
		activity = inviteunreadinfoactivity;
		requester = httprequester;
	}

	public void run()
	{
		// The profile is read from prefs each time run executes, not when the poster is built.
		ServiceManager.getNetworkService().post(String.format("http://videoapp.example/v2_1/m/and/%s/unReadStauts.json", new Object[] {
			PrefsUtil.getProfile()
		}), requester);
	}
}
