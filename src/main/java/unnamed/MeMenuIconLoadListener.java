/*
 * An image-load callback that installs loaded menu icons on a MeFragment's menu views. Only
 * completion acts: the bitmap is wrapped as a drawable and matched by its URI against seven menu
 * icon resources. The matching view gets it as its top compound drawable.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.fragments.MeFragment;

public class MeMenuIconLoadListener implements ImageLoadingListener {
	final MeFragment fragment;

	/**
	 * Private; outside code builds instances through the tagged constructor, whose tag argument is
	 * not used.
	 */
	private MeMenuIconLoadListener(MeFragment mefragment) {
		fragment = mefragment;
	}

	public MeMenuIconLoadListener(MeFragment mefragment, UnusedConstructorTag unusedconstructortag) {
		this(mefragment);
	}

	/**
	 * Start, failure and cancellation leave the views unchanged.
	 */
	public void onLoadingStarted(String s, View view) {

	}

	public void onLoadingFailed(String s, View view, FailReason failreason) {

	}

	public void onLoadingComplete(String s, View view, Bitmap bitmap) {
		// Wrapping the bitmap with the host activity's resources gives the drawable that display's
		// density.
		BitmapDrawable drawable = new BitmapDrawable(MeFragment.getHostActivity(fragment).getResources(), bitmap);
		// Each URI is compared with the DRAWABLE scheme wrap of an R.drawable id, so only icons
		// requested in that scheme with these ids match; any other URI changes no view.
		if (s.equals(ImageDownloader.Scheme.DRAWABLE.wrap(String.valueOf(R.drawable.ic_menu_video)))) {
			// The top slot places the icon above the view's text at its intrinsic size.
			fragment.videoView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
		} else if (s.equals(ImageDownloader.Scheme.DRAWABLE.wrap(String.valueOf(R.drawable.ic_menu_playlist)))) {
			fragment.playlistView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
		} else if (s.equals(ImageDownloader.Scheme.DRAWABLE.wrap(String.valueOf(R.drawable.ic_menu_history)))) {
			fragment.historyView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
		} else if (s.equals(ImageDownloader.Scheme.DRAWABLE.wrap(String.valueOf(R.drawable.ic_menu_share)))) {
			fragment.shareView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
		} else if (s.equals(ImageDownloader.Scheme.DRAWABLE.wrap(String.valueOf(R.drawable.ic_menu_invite)))) {
			fragment.inviteView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
		} else if (s.equals(ImageDownloader.Scheme.DRAWABLE.wrap(String.valueOf(R.drawable.ic_menu_feedback)))) {
			fragment.feedbackView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
		} else if (s.equals(ImageDownloader.Scheme.DRAWABLE.wrap(String.valueOf(R.drawable.ic_menu_settings)))) {
			fragment.settingsView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
		}
	}

	public void onLoadingCancelled(String s, View view) {

	}
}
