/*
 * Cancel-button handler for the end-of-playback dialog; it finishes the player activity held by
 * the owning completion listener, whatever button index arrives.
 */
package unnamed;

import android.content.DialogInterface;

class DialogCancelListener
        implements android.content.DialogInterface.OnClickListener
{

    final CompletionListener owner;

    DialogCancelListener(CompletionListener completionlistener)
    {
        owner = completionlistener;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        owner.activity.finish();
    }
}
