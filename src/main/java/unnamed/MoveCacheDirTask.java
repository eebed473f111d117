/*
 * Moves the cache directory from sourcePath to targetPath off the main thread. onPreExecute saves
 * the new root path, calls FileHelper.init and shows a progress dialog. doInBackground forwards to
 * moveInBackground, which does the move, and onPostExecute forwards to finishMove. finishMove
 * closes the dialog, shows a toast and refreshes the cache and root path views. The raw AsyncTask
 * overrides only cast and delegate to these typed methods.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.FileHelper;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.SettingsActivity;

public class MoveCacheDirTask extends AsyncTask
{

    /**
     * The first string becomes targetPath and the second sourcePath, the reverse of the argument
     * order moveDir takes.
     */
    public MoveCacheDirTask(SettingsActivity settingsactivity, String s, String s1)
    {
        progressDialog = null;
        activity = settingsactivity;
        targetPath = s;
        sourcePath = s1;
    }

    @Override
    protected Object doInBackground(Object aobj[])
    {
        return moveInBackground((Void[])aobj);
    }

    protected void finishMove(Void void1)
    {
        super.onPostExecute(void1);
        // The dialog is dismissed only while the activity is not finishing, but the toast and view
        // refreshes run either way.
        if (progressDialog != null && !activity.isFinishing())
            progressDialog.dismiss();
        CommonUtil.showToast(activity.currentActivity, R.string.card_set_success, Toast.LENGTH_SHORT);
        SettingsActivity.refreshCacheView(activity);
        SettingsActivity.refreshRootPathView(activity);
    }

    @Override
    protected void onPostExecute(Object obj)
    {
        finishMove((Void)obj);
    }

    // The new root path is stored before the files are moved
    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        PrefsUtil.saveStringPrefs("root_file_path", targetPath);
        FileHelper.init();
        // Indeterminate and not cancelable, so the dialog stays up until finishMove dismisses it.
        progressDialog = ProgressDialog.show(activity.currentActivity, "", activity.getString(R.string.card_moveing), true, false);
    }

    protected Void moveInBackground(Void avoid[])
    {
        // Runs on the background thread; null is returned because the result carries nothing.
        FileHelper.moveDir(sourcePath, targetPath);
        return null;
    }

    final SettingsActivity activity;
    ProgressDialog progressDialog;
    final String sourcePath;
    final String targetPath;
}
