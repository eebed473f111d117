/*
 * Callback set for a sliding video view: slide progress as a float, plus expand, collapse and
 * dismiss events.
 */
package unnamed;

import android.view.View;

public interface VideoSlideListener
{
    void onVideoSlide(View view, float v);
    
    void onVideoExpand(View view);
    
    void onVideoCollapse(View view);
    
    void onVideoDismiss(View view);
}
