/*
 * Handles the "视频文件" button of the save dialog from VideoKeepManager.saveVideo by starting a
 * download of the video. When its checkbox is ticked, it also stores that choice.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.utils.PrefsUtil;

/**
 * @ClassName: FileSaveClickListener
 * @Description: 文件保存点击侦听器,用于下载操作
 */
final class FileSaveClickListener implements DialogInterface.OnClickListener {

    final Context context;
    final BaseAdapter adapter;
    final Video video;
    final String refer;
    final boolean needReduce;
    final CheckBox checkBox;

    FileSaveClickListener(Context context, BaseAdapter adapter, Video video, String refer, boolean needReduce, CheckBox checkBox) {
        this.context = context;
        this.adapter = adapter;
        this.video = video;
        this.refer = refer;
        this.needReduce = needReduce;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // INT_0 marks the analytics event as a dialog choice. The INT_2 stored below makes later
        // saveVideo calls download directly without asking.
        VideoKeepManager.downloadVideo(context, adapter, video, refer, needReduce, true, AppConstants.INT_0);
        if(checkBox.isChecked()){
            PrefsUtil.saveIntPrefs(AppConstants.PREF_SAVE_FILE_TYPE, AppConstants.INT_2);
        }
    }
}
