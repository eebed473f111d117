/*
 * Forwards a click on the builder's confirm button to the builder's DialogInterface listener as
 * BUTTON_POSITIVE, passing the dialog and leaving any dismissal to that listener.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

class DialogButtonClickListener implements View.OnClickListener {
    final DialogBuilder builder;
    final TransparentDialog dialog;

    DialogButtonClickListener(DialogBuilder builder, TransparentDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View paramView) {
        builder.clickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }
}
