/*
 * Confirm-button handler for the end-of-playback dialog: it starts the launch activity from the
 * player's current activity, reached through the owning completion listener, without finishing the
 * player.
 */
package unnamed;

import android.content.DialogInterface;

import com.belvilor.android.vertical_zhongchao.ui.LaunchActivity;

class DialogConfirmListener
        implements android.content.DialogInterface.OnClickListener
{

    final CompletionListener owner;

    DialogConfirmListener(CompletionListener completionlistener)
    {
        owner = completionlistener;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        LaunchActivity.start2(owner.activity.currentActivity);
    }
}
