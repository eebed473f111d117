/*
 * Dialog that closes on an outside touch and clears its window background each time it is shown.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

public class TransparentDialog2 extends Dialog {
	public TransparentDialog2(Context context, int theme) {
		super(context, theme);
        setCanceledOnTouchOutside(true);
	}

    public TransparentDialog2(Context context){
        super(context);
        setCanceledOnTouchOutside(true);
    }

	public void show() {
        // The background is replaced on every show, before the window appears.
        getWindow().setBackgroundDrawable(new BitmapDrawable());
		super.show();
	}
}
