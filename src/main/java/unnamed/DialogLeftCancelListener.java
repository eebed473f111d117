/*
 * Dismisses the dialog when the left button has no positive listener and shows the default cancel
 * label.
 */
package unnamed;

import android.view.View;

class DialogLeftCancelListener implements View.OnClickListener {
    final DialogBuilder3 builder;
    final TransparentDialog3 dialog;

    DialogLeftCancelListener(DialogBuilder3 builder, TransparentDialog3 dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
