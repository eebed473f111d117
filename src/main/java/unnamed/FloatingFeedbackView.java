/*
 * Floating overlay in an Activity's window that shows a count badge and a bubble image near the
 * bottom-right corner. The constructor inflates the layout and adds it to the window manager right
 * away, with badge and bubble hidden. Callers then update the overlay through setTipCount,
 * showBubble and setVisibility. removeFromWindow detaches it so the view does not outlive the
 * Activity's window.
 */
package unnamed;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvilor.android.framework.utils.LogUtil;
import com.belvilor.android.framework.utils.ScreenUtil;
import com.belvilor.android.vertical_zhongchao.R;

public class FloatingFeedbackView {

    private Activity activity;
    private WindowManager windowManager;
    private RelativeLayout rootView;
    private TextView tipSizeView;
    private ImageView bubbleView;

    public FloatingFeedbackView(Activity activity){
        this.activity = activity;
        createView();
    }

    private void createView() {
        windowManager = activity.getWindowManager();
        // TYPE_APPLICATION attaches the view to this Activity's window, and FLAG_NOT_FOCUSABLE
        // keeps key input going to the Activity underneath.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.type =  WindowManager.LayoutParams.TYPE_APPLICATION;
        lp.format = PixelFormat.RGBA_8888;
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // With RIGHT and BOTTOM gravity, x and y are offsets from the right and bottom edges: 10
        // dp and 80 dp, which on a screen with density 2.0 is 20 px and 160 px.
        lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.x = ScreenUtil.dip2px(activity, 10);
        lp.y = ScreenUtil.dip2px(activity, 80);

        LayoutInflater inflater = LayoutInflater.from(activity);
        rootView = (RelativeLayout) inflater.inflate(R.layout.include_fb_floating_ws, null);
        tipSizeView = (TextView) rootView.findViewById(R.id.tv_tip_size);
        bubbleView = (ImageView) rootView.findViewById(R.id.iv_bubble);
        tipSizeView.setVisibility(View.GONE);
        bubbleView.setVisibility(View.GONE);
        // When the Activity is already finishing, the view is inflated but never added, so later
        // calls change only a detached view.
        if (activity != null && !activity.isFinishing()) {
            windowManager.addView(rootView, lp);
        }
    }

    public ImageView getBubbleView() {
        return bubbleView;
    }

    public void setTipCount(int count){
        // Only zero hides the badge; any other value, negative included, is shown as its decimal
        // text.
        if (count == 0) {
            tipSizeView.setVisibility(View.GONE);
        } else {
            tipSizeView.setVisibility(View.VISIBLE);
            tipSizeView.setText(String.valueOf(count));
        }
    }

    public void setVisibility(int visibility) {
        rootView.setVisibility(visibility);
    }

    public void showBubble() {
        bubbleView.setVisibility(View.VISIBLE);
    }

    /**
     * If the view was never added, removeView throws; the exception is caught and logged, so
     * calling this more than once does no harm.
     */
    public void removeFromWindow() {
        if (rootView != null) {
            try {
                windowManager.removeView(rootView);
            } catch (Exception e) {
                LogUtil.e(e);
            }
        }
    }
}
