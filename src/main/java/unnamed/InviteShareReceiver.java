/*
 * Handles a share broadcast: on the action "action_share_success" it shows a short toast and
 * starts MainActivity from the context it was given.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.vertical_zhongchao.WaquApplication;
import com.belvilor.android.vertical_zhongchao.ui.MainActivity;
import com.belvilor.android.vertical_zhongchao.ui.invite.InviteShareActivity;

/**
 * 通知广播接收器
 * 
 */
public class InviteShareReceiver extends BroadcastReceiver {

	final InviteShareActivity activity;

	private InviteShareReceiver(InviteShareActivity inviteshareactivity)
	{
		activity = inviteshareactivity;
	}

	public InviteShareReceiver(InviteShareActivity inviteshareactivity, SendInviteTask marker)
	{
		this(inviteshareactivity);
	}

	public void onReceive(Context context, Intent intent)
	{
		// Any other action is ignored.
		if (intent.getAction().equals("action_share_success"))
		{
			CommonUtil.showToast(WaquApplication.getApp(), "\u9080\u8bf7\u6210\u529f", Toast.LENGTH_SHORT);
			context.startActivity((new Intent(context, MainActivity.class)));
		}
	}
}
