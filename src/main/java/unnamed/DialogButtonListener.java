/*
 * Runs the builder's single-button listener with BUTTON_NEUTRAL and then dismisses the dialog; the
 * listener is read from the builder on each click.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

class DialogButtonListener implements View.OnClickListener {
    final DialogBuilder2 builder;
    final TransparentDialog2 dialog;

    DialogButtonListener(DialogBuilder2 builder, TransparentDialog2 dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        builder.clickListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
        dialog.dismiss();
    }
}
