/*
 * Static helpers that build and show the app's dialogs through DialogBuilder3 or DialogBuilder.
 * Every method first returns null without showing anything when the context is an Activity that is
 * finishing, so callers must handle a null result. Otherwise each method sets title, message,
 * images and buttons on a new builder and marks it cancelable. It then calls create and show, and
 * returns the dialog so the caller can dismiss it later. A non-Activity context skips the
 * finishing check and goes straight to show.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.belvilor.android.vertical_zhongchao.R;

public class DialogHelper {

    /**
     * Shows an icon, a title and a message with two buttons. The app_sure label goes on the
     * negative button and receives listener, while app_cancel goes on the positive button with no
     * listener, so only the sure button reports a click to the caller.
     */
    public static TransparentDialog3 showConfirmDialog(Context context, String title, String message,
                                                       int iconRes, DialogInterface.OnClickListener listener) {
        // Returning null here avoids attaching a new dialog to an Activity that is already going
        // away.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }

        TransparentDialog3 dialog = null;
        DialogBuilder3 builder = new DialogBuilder3(context);
        builder.setIconRes(iconRes);
        builder.setMessage(message);
        builder.setTitle(title);
        builder.setCancelable(true);
        builder.setNegativeButtonRes(R.string.app_sure, listener);
        builder.setPositiveButtonRes(R.string.app_cancel, null);
        dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /**
     * @param context
     * @param title   标题text
     * @return
     */
    public static TransparentDialog3 showDialogWithMessageRes(Context context, String title,
                                                              int messageRes, DialogInterface.OnClickListener listener) {

        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }

        // Same two-button layout as showConfirmDialog, but the message comes from a string
        // resource id and no icon is set.
        TransparentDialog3 dialog;
        DialogBuilder3 builder = new DialogBuilder3(context);
        builder.setMessageRes(messageRes);
        builder.setTitle(title);
        builder.setCancelable(true);
        builder.setNegativeButtonRes(R.string.app_sure, listener);
        builder.setPositiveButtonRes(R.string.app_cancel, null);
        dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /**
     * The parameter named secondTitle is shown as the dialog message; the buttons match
     * showConfirmDialog, and no icon is set.
     */
    public static TransparentDialog3 showMessageDialog(Context context, String title,
                                                       String secondTitle, DialogInterface.OnClickListener listener) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }

        TransparentDialog3 dialog = null;
        DialogBuilder3 builder = new DialogBuilder3(context);
        builder.setMessage(secondTitle);
        builder.setTitle(title);
        builder.setCancelable(true);
        builder.setNegativeButtonRes(R.string.app_sure, listener);
        builder.setPositiveButtonRes(R.string.app_cancel, null);
        dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /**
     * Single-button variant: only the title and the app_sure button, whose clicks go to listener.
     */
    public static TransparentDialog3 showSureDialog(Context context, String title,
                                                    DialogInterface.OnClickListener listener) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }

        TransparentDialog3 dialog = null;
        DialogBuilder3 builder = new DialogBuilder3(context);
        builder.setTitle(title);
        builder.setCancelable(true);
        builder.setNegativeButtonRes(R.string.app_sure, listener);
        dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /**
     * Both button labels come from the caller: nButtonMsg and listener go on the negative button,
     * pButtonMsg and secondListener on the positive one.
     */
    public static TransparentDialog3 showTwoButtonDialog(Context context, String title, String nButtonMsg,
                                                         String pButtonMsg, DialogInterface.OnClickListener listener,
                                                         DialogInterface.OnClickListener secondListener) {

        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }

        TransparentDialog3 dialog = null;
        DialogBuilder3 builder = new DialogBuilder3(context);
        builder.setTitle(title);
        builder.setCancelable(true);
        builder.setNegativeButton(nButtonMsg, listener);
        builder.setPositiveButton(pButtonMsg, secondListener);
        dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /**
     * Same as showTwoButtonDialog except that the labels are string resource ids resolved by the
     * builder.
     */
    public static TransparentDialog3 showTwoButtonResDialog(Context context, String title, int nButtonMsgRes,
                                                            int pButtonMsgRes, DialogInterface.OnClickListener listener,
                                                            DialogInterface.OnClickListener secondListener) {

        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }

        TransparentDialog3 dialog = null;
        DialogBuilder3 builder = new DialogBuilder3(context);
        builder.setTitle(title);
        builder.setCancelable(true);
        builder.setNegativeButtonRes(nButtonMsgRes, listener);
        builder.setPositiveButtonRes(pButtonMsgRes, secondListener);
        dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /**
     * 显示自定义dialog
     *
     * @param context
     * @param message
     * @param buttonRes
     * @param listener
     * @return
     */
    public static TransparentDialog showCustomDialog(Context context,
                                                     String title, String message, int buttonRes, String bgUrl, String iconUrl, DialogInterface.OnClickListener listener) {

        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }

        // Uses the other builder, DialogBuilder, which takes a background image URL and an icon
        // URL, and a single confirm button labelled from buttonRes.
        TransparentDialog dialog = null;
        DialogBuilder builder = new DialogBuilder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setBackgroundUrl(bgUrl);
        builder.setIconUrl(iconUrl);
        builder.setCancelable(true);
        builder.setConfirmButton(buttonRes, listener);
        dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /**
     * 显示自定义dialog
     *
     * @param context
     * @param message
     * @param buttonRes
     * @param listener
     * @return
     */
    public static TransparentDialog3 showDialogWithButtonRes(Context context,
                                                             String title, String message, int buttonRes, String bgUrl, int messageSize, DialogInterface.OnClickListener listener) {

        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }

        // DialogBuilder3 variant with a title, a message, a background image from bgUrl and a
        // single negative button labelled from buttonRes.
        TransparentDialog3 dialog = null;
        DialogBuilder3 builder = new DialogBuilder3(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setBgUrl(bgUrl);
        builder.setIconRes(messageSize);
        builder.setCancelable(true);
        builder.setNegativeButtonRes(buttonRes, listener);
        dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /**
     * Same content as showDialogWithButtonRes but built with DialogBuilder, so the button is a
     * confirm button and the result type is TransparentDialog rather than TransparentDialog3.
     */
    public static TransparentDialog showCustomButtonDialog(Context context,
                                                           String title, String message, int buttonRes, String bgUrl, int messageSize, DialogInterface.OnClickListener listener) {

        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }

        TransparentDialog dialog = null;
        DialogBuilder builder = new DialogBuilder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setBackgroundUrl(bgUrl);
        builder.setIconRes(messageSize);
        builder.setCancelable(true);
        builder.setConfirmButton(buttonRes, listener);
        dialog = builder.create();
        dialog.show();
        return dialog;
    }
}
