/*
 * Fills a shared Notification.Builder for one Video with icon, ticker, title, auto-cancel, a
 * custom content view, an optional expanded picture and one or two actions. NotificationHelper
 * runs it on a new thread and joins it before calling build(), so the network image fetch happens
 * off the caller's thread. If fetching the big image throws IOException or OutOfMemoryError, the
 * bitmap stays null. The custom view is then built without an image and no BigPictureStyle is set.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;

import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.KeepVideoDao;
import com.belvilor.android.framework.store.model.KeepVideo;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.utils.LogUtil;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_zhongchao.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

final class BigPictureNotificationTask implements Runnable {
    final Notification.Builder builder;
    final Context context;
    final Video video;

    BigPictureNotificationTask(Notification.Builder builder, Context context, Video video) {
        this.builder = builder;
        this.context = context;
        this.video = video;
    }

    @Override
    public void run() {
        //设置小图
        builder.setSmallIcon(R.drawable.app_icon);
        //状态栏显示文字
        builder.setTicker(context.getResources().getString(R.string.app_name));
        //标题
        builder.setContentTitle(StringUtil.isNull(video.title) ? "" : Html.fromHtml(video.title));
        //设置点击状态栏自动删除
        builder.setAutoCancel(true);

        //设置大图
        URL url = null;
        InputStream is = null;
        Bitmap bitmap = null;
        try {
            // A malformed bigImgUrl throws MalformedURLException, which is an IOException, so it
            // is handled like a failed download.
            url = new URL(video.bigImgUrl);
            is = (InputStream) url.getContent();
            bitmap = BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            LogUtil.e(e);
        }
        //自定义通知
        builder.setContent(NotificationHelper.buildRemoteViews(context, video, bitmap));
        if (bitmap != null) {
            //通知栏展开后显示图片
            builder.setStyle(new Notification.BigPictureStyle().bigPicture(bitmap));
        }

        //立即观看
        builder.addAction(R.drawable.ic_push_play, "立即观看", NotificationHelper.buildPendingIntent(video, NotificationHelper.ACTION_PLAY, "pnov"));
        // getForEq looks the video up in the kept-video table by wid. A null result means it is
        // not kept yet, so the save action is offered; otherwise only the play action is added.
        // Both actions use the same "pnov" refer as the notification's content intent.
        if (DaoManager.getDao(KeepVideoDao.class).getForEq(KeepVideo.class, "wid", video.wid) == null) {
            //添加到保存
            builder.addAction(R.drawable.ic_push_archive, "添加到保存", NotificationHelper.buildPendingIntent(video, NotificationHelper.ACTION_SAVE, "pnov"));
        }
    }
}
