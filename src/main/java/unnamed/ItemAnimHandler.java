/*
 * Reveals one menu item per message: msg.obj must be the View. It is made visible and slid in over
 * 200 ms from one parent width to the right into its place.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

class ItemAnimHandler extends Handler {
  final ActionMenu menu;

  ItemAnimHandler(ActionMenu menu) {
    this.menu = menu;
  }

  @Override
  public void handleMessage(Message msg) {
    View view = (View) msg.obj;
    view.setVisibility(View.VISIBLE);
    Animation anim = new TranslateAnimation(2, 1f, 1, 0f, 2, 0f, 1, 0f);
    anim.setDuration(200);
    view.setAnimation(anim);
    anim.start();
  }
}
