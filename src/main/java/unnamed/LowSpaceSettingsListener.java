/*
 * Click listener for the low-space dialog's positive button. It opens SettingsActivity from the
 * activity captured at construction, whichever dialog or button index is passed.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.belvilor.android.vertical_zhongchao.ui.SettingsActivity;

final class LowSpaceSettingsListener implements DialogInterface.OnClickListener {
    final Activity activity;

    LowSpaceSettingsListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SettingsActivity.start(activity);
    }
}
