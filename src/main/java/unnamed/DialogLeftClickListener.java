/*
 * Handles a left-button tap when a positive listener is set: runs that listener, then dismisses.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

class DialogLeftClickListener implements View.OnClickListener {
    final DialogBuilder3 builder;
    final TransparentDialog3 dialog;

    DialogLeftClickListener(DialogBuilder3 builder, TransparentDialog3 dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The listener receives BUTTON_NEUTRAL as its which argument and runs before the dismiss.
        builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
        dialog.dismiss();
    }
}
