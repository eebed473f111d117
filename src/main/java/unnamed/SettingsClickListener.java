/*
 * Click listener that opens the settings screen from the download manager activity, whichever view
 * was clicked.
 */
package unnamed;

import android.view.View;

import com.belvilor.android.vertical_zhongchao.ui.DownLoadManagerActivity;
import com.belvilor.android.vertical_zhongchao.ui.SettingsActivity;

public class SettingsClickListener implements View.OnClickListener {
  final DownLoadManagerActivity activity;

  public SettingsClickListener(final DownLoadManagerActivity owner) {
    activity = owner;
  }

  @Override
  public void onClick(View v) {
    SettingsActivity.start(activity);
  }
}
