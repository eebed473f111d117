/*
 * Keeps the user's saved videos in step across the local KeepVideo table, the downloads directory,
 * the server's favourite list and analytics. A save takes one of two paths: saveDownloadedVideo
 * stores a record with keepDownload 0 and no file, while downloadVideoAsync stores it with
 * keepDownload 2 and lets CopyOfflineVideoTask copy an offline file or queue a download.
 * postFavVideo reports each change to the server as comma-joined wid:state entries, and an
 * Analytics event records it. Deletion removes files and rows together, with DownloadHelper
 * stopped around the work.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Toast;

import com.belvilor.android.framework.Application;
import com.belvilor.android.framework.ServiceManager;
import com.belvilor.android.framework.analytics.Analytics;
import com.belvilor.android.framework.download.DownloadHelper;
import com.belvilor.android.framework.download.VideoDownloader;
import com.belvilor.android.framework.lib.RequestListener;
import com.belvilor.android.framework.net.HttpRequester;
import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.KeepVideoDao;
import com.belvilor.android.framework.store.dao.ZeromVideoDao;
import com.belvilor.android.framework.store.model.KeepVideo;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.store.model.ZeromVideo;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.FileHelper;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.vertical_zhongchao.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * @ClassName: VideoKeepManager
 * @Description: 用户喜欢,或收藏视频想关操作帮助类,
 * 保存视频到Dao, 下载视频文件, 删除视频文件
 */
public class VideoKeepManager {

    /**
     * Saves each video of a list. A KeepVideo whose keepDownload is 0 is stored again as a record
     * only, and every other video goes through the download path. The list must not be empty,
     * because deleteCharAt(0) below then finds no character and throws
     * StringIndexOutOfBoundsException.
     */
    public static void handleVideoList(Context context, BaseAdapter adapter, List<? extends Video> videos, String from, String pid, boolean needReduce, boolean isOutter) {
        StringBuilder wids = new StringBuilder();
        for (Video video : videos) {
            if (video instanceof KeepVideo) {
                if (((KeepVideo) video).keepDownload == 0) {
                    saveDownloadedVideo(context, adapter, video, needReduce, isOutter);
                } else {
                    downloadVideoAsync(context, adapter, video, needReduce, isOutter);
                }
            } else {
                downloadVideoAsync(context, adapter, video, needReduce, isOutter);
            }
            // Each wid gets a leading tilde, so wids a and b build "~a~b", which deleteCharAt(0)
            // trims to "a~b".
            wids.append(AppConstants.TILDE_SEPARATOR).append(video.wid);
        }
        Analytics.getInstance().event("lpl", "pid:" + pid, "wids:" + wids.deleteCharAt(0).toString(), "refer:" + from);
    }

    public static void keepVideoSet(final Context context, final BaseAdapter adapter, final Set<Video> videos, final String refer, final boolean needReduce) {
    }

    /**
     * 保存视频,按记录的保存方式处理,无记录时弹窗选择
     * @param context
     * @param video
     * @param refer
     * @param needReduce 是否触发减少角标操作
     */
    public static void saveVideo(final Context context, final BaseAdapter adapter, final Video video, final String refer, final boolean needReduce) {
        // A video already in the KeepVideo table is not saved twice; only a toast is shown.
        KeepVideo keepVideo = DaoManager.getDao(KeepVideoDao.class).getForEq(KeepVideo.class, "wid", video.wid);
        if (keepVideo != null) {
            CommonUtil.showToast(context, "已保存", Toast.LENGTH_SHORT);
            return;
        }
        // Reads the choice stored by LocalSaveClickListener or FileSaveClickListener: 1 saves the
        // address, 2 downloads the file, and any other value, 0 by default, opens the dialog. The
        // direct paths pass INT_1 as the analytics choice type, and the dialog listeners pass
        // INT_0.
        int fileType = PrefsUtil.getIntPrefs(AppConstants.PREF_SAVE_FILE_TYPE, AppConstants.INT_0);
        //保存视频地址
        if(fileType == AppConstants.INT_1){
            saveVideoWithType(context, adapter, video, refer, needReduce, AppConstants.INT_1);
        //下载视频文件
        }else if(fileType == AppConstants.INT_2){
            downloadVideo(context, adapter, video, refer, needReduce, true, AppConstants.INT_1);
        //无保存方式记录 弹窗对话框
        }else{
            // Both dialog listeners read this same checkbox when their button is pressed, so
            // ticking it stores the chosen button's save type for later calls.
            View contentView = LayoutInflater.from(context).inflate(R.layout.include_dialog_save_type_check, null);
            final CheckBox checkBox = (CheckBox) contentView.findViewById(R.id.cb_save_type_check);
            checkBox.setText(" 不再提示，默认按此次选择");
            DialogBuilder3 mBuilder = new DialogBuilder3(context);
            mBuilder.setTitle("你可以选择保存");
            mBuilder.setCancelable(true);
            mBuilder.setContentView(contentView);
            mBuilder.setPositiveButton("视频地址", new LocalSaveClickListener(context, adapter, video, refer, needReduce, checkBox));
            mBuilder.setNegativeButton("视频文件", new FileSaveClickListener(context, adapter, video, refer, needReduce, checkBox));
            mBuilder.create().show();
        }
    }

    /**
     * @param context
     * @param video
     * @param refer
     * @param needReduce 是否触发减少角标操作
     * @param saveType 统计用的选择方式
     */
    static void saveVideoWithType(final Context context, final BaseAdapter adapter, final Video video, final String refer, final boolean needReduce, int saveType){
        // Reports the wid with state 0, the keepDownload value that saveDownloadedVideo stores.
        // isOutter is true here, so a toast confirms the save.
        postFavVideo("1", video.wid + ":0", null);
        saveDownloadedVideo(context, adapter, video, needReduce, true);
        Analytics.getInstance().event("likv", "wid:" + video.wid, "refer:" + refer, "ctag:"+video.ctag, "type:1", "cht:"+saveType);
    }

    /**
     * 下载一系列视频
     * @param context
     * @param videos
     * @param refer
     * @param needReduce 是否触发减少角标操作
     */
    public static void downloadVideos(final Context context, final BaseAdapter adapter, final List<Video> videos, final String refer, final boolean needReduce, int type) {
        // Builds one KeepVideo per input and reports them all in one request. A video whose
        // offline file can be copied is stored at once by keepOfflineVideo. The rest get
        // keepDownload 2 and are saved together, and only the first of them is handed to
        // DownloadHelper here.
        List<KeepVideo> keepVideos = new ArrayList<KeepVideo>();
        KeepVideo keepVideo = null;
        int len = videos.size();
        int i = 0;
        StringBuilder wids = new StringBuilder();
        for(i = 0; i < len; i++){
            keepVideo = new KeepVideo(videos.get(i));
            keepVideo.seqEvent = System.currentTimeMillis();
            // Entries are comma-joined with state 2, so wids a and b give "a:2,b:2". The analytics
            // event below turns the commas into tildes, giving "a:2~b:2".
            wids.append(i != 0 ? "," : "").append(keepVideo.wid + ":" + 2);
            removeZeromVideo(keepVideo);
            if (!keepOfflineVideo(keepVideo)) {
                keepVideo.keepDownload = 2;
                keepVideos.add(keepVideo);
            }

            //强插实验，收藏
            RecommCache.getInstance().saveKeepVideo(keepVideo);
        }
        postFavVideo("1", wids.toString(), null);
        DaoManager.getDao(KeepVideoDao.class).save(keepVideos, true);
        if (!keepVideos.isEmpty()) {
            DownloadHelper.getInstance().download(keepVideos.get(0));
        }

        if (adapter != null){
            adapter.notifyDataSetChanged();
        }
        Analytics.getInstance().event("bd", "wids:" + wids.toString().replaceAll("[\\,]", AppConstants.TILDE_SEPARATOR));
    }

    /**
     * 下载视频
     * @param context
     * @param video
     * @param refer
     * @param needReduce 是否触发减少角标操作
     */
    public static void downloadVideo(final Context context, final BaseAdapter adapter, final Video video, final String refer, final boolean needReduce, boolean needStartDownload, int type) {
        // State 2 matches the keepDownload value that downloadVideoAsync stores. needStartDownload
        // is passed on as the flag that controls the task's toast.
        postFavVideo("1", video.wid + ":2", null);
        downloadVideoAsync(context, adapter, video, needReduce, needStartDownload);
        Analytics.getInstance().event("likv", "wid:" + video.wid, "refer:" + refer, "ctag:"+video.ctag, "type:2", "cht:"+type);
    }

    private static void removeZeromVideo(Video video) {
        // Looks the row up by key with load, whereas the other ZeromVideo lookups query the wid
        // column with getForEq.
        ZeromVideo zv = DaoManager.getDao(ZeromVideoDao.class).load(video.wid);
        if (zv != null) {
            DaoManager.getDao(ZeromVideoDao.class).delete(zv);
        }
    }

    /**
     * 尝试复制离线缓存的视频
     * @param video
     * @return
     */
    private static boolean keepOfflineVideo(KeepVideo video) {
        boolean succeed = false;
        if (FileHelper.downloadOfflineVideo(video.wid)) {
            DaoManager.getDao(KeepVideoDao.class).save(video);
            FileHelper.copyVideoFile(FileHelper.getOfflineDir(), FileHelper.getRealDownloadsDir(), video.wid, true);
            succeed = true;
        }
        return succeed;
    }

    /**
     * Stores the video as saved without a file (keepDownload 0) and drops its ZeromVideo row.
     * needReduce sends the ACTION_LOCAL_TO_REDUCE broadcast with the video, isOutter shows the
     * toast, and a null adapter is allowed.
     */
    private static void saveDownloadedVideo(Context context, BaseAdapter adapter, Video video, boolean needReduce, boolean isOutter) {
        KeepVideo keepVideo = new KeepVideo(video);
        keepVideo.seqEvent = System.currentTimeMillis();
        keepVideo.keepDownload = 0;
        DaoManager.getDao(KeepVideoDao.class).save(keepVideo);
        ZeromVideo zv = DaoManager.getDao(ZeromVideoDao.class).getForEq(ZeromVideo.class, "wid", video.wid);
        if (zv != null) {
            DaoManager.getDao(ZeromVideoDao.class).delete(zv);
        }
        if (needReduce) {
            Intent intent3 = new Intent(VideoDownloader.ACTION_LOCAL_TO_REDUCE);
            intent3.putExtra("video", video);
            Application.getInstance().sendBroadcast(intent3);
        }

        if (isOutter) {
            CommonUtil.showToast(context, "保存成功", Toast.LENGTH_SHORT);
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        //强插实验，收藏
        RecommCache.getInstance().saveKeepVideo(keepVideo);
    }

    /**
     * Saves the record with keepDownload 2 before starting CopyOfflineVideoTask. The task's
     * onPreExecute runs inside execute() on this thread and handles the ZeromVideo row, the
     * needReduce broadcast and the isOutter toast, so this method repeats none of them.
     */
    private static void downloadVideoAsync(final Context context, final BaseAdapter adapter, Video video, boolean needReduce, boolean isOutter) {
        KeepVideo keepVideo = new KeepVideo(video);
        keepVideo.seqEvent = System.currentTimeMillis();
        keepVideo.keepDownload = 2;
        DaoManager.getDao(KeepVideoDao.class).save(keepVideo);
        new CopyOfflineVideoTask(context, keepVideo, needReduce, isOutter).execute();

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        
        //强插实验，收藏
        RecommCache.getInstance().saveKeepVideo(keepVideo);
    }

    /**
     * 删除视频文件
     * 
     * @param context
     * @param video
     * @param adapter
     * @param needReduce 是否触发减少角标操作
     * @param refer
     */
    public static void deleteVideo(Context context, Video video, BaseAdapter adapter, boolean needReduce, String refer) {
        // Deletes through deleteVideos with a one-element list; needReduce then sends the
        // ACTION_LOCAL_TO_REDUCE broadcast with the video.
        List<Object> videos = new ArrayList<Object>();
        videos.add(video);
        deleteVideos(context, videos, adapter, needReduce, refer);
        if(needReduce){
            Intent intent3 = new Intent(VideoDownloader.ACTION_LOCAL_TO_REDUCE);
            intent3.putExtra("video", video);
            Application.getInstance().sendBroadcast(intent3);
        }
    }

    /**
     * 删除视频组
     * 
     * @param context
     * @param videos
     * @param adapter 主要是更新视图
     * @param needReduce
     * @param refer
     */
    public static void deleteVideos(Context context, Collection<Object> videos, BaseAdapter adapter, boolean needReduce, String refer) {
        // A null or empty collection does nothing, which also keeps the trailing-comma trim below
        // from running on an empty builder. Each element must be a Video, or the casts throw
        // ClassCastException.
        if(videos == null || videos.isEmpty()){
            return;
        }
        //停止下载
        DownloadHelper.getInstance().stop();
        StringBuilder wids = new StringBuilder();
        StringBuilder wids2 = new StringBuilder();
        List<String> widList = new ArrayList<String>();
        for (Object v : videos) {
            wids2.append(((Video) v).wid);
            // For wids a and b, wids2 becomes "a:0,b:0," and loses its final comma before posting,
            // while wids keeps its trailing tilde as "a~b~" in the analytics event.
            wids2.append(":0");
            wids2.append(",");
            widList.add(((Video)v).wid);
            wids.append(((Video) v).wid).append(AppConstants.TILDE_SEPARATOR);
            FileHelper.deleteVideoForDir(((Video) v).wid, FileHelper.getRealDownloadsDir());
        }
        
        postFavVideo("0", wids2.deleteCharAt(wids2.length() - 1).toString(), null);
        
        DaoManager.getDao(KeepVideoDao.class).deleteIds(widList, KeepVideo.class);

        // Empties the caller's collection, so it must be modifiable.
        videos.clear();
        CommonUtil.showToast(context, "删除成功", Toast.LENGTH_SHORT);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        DownloadHelper.getInstance().start();
        Analytics.getInstance().event("delfile", "wids:" + wids.toString(), "refer:" + refer, "type:0");
    }

    /**
     * 确认删除已收藏的视频
     * @param context
     * @param video
     * @param adapter
     */
    public static void confirmDeleteVideo(final Context context, final KeepVideo video, final BaseAdapter adapter) {
        // The dialog's confirm button runs DeleteKeepVideoClickListener, and the cancel button
        // gets a null listener.
        DialogHelper.showTwoButtonResDialog(context, "确定删除该视频?", R.string.app_sure,
                R.string.app_cancel, new DeleteKeepVideoClickListener(video, adapter, context), null);
    }

    /**
     * Posts one favourite-list change. deleteVideos sends flag "0"; every save path and
     * DeleteKeepVideoClickListener send "1". wids holds comma-joined wid:state entries such as
     * "a:2,b:2". The shared client fields are added to the same map, and every caller shown passes
     * a null listener.
     */
    static void postFavVideo(String flag, String wids, RequestListener listener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("wids", wids);
        params.put("flag", flag);
        HttpRequester req = new HttpRequester();
        CommonParams.addCommonParams(params);
        req.setParams(params);
        ServiceManager.getNetworkService().post("http://video-service.example/v3/user/favVideo.json", listener, req);
    }
}
