/*
 * For whichever dialog button it is attached to, unlikes TopicHomeActivity's current topic through
 * TopicLikeHelper, passing true and the activity's refer value.
 */
package unnamed;

import android.content.DialogInterface;

import com.belvilor.android.vertical_zhongchao.ui.TopicHomeActivity;

public class TopicHomeDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        TopicLikeHelper.unlikeTopic(TopicHomeActivity.getTopic(activity), true, activity, activity.getRefer());
    }

    final TopicHomeActivity activity;

    public TopicHomeDialogListener(TopicHomeActivity topichomeactivity)
    {
        super();
        activity = topichomeactivity;
    }
}
