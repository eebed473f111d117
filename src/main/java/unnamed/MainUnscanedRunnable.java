/*
 * Counts downloaded videos not yet scanned and sends that count, as an empty message's what, to
 * the main activity's tip handler.
 */
package unnamed;

import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.ZeromVideoDao;
import com.belvilor.android.vertical_zhongchao.ui.MainActivity;

public class MainUnscanedRunnable implements Runnable {

    final MainActivity activity;

    public MainUnscanedRunnable(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    @Override
    public void run()
    {
        int i = DaoManager.getDao(ZeromVideoDao.class).getDownloadUnScanedList().size();
        MainActivity.getTipHandler(activity).sendEmptyMessage(i);
    }
}
