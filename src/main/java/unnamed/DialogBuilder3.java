/*
 * Builds a TransparentDialog3 from a custom layout, with a title, a message or custom content
 * view, two buttons, an optional background image and an optional icon. The setters only store
 * values and return the builder for chaining; nothing touches views until create() inflates the
 * layout and applies them. The stored listeners stay package-private so the four click listener
 * classes can read them when a button is tapped.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvilor.android.framework.utils.ImageUtil;
import com.belvilor.android.vertical_zhongchao.R;

public class DialogBuilder3 {

    private Context context;
    private String title;
    private String message;
    private String positiveText;
    private String negativeText;
    private String bgUrl;
    private String iconUrl;
    /**
     * Zero means no icon resource; create() uses it only when it is greater than 0 and no icon URL
     * is set.
     */
    private int iconRes;
    private View contentView;

    /**
     * Read at click time by DialogLeftClickListener and DialogRightClickListener, so they must
     * remain visible within the package.
     */
    DialogInterface.OnClickListener positiveListener;
    DialogInterface.OnClickListener negativeListener;

    /**
     * Dialogs can be cancelled unless setCancelable(false) is called before create().
     */
    private boolean cancelable = true;

    public DialogBuilder3(Context context) {
        this.context = context;
    }

    public DialogBuilder3 setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
        return this;
    }

    public DialogBuilder3 setIconUrl(String url) {
        iconUrl = url;
        return this;
    }

    public DialogBuilder3 setIconRes(int resId) {
        iconRes = resId;
        return this;
    }

    public DialogBuilder3 setMessage(String message) {
        this.message = message;
        return this;
    }

    public DialogBuilder3 setMessageRes(int resId) {
        // The cast needs plain resource text; Context.getText returns a Spanned for styled
        // strings, and that cast would throw ClassCastException.
        message = (String) context.getText(resId);
        return this;
    }

    public DialogBuilder3 setContentView(View contentView) {
        this.contentView = contentView;
        return this;
    }

    public DialogBuilder3 setTitleRes(int resId) {
        title = (String) context.getText(resId);
        return this;
    }

    public DialogBuilder3 setTitle(String title) {
        this.title = title;
        return this;
    }

    public DialogBuilder3 setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public DialogBuilder3 setPositiveButtonRes(int textId,
                                               DialogInterface.OnClickListener listener) {
        this.positiveText = (String) context.getText(textId);
        this.positiveListener = listener;
        return this;
    }

    public DialogBuilder3 setPositiveButton(String text,
                                            DialogInterface.OnClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    public DialogBuilder3 setNegativeButtonRes(
            int textId, DialogInterface.OnClickListener listener) {
        this.negativeText = (String) context.getText(textId);
        this.negativeListener = listener;
        return this;
    }

    public DialogBuilder3 setNegativeButton(String text,
                                            DialogInterface.OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }

    /**
     * Each call inflates a fresh layout and returns a new dialog built from the builder's current
     * fields, so one builder can create several dialogs.
     */
    public TransparentDialog3 create() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // instantiate the dialog with the custom Theme
        final TransparentDialog3 dialog = new TransparentDialog3(context,
                R.style.dialog_force_recomm);
        dialog.setCancelable(cancelable);
        View layout = inflater.inflate(R.layout.dialog_custom, null);
        TextView titleView = (TextView) layout.findViewById(R.id.title);
        TextView messageView = (TextView) layout.findViewById(R.id.message);
        TextView leftBtn = (TextView) layout.findViewById(R.id.btn_left);
        TextView rightBtn = (TextView) layout.findViewById(R.id.btn_right);
        ImageView imgIcon = (ImageView) layout.findViewById(R.id.dialog_icon);
        ImageView imgBg = (ImageView) layout.findViewById(R.id.dialog_bg);
        LinearLayout contentLayout = (LinearLayout) layout
                .findViewById(R.id.content);

        dialog.addContentView(layout, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));

        titleView.setText(title);
        // With a positive listener the left button shows positiveText and runs that listener
        // before dismissing; without one it shows the cancel label and only dismisses. It is
        // visible either way.
        if (positiveListener != null) {
            leftBtn.setVisibility(View.VISIBLE);
            leftBtn.setText(positiveText);
            if (positiveListener != null) {
                leftBtn.setOnClickListener(new DialogLeftClickListener(this, dialog));
            }
        } else {
            leftBtn.setVisibility(View.VISIBLE);
            leftBtn.setText(R.string.action_cancel);
            leftBtn.setOnClickListener(new DialogLeftCancelListener(this, dialog));
        }

        // The right button follows the same rule with the negative text and listener, so both
        // buttons always appear.
        if (negativeListener != null) {
            rightBtn.setVisibility(View.VISIBLE);
            rightBtn.setText(negativeText);
            if (negativeListener != null) {
                rightBtn.setOnClickListener(new DialogRightClickListener(this, dialog));
            }
        } else {
            rightBtn.setVisibility(View.VISIBLE);
            rightBtn.setText(R.string.action_cancel);
            rightBtn.setOnClickListener(new DialogRightCancelListener(this, dialog));
        }

        // A non-null message wins; the content view is used only when message is null, and it
        // replaces everything inside the content container.
        if (message != null) {
            messageView.setText(message);
        } else if (contentView != null) {
            contentLayout.removeAllViews();
            contentLayout.addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT));
        }

        if (!TextUtils.isEmpty(bgUrl)) {
            ImageUtil.loadImage(bgUrl, imgBg);
        }

        // Icon choice in order: a non-empty URL is loaded, otherwise a positive resource id
        // becomes the background, otherwise the icon view is hidden.
        if (!TextUtils.isEmpty(iconUrl)) {
            ImageUtil.loadImage(iconUrl, imgIcon);
        } else if (iconRes > 0) {
            imgIcon.setBackgroundResource(iconRes);
        } else {
            imgIcon.setVisibility(View.GONE);
        }

        dialog.setContentView(layout);

        return dialog;
    }
}
