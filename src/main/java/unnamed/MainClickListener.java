/*
 * Click listener that forwards every click, whichever view it came from, to the main activity's
 * static title-click handler.
 */
package unnamed;

import android.view.View;

import com.belvilor.android.vertical_zhongchao.ui.MainActivity;

public class MainClickListener implements android.view.View.OnClickListener {

    final MainActivity activity;

    public MainClickListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    @Override
    public void onClick(View view)
    {
        MainActivity.handleTitleClick(activity);
    }
}
