/*
 * Handles the "视频地址" button of the save dialog from VideoKeepManager.saveVideo by saving only the
 * video record without its file. When its checkbox is ticked, it also stores that choice.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.utils.PrefsUtil;

/**
 * @ClassName: LocalSaveClickListener
 * @Description: 保存视频地址点击侦听器,用于做收藏操作
 */
final class LocalSaveClickListener implements DialogInterface.OnClickListener {

    final Context context;
    final BaseAdapter adapter;
    final Video video;
    final String refer;
    final boolean needReduce;
    final CheckBox checkBox;

    LocalSaveClickListener(Context context, BaseAdapter adapter, Video video, String refer, boolean needReduce, CheckBox checkBox) {
        this.context = context;
        this.adapter = adapter;
        this.video = video;
        this.refer = refer;
        this.needReduce = needReduce;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // INT_0 marks the analytics event as a dialog choice. The INT_1 stored below makes later
        // saveVideo calls save the address directly without asking.
        VideoKeepManager.saveVideoWithType(context, adapter, video, refer, needReduce, AppConstants.INT_0);
        if(checkBox.isChecked()){
            PrefsUtil.saveIntPrefs(AppConstants.PREF_SAVE_FILE_TYPE, AppConstants.INT_1);
        }
    }
}
