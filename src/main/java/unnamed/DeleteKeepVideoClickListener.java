/*
 * Handles the confirm button of the delete dialog shown by VideoKeepManager.confirmDeleteVideo,
 * removing the downloaded file of a saved video while keeping its saved record.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.KeepVideoDao;
import com.belvilor.android.framework.store.model.KeepVideo;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.FileHelper;

/**
 * @ClassName: DeleteKeepVideoClickListener
 * @Description: 删除已保存视频点击侦听器
 */
final class DeleteKeepVideoClickListener implements DialogInterface.OnClickListener {

    final KeepVideo video;
    final BaseAdapter adapter;
    final Context context;

    DeleteKeepVideoClickListener(KeepVideo video, BaseAdapter adapter, Context context) {
        this.video = video;
        this.adapter = adapter;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int wich) {
        // The ":1" suffix matches the keepDownload value of 1 set below, just as ":0" and ":2"
        // match 0 and 2 in VideoKeepManager. The record is updated, not deleted, so
        // handleVideoList would later send it down its download path, since 1 is not 0.
        VideoKeepManager.postFavVideo("1", video.wid + ":1", null);

        //视频改为未下载
        video.keepDownload = 1;
        DaoManager.getDao(KeepVideoDao.class).update(video);
        FileHelper.deleteVideoForDir(video.wid, FileHelper.getRealDownloadsDir());
        adapter.notifyDataSetChanged();
        CommonUtil.showToast(context, "已删除", Toast.LENGTH_SHORT);
    }
}
