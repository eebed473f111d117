/*
 * When run, posts the prepared requester to the topicwithvideo endpoint for the current profile;
 * run blocks on the network call and discards the reply.
 */
package unnamed;

import com.belvilor.android.framework.ServiceManager;
import com.belvilor.android.framework.net.HttpRequester;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.vertical_zhongchao.ui.invite.InviteAccountInfoActivity;

public class TopicWithVideoPoster implements Runnable{

	final InviteAccountInfoActivity activity;
	final HttpRequester requester;

	public TopicWithVideoPoster(InviteAccountInfoActivity inviteaccountinfoactivity, HttpRequester httprequester)
	{
		activity = inviteaccountinfoactivity;
		requester = httprequester;
	}

	public void run()
	{
		// This is the same address that PayInfoTask requests with a GET.
		ServiceManager.getNetworkService().post(String.format("http://videoapp.example/v2_1/m/and/v/%s/topicwithvideo.json", new Object[] {
			PrefsUtil.getProfile()
		}), requester);
	}
}
