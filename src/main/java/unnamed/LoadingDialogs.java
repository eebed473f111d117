/*
 * Static shortcuts around ProgressDialog.show that create and display a progress dialog, with an
 * optional title and with text given as strings or resource ids. The resource variants resolve ids
 * through the context and delegate to the string variants. The returned dialog is already showing
 * and is meant to be passed to dismissProgress later.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

public class LoadingDialogs {

	/**
	 * In this four-argument form of ProgressDialog.show the boolean is the indeterminate flag;
	 * true gives a spinning indicator with no progress value.
	 */
	public static ProgressDialog showCancelableProgress(Context context, String message) {
		return ProgressDialog.show(context, null, message, true);
	}

	public static ProgressDialog showCancelableProgressWithTitle(Context context, String title, String message) {
		return ProgressDialog.show(context, title, message, true);
	}

	public static ProgressDialog showCancelableProgressRes(Context context, int messageRes) {
		// context.getString throws Resources.NotFoundException for an unknown id, before any
		// dialog is created.
		String message = context.getString(messageRes);
		return showCancelableProgress(context, message);
	}

	public static ProgressDialog showCancelableProgressWithTitleRes(Context context,
			int titleRes, int messageRes) {
		String title = context.getString(titleRes);
		String message = context.getString(messageRes);
		return showCancelableProgressWithTitle(context, title, message);
	}

	/**
	 * Passing false makes the dialog determinate, so it shows a progress value rather than a
	 * spinner.
	 */
	public static ProgressDialog showNonCancelableProgress(Context context, String message) {
		return ProgressDialog.show(context, null, message, false);
	}

	public static ProgressDialog showNonCancelableProgressWithTitle(Context context,
			String title, String message) {
		return ProgressDialog.show(context, title, message, false);
	}

	public static ProgressDialog showNonCancelableProgressRes(Context context, int messageRes) {
		String message = context.getString(messageRes);
		return showNonCancelableProgress(context, message);
	}

	public static ProgressDialog showNonCancelableProgressWithTitleRes(Context context,
			int titleRes, int messageRes) {
		String title = context.getString(titleRes);
		String message = context.getString(messageRes);
		return showNonCancelableProgressWithTitle(context, title, message);
	}

	/**
	 * Accepts null. An exception from dismiss, such as one raised when the dialog's window is
	 * already gone, is caught and its stack trace printed.
	 */
	public static void dismissProgress(ProgressDialog progress) {
		try {
			if(progress != null){
				progress.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
