/*
 * Runnable that, when run, posts to the accept-invite endpoint through the app's network service,
 * with the current profile formatted into the path; the supplied requester handles the reply.
 */
package unnamed;

import com.belvilor.android.framework.ServiceManager;
import com.belvilor.android.framework.net.HttpRequester;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.vertical_zhongchao.ui.invite.InviteAcceptRecomActivity;

public class InviteAcceptTask implements Runnable
{
    final InviteAcceptRecomActivity activity;
    final HttpRequester requester;

    public InviteAcceptTask(InviteAcceptRecomActivity inviteacceptrecomactivity, HttpRequester httprequester)
    {
        activity = inviteacceptrecomactivity;
        requester = httprequester;
    }

    public void run()
    {
        // The profile is read when run executes, not when the task is built.
        ServiceManager.getNetworkService().post(String.format("http://video-api.example/v2_1/m/and/%s/acceptInvite.json", new Object[] {
            PrefsUtil.getProfile()
        }), requester);
    }
}
