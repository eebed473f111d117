package unnamed;

import android.view.View;

import com.belvilor.android.vertical_zhongchao.ui.MainActivity;
import com.belvilor.android.vertical_zhongchao.ui.SettingsActivity;

/**
 * Opens SettingsActivity on any click, whichever view was clicked.
 */
public class SettingsClickListener2 implements android.view.View.OnClickListener {

    final MainActivity activity;

    public SettingsClickListener2(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    @Override
    public void onClick(View view)
    {
        SettingsActivity.start(activity);
    }
}
