/*
 * ViewDragHelper callback that lets the user drag a SlipVideoLayout's video view down to shrink it
 * and, once it is fully down, sideways to close the player. Only the video view is captured. Each
 * move stores the new position on the layout, scales the view by the vertical offset and requests
 * layout. On release the view settles at the top or bottom, and from the bottom at the left or
 * right. When dragging goes idle, the panel state, screen orientation and player are updated to
 * match where the view ended.
 */
package unnamed;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;
import android.widget.RelativeLayout;

import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.ScreenUtil;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.SlipVideoLayout;

public class SlipVideoLayoutDragCallback extends ViewDragHelper.Callback
{

    final SlipVideoLayout slipLayout;

    private SlipVideoLayoutDragCallback(SlipVideoLayout slipvideolayout)
    {
    	slipLayout = slipvideolayout;
    }

    public SlipVideoLayoutDragCallback(SlipVideoLayout slipvideolayout, SlipVideoLayoutListener listener)
    {
        this(slipvideolayout);
    }


    /**
     * Only the layout's video view can be captured; other children are never dragged.
     */
    public boolean tryCaptureView(View view, int i)
    {
        return view == SlipVideoLayout.getVideoView(slipLayout);
    }

    public void onViewCaptured(View view, int i)
    {
        super.onViewCaptured(view, i);
    }

    public void onViewPositionChanged(View view, int i, int j, int k, int l)
    {
        // The position is stored before updateDragOffset runs, and the resize below then reads
        // getVerticalOffset.
        SlipVideoLayout.setDragTop(slipLayout, j);
        SlipVideoLayout.setDragLeft(slipLayout, i);
        SlipVideoLayout.updateDragOffset(slipLayout, j, i);
        // Resizing is skipped below Honeycomb and when the vertical offset is exactly 1.0; there
        // the view keeps the size it last got.
        if (CommonUtil.hasHoneycomb() && SlipVideoLayout.getVerticalOffset(slipLayout) != 1.0F)
        {
            RelativeLayout.LayoutParams layoutparams = (RelativeLayout.LayoutParams)SlipVideoLayout.getVideoView(slipLayout).getLayoutParams();
            // Width is the screen width times (1 − offset/2.2), e.g. offset 0.5 on a 1080 px
            // screen gives 1080 × 0.7727 ≈ 834 px. Height applies the same factor to screen width
            // × video ratio, so the aspect ratio is kept.
            layoutparams.width = (int)((1.0D - (double)SlipVideoLayout.getVerticalOffset(slipLayout) / 2.2000000000000002D) * (double)ScreenUtil.getScreenWidth(SlipVideoLayout.getActivity(slipLayout)));
            layoutparams.height = (int)((1.0D - (double)SlipVideoLayout.getVerticalOffset(slipLayout) / 2.2000000000000002D) * (double)((float)ScreenUtil.getScreenWidth(SlipVideoLayout.getActivity(slipLayout)) * SlipVideoLayout.getPlayer(slipLayout).getVideoRatio()));
            SlipVideoLayout.getVideoView(slipLayout).setLayoutParams(layoutparams);
        }
        slipLayout.requestLayout();
    }

    public void onViewReleased(View view, float f, float f1)
    {
        // The target starts at the padded top-left, the expanded position.
        int i = slipLayout.getPaddingTop();
        int j = slipLayout.getPaddingLeft();
        // A downward fling, or zero vertical velocity with the offset past 0.5, chooses the
        // bottom; an upward fling always returns to the top.
        if (f1 > 0.0F || f1 == 0.0F && SlipVideoLayout.getVerticalOffset(slipLayout) > 0.5F)
        {
            // 0.5454... equals 1 − 1/2.2, the scale factor at offset 1, so the target is the
            // layout height minus the fully shrunk video height.
            i += slipLayout.getHeight() - (int)(0.5454545454545454D * ((float)ScreenUtil.getScreenWidth(SlipVideoLayout.getActivity(slipLayout)) * SlipVideoLayout.getPlayer(slipLayout).getVideoRatio()));
            // Collapse state 1 is recorded as soon as the bottom is chosen, before the settle
            // finishes.
            SlipVideoLayout.setCollapseState(slipLayout, 1);
        }
        // The same rule applies sideways: a rightward fling, or zero velocity past half the
        // horizontal range, targets the right end.
        if (f > 0.0F || f == 0.0F && SlipVideoLayout.getHorizontalOffset(slipLayout) > 0.5F)
        {
            j += SlipVideoLayout.getHorizontalDragRange(slipLayout);
        }
        // The horizontal target is used only when the vertical offset is already exactly 1.0;
        // otherwise x settles at 0.
        SlipVideoLayout.getDragHelper(slipLayout).settleCapturedViewAt(SlipVideoLayout.getVerticalOffset(slipLayout) == 1.0F ? j : 0, i);
        slipLayout.invalidate();
    }

    public int getViewVerticalDragRange(View view)
    {
        return SlipVideoLayout.getVerticalDragRange(slipLayout);
    }

    public int getViewHorizontalDragRange(View view)
    {
        return SlipVideoLayout.getHorizontalDragRange(slipLayout);
    }

    /**
     * Top is clamped between the top padding and the layout height minus the video's measured
     * height and bottom padding, e.g. height 1600, video 600 and no padding give the range [0,
     * 1000].
     */
    public int clampViewPositionVertical(View view, int i, int j)
    {
        int k = slipLayout.getPaddingTop();
        return Math.min(Math.max(i, k), (slipLayout.getHeight() - SlipVideoLayout.getVideoView(slipLayout).getMeasuredHeight()) - SlipVideoLayout.getVideoView(slipLayout).getPaddingBottom());
    }

    /**
     * Left is clamped between the left padding and the width minus the video width; while the
     * video fills the width this range has no room, so sideways drags do nothing until it has
     * shrunk.
     */
    public int clampViewPositionHorizontal(View view, int i, int j)
    {
        int k = slipLayout.getPaddingLeft();
        return Math.min(Math.max(i, k), slipLayout.getWidth() - SlipVideoLayout.getVideoView(slipLayout).getMeasuredWidth());
    }

    public void onViewDragStateChanged(int i)
    {
        switch (i)
        {
            // Only the idle state does work, deciding from the final offsets.
            case 0:
                // Expanded and collapsed callbacks fire only on a change of the stored PanelState,
                // so repeated idle events do not dispatch twice; sensor orientation is allowed
                // only when the touch went down in the lower half of the screen.
                if (SlipVideoLayout.getVerticalOffset(slipLayout) == 0.0F)
                {
                    if (SlipVideoLayout.getDownY(slipLayout) > ScreenUtil.getScreenHeight(SlipVideoLayout.getActivity(slipLayout)) / 2)
                    {
                        // let the sensor decide the orientation
                        SlipVideoLayout.getActivity(slipLayout).setRequestedOrientation(4);
                    }
                    if (SlipVideoLayout.getPanelState(slipLayout) != PanelState.EXPANDED)
                    {
                        SlipVideoLayout.dispatchOnExpanded(slipLayout, SlipVideoLayout.getVideoView(slipLayout));
                        SlipVideoLayout.setPanelState(slipLayout, PanelState.EXPANDED);
                    }
                } else
                if (SlipVideoLayout.getPanelState(slipLayout) != PanelState.COLLAPSED)
                {
                    // Any non-zero vertical offset counts as collapsed, and orientation 1 locks
                    // the screen to portrait.
                    SlipVideoLayout.getActivity(slipLayout).setRequestedOrientation(1);
                    SlipVideoLayout.dispatchOnCollapsed(slipLayout, SlipVideoLayout.getVideoView(slipLayout));
                    SlipVideoLayout.setPanelState(slipLayout, PanelState.COLLAPSED);
                }
                // Resting fully down and more than halfway sideways closes the player; this runs
                // on every idle event, apart from the panel transitions.
                if (SlipVideoLayout.getVerticalOffset(slipLayout) == 1.0F && SlipVideoLayout.getHorizontalOffset(slipLayout) > 0.5F)
                    SlipVideoLayout.getPlayer(slipLayout).getPlayController().close(true);
                break;
            default:
                break;
        }
    }

}
