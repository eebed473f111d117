/*
 * Click listener that finishes the share activity it was given, so whatever view it is attached to
 * acts as a close button.
 */
package unnamed;

import android.view.View;

import com.belvilor.android.vertical_zhongchao.ui.BlutoothShareActivity;

public class CloseClickListener implements View.OnClickListener {
  final BlutoothShareActivity activity;

  public CloseClickListener(final BlutoothShareActivity owner) {
    this.activity = owner;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
