/*
 * Handles a right-button tap when a negative listener is set: runs that listener, then dismisses.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

class DialogRightClickListener implements View.OnClickListener {
    final DialogBuilder3 builder;
    final TransparentDialog3 dialog;

    DialogRightClickListener(DialogBuilder3 builder, TransparentDialog3 dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The negative listener receives BUTTON_POSITIVE as its which argument and runs before the
        // dismiss.
        builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        dialog.dismiss();
    }
}
