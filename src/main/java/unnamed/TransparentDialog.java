/*
 * Dialog that closes on an outside touch from either constructor and, on each show(), replaces the
 * window background with an empty BitmapDrawable before showing, so the window draws no background
 * of its own.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

public class TransparentDialog extends Dialog {
    public TransparentDialog(Context context, int theme) {
        super(context, theme);
        setCanceledOnTouchOutside(true);
    }

    public TransparentDialog(Context context) {
        super(context);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void show() {
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        super.show();
    }
}
