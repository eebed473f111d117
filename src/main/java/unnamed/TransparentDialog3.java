/*
 * Dialog that can be cancelled by a touch outside it and shows a transparent window background.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

public class TransparentDialog3 extends Dialog {
	public TransparentDialog3(Context context, int theme) {
		super(context, theme);
		setCanceledOnTouchOutside(true);
	}

	public TransparentDialog3(Context context) {
		super(context);
		setCanceledOnTouchOutside(true);
	}

	@Override
	public void show(){
		// Sets the background on every show, just before the window appears; an empty
		// BitmapDrawable draws nothing.
		this.getWindow().setBackgroundDrawable(new BitmapDrawable());
		super.show();
	}
}
