/*
 * Click listener with an empty body, used as the zero-traffic dialog's cancel action.
 */
package unnamed;

import android.content.DialogInterface;

final class ZeroTrafficDismissListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
