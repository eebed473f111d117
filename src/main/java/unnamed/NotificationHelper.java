/*
 * Builds video push notifications and the intents and views they share. Both builders start an
 * image-loading task on a new thread and join it at once, so the calling thread blocks until the
 * fetch finishes or fails. The task fills either the Builder or the notification's contentView via
 * buildRemoteViews. Every tap target goes through buildPendingIntent, which launches
 * LaunchActivity with the video, an action key and a refer tag. The big-picture variant uses refer
 * "pnov", the simple one "pnlv".
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.RemoteViews;

import com.belvilor.android.framework.Application;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.utils.FileHelper;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.LaunchActivity;

public class NotificationHelper {

    public static final String EXTRA_VIDEO = "notification_extra";
    public static final String EXTRA_REFER = "notification_refer";
    public static final String EXTRA_ACTION = "notification_action_key";

    //action
    public static final String ACTION_SAVE = "ac_save";
    public static final String ACTION_PLAY = "ac_play";

    //请求code
    public static int requestCode = 0;

    static PendingIntent buildPendingIntent(Video video, String action, String refer) {
        Intent intent = new Intent();
        intent.setClass(Application.getInstance(), LaunchActivity.class);
        intent.putExtra(EXTRA_REFER, refer);
        intent.putExtra(EXTRA_VIDEO, video);
        intent.putExtra(EXTRA_ACTION, action);
        return PendingIntent.getActivity(Application.getInstance(),requestCode++, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * 设置保存和观看的通知点击
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static Notification buildBigPictureNotification(Context context, final Video video) {
        Notification.Builder notificationBuilder = null;

        Thread fileThread = null;
        notificationBuilder = new Notification.Builder(context);

        try {
            fileThread = new Thread(new BigPictureNotificationTask(notificationBuilder, context, video));
            fileThread.start();
            // join guarantees the task has finished filling the builder before build() runs. If
            // join is interrupted, the exception is printed and build() uses whatever was set so
            // far.
            fileThread.join();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Notification notification = notificationBuilder.build();

        //默认声音和灯光
        notification.defaults = 0x0000005;
        //点击通知时播放
        notification.contentIntent = buildPendingIntent(video, ACTION_PLAY, "pnov");

        return notification;
    }

    public static Notification buildSimpleNotification(Context context, final Video video) {
        // Icon and ticker are given directly to the Notification constructor, timestamped now.
        // FLAG_AUTO_CANCEL removes the notification when it is tapped.
        Notification notification = new Notification(R.drawable.app_icon, context.getResources().getString(R.string.app_name), System.currentTimeMillis());
        notification.defaults = 0x0000005;
        notification.flags = Notification.FLAG_AUTO_CANCEL;

        Thread fileThread = null;
        try {
            fileThread = new Thread(new NotificationImageTask(video, notification, context));
            fileThread.start();
            fileThread.join();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // contentIntent is assigned after the join, so the contentView set by
        // NotificationImageTask is already in place.
        notification.contentIntent = buildPendingIntent(video, ACTION_PLAY, "pnlv");
        return notification;
    }

    static RemoteViews buildRemoteViews(Context context, Video video, Bitmap largeIcon) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.include_notification);
        // A null bitmap leaves the image view as the layout defines it.
        if (largeIcon != null) {
            views.setImageViewBitmap(R.id.notification_image, largeIcon);
        }
        views.setTextViewText(R.id.notification_title, context.getResources().getText(R.string.app_name));
        views.setTextViewText(R.id.notification_text, Html.fromHtml(video.title));
        // The cached marker is only ever made visible here. When downloadVideo(wid) is false, the
        // view keeps the layout's initial visibility.
        if (FileHelper.downloadVideo(video.wid)) {
            views.setViewVisibility(R.id.notification_cached, View.VISIBLE);
        }
        return views;
    }
}
