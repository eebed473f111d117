/*
 * Drives a once-a-second countdown on the row that is currently playing. Each message carries the
 * remaining count, which is shown on that row and then re-posted, less one, through the list's
 * countdown handler. When the count reaches zero the preview stops, and the button shows the
 * video's duration with a view or install label.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.belvilor.android.vertical_zhongchao.ui.extendviews.AutoPlayListView;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.VideoCtrlAttribute;

import io.vov.vitamio.utils.StringUtils;

public class AutoPlayHandler extends Handler {

    final AutoPlayListView listView;

    public AutoPlayHandler(AutoPlayListView listView) {
        this.listView = listView;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.obj must be an Integer, or the cast fails. Starting at 3, the labels shown are 3, 2,
        // 1, 0, about one second apart.
        int backNum = (Integer) msg.obj;
        VideoCtrlAttribute holder = AutoPlayListView.getCtrlAttribute(listView,
                AutoPlayListView.getPlayPosition(listView));
        if (null != holder) {
            holder.setPreviewTimeCount(String.valueOf(backNum));
        }
        if (backNum != 0) {
            AutoPlayListView.getCountdownHandler(listView).sendMessageDelayed(
                    AutoPlayListView.getCountdownHandler(listView).obtainMessage(0, --backNum), 1000);
        } else {
            if (null != AutoPlayListView.getCurrentVideo(listView) && null != holder) {
                holder.stopPreview();
                // duration is scaled by 1000 in long arithmetic. The label reads "立即查看" if the app
                // is installed, otherwise "立即安装".
                holder.setPlayBtnText(StringUtils.generateTime(AutoPlayListView.getCurrentVideo(listView).duration * 1000L),
                        AutoPlayListView.isAppInstalled(listView) ? "立即查看" : "立即安装");
                holder.setPreviewCompletion();
            }
        }
    }

}
