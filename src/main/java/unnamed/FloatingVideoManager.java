/*
 * Keeps one floating video window on screen through static state shared by all callers. playVideo
 * adds the view to the window manager on first use and plays the given list starting from the
 * given video. close stops the view, removes it and clears the reference, so isShowing turns false
 * and the next playVideo builds a fresh view.
 */
package unnamed;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.ScreenUtil;
import com.belvilor.android.vertical_zhongchao.player.ws.VideoFloatingView;

import java.util.List;

public class FloatingVideoManager {

  private static VideoFloatingView floatingView;
  private static LayoutParams layoutParams;
  private static WindowManager windowManager;

  public static void playVideo(Context context,List<Video> videos,Video video){
    // An empty or absent list does nothing, even when a view is already showing.
    if (!CommonUtil.isEmpty(videos)) {
      if(floatingView == null)
          createFloatingView(context);
      floatingView.play(videos,video);
    }
  }

  public static void close(Context context){
    if(floatingView != null){
      floatingView.stop();
      getWindowManager(context).removeView(floatingView);
      floatingView = null;
    }
  }

  public static void release(Context context){

  }

  public static boolean isShowing(){
      return floatingView != null;
  }

  private static  void createFloatingView(Context context){
      WindowManager windowManager = getWindowManager(context);
      floatingView = new VideoFloatingView(context);
      // The params are built once and reused by every later view, with top-left gravity and x set
      // to screen width minus 350 px: on a 1080 px wide screen x is 730 and y is 50. The
      // non-focusable and non-touch-modal flags let keys, and touches outside the view, reach the
      // app below.
      if(layoutParams == null){
          layoutParams = new LayoutParams();
          layoutParams.type = LayoutParams.TYPE_PHONE;
          layoutParams.format = PixelFormat.RGBA_8888;
          layoutParams.flags = LayoutParams.FLAG_NOT_TOUCH_MODAL | LayoutParams.FLAG_NOT_FOCUSABLE;
          layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
          layoutParams.width = LayoutParams.WRAP_CONTENT;
          layoutParams.height = LayoutParams.WRAP_CONTENT;
          layoutParams.x = ScreenUtil.getScreenWidth(context) - 350;
          layoutParams.y = 50;
      }
      floatingView.setParams(layoutParams);
      windowManager.addView(floatingView,layoutParams);
  }

  private static WindowManager getWindowManager(Context context){
    // The window service from the first context is cached and reused on later calls.
    if(windowManager==null)
      windowManager = (WindowManager)context.getSystemService("window");
    return windowManager;
  }


}
