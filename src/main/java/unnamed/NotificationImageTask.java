/*
 * Loads a video's thumbnail and sets the given Notification's contentView. It runs on the worker
 * thread that buildSimpleNotification starts and joins. It first decodes the image loader's cached
 * file for imgUrl and downloads imgUrl only when that decode returns null. IOException and
 * OutOfMemoryError are logged and leave the bitmap null, but contentView is still set, without an
 * image.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.belvilor.android.framework.imageloader.image13.ImageLoaderUtil;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.utils.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

final class NotificationImageTask implements Runnable {

    final Video video;
    final Notification notification;
    final Context context;

    NotificationImageTask(Video video, Notification notification, Context context) {
        this.video = video;
        this.notification = notification;
        this.context = context;
    }

    @Override
    public void run() {
        Bitmap bitmap = null;
        try {
            //尝试先从缓存获取
            String localImgPath = ImageLoaderUtil.getInstance().getImgFileFromCache(video.imgUrl).getPath();
            bitmap = BitmapFactory.decodeFile(localImgPath);
            if (bitmap == null) {
                //获取远程图片
                URL url = new URL(video.imgUrl);
                InputStream is = (InputStream) url.getContent();
                bitmap = BitmapFactory.decodeStream(is);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            LogUtil.e(e);
        }
        notification.contentView = NotificationHelper.buildRemoteViews(context, video, bitmap);
    }
}
