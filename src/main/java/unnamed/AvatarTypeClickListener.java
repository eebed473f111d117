/*
 * Handles taps on the avatar choices of SetUserInfoActivity. Every tap first calls resetAvatars,
 * then a matched view marks its avatar through selectAvatar. The avatar background is then tinted
 * with a colour tied to that choice. The switch only picks the colour resource and the selection,
 * so the colour is applied once at the end.
 */
package unnamed;

import android.view.View;

import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.SetUserInfoActivity;

public class AvatarTypeClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        int i;
        // Called for every tap, whether or not the view id matches a case below.
        SetUserInfoActivity.resetAvatars(activity);
        switch (view.getId())
        {
        // An id with no case selects no avatar and falls back to blue, the same colour as the men
        // and SNS choices.
        default:
            i = R.color.blue_normal;
            break;

        case R.id.rlayout_child_avatar: 
            i = R.color.green_normal;
            SetUserInfoActivity.selectAvatar(activity, AvatarType.CHILD);
            break;

        case R.id.rlayout_aged_avatar: 
            i = R.color.yellow_normal;
            SetUserInfoActivity.selectAvatar(activity, AvatarType.AGED);
            break;

        case R.id.rlayout_women_avatar: 
            i = R.color.red_normal;
            SetUserInfoActivity.selectAvatar(activity, AvatarType.WOMEN);
            break;

        case R.id.rlayout_men_avatar: 
            i = R.color.blue_normal;
            SetUserInfoActivity.selectAvatar(activity, AvatarType.MEN);
            break;

        case R.id.rlayout_sns_avator: 
            i = R.color.blue_normal;
            SetUserInfoActivity.selectAvatar(activity, AvatarType.SNS);
            break;
        }
        // i holds a colour resource id, so it is turned into a colour value through the resources
        // before it is set.
        SetUserInfoActivity.getAvatarBackground(activity).setBackgroundColor(activity.getResources().getColor(i));
    }

    final SetUserInfoActivity activity;

    public AvatarTypeClickListener(SetUserInfoActivity setuserinfoactivity)
    {
        super();
        activity = setuserinfoactivity;
    }
}
