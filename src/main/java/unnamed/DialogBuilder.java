/*
 * Builds a single-button dialog: setters store title, message, confirm text and listener, icon
 * (URL or resource), background URL and cancelable flag, each returning this so calls can be
 * chained. create() inflates the dialog_single layout into a TransparentDialog and applies the
 * stored values once. Later setter calls don't change a dialog that is already built, except
 * clickListener, which DialogButtonClickListener reads from this builder at each click.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvilor.android.framework.utils.ImageUtil;
import com.belvilor.android.vertical_zhongchao.R;

public class DialogBuilder {
    private String confirmText;
    private Context context;
    private String message;
    private String title;

    private String iconUrl;
    private String backgroundUrl;
    private int iconRes;

    /**
     * Package-private so DialogButtonClickListener can read it when the button is pressed, not
     * when create() runs.
     */
    DialogInterface.OnClickListener clickListener;
    private boolean cancelable;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public DialogBuilder setBackgroundUrl(String url) {
        this.backgroundUrl = url;
        return this;
    }

    public DialogBuilder setIconUrl(String url) {
        this.iconUrl = url;
        return this;
    }

    public DialogBuilder setIconRes(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public DialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public DialogBuilder setMessage(int message) {
        // Resolves the resource text through the builder's context at call time; the dialog keeps
        // that text even if the resource is resolved differently later.
        this.message = (String) context.getText(message);
        return this;
    }

    public DialogBuilder setTitle(int title) {
        this.title = (String) context.getText(title);
        return this;

    }

    public DialogBuilder setTitle(String title) {
        this.title = title;
        return this;

    }

    public DialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;

    }


    public DialogBuilder setConfirmButton(int confirmText, DialogInterface.OnClickListener onClickListener) {
        this.confirmText = (String) context.getText(confirmText);
        this.clickListener = onClickListener;
        return this;
    }

    public DialogBuilder setConfirmButton(String confirmText, DialogInterface.OnClickListener onClickListener) {
        this.confirmText = confirmText;
        this.clickListener = onClickListener;
        return this;
    }


    public TransparentDialog create() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Every dialog built here uses the dialog_force_recomm style.
        TransparentDialog dialog = new TransparentDialog(context, R.style.dialog_force_recomm);
        dialog.setCancelable(cancelable);
        // Inflated without a parent, so the width and height are supplied explicitly when the view
        // is attached just below.
        View layout = inflater.inflate(R.layout.dialog_single, null);

        TextView titleText = (TextView) layout.findViewById(R.id.title);


        TextView messageText = (TextView) layout.findViewById(R.id.message);
        Button button = (Button) layout.findViewById(R.id.btn_confirm);
        ImageView iconImage = (ImageView) layout.findViewById(R.id.dialog_icon);
        ImageView dialogBackgroundImage = (ImageView) layout.findViewById(R.id.dialog_bg);
        dialog.addContentView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The title is always applied; a null title leaves the TextView empty.
        titleText.setText(title);


        // set the confirm button
        if (confirmText != null) {
            button.setVisibility(View.VISIBLE);
            button.setText(confirmText);
            // With no listener the button is shown but clicking it does nothing. The wrapper never
            // dismisses the dialog, so the listener gets the dialog and must dismiss it itself.
            if (clickListener != null) {
                button.setOnClickListener(new DialogButtonClickListener(this, dialog));
            }
        } else {
            button.setVisibility(View.GONE);
        }

        // set the content message
        if (message != null) {
            // When no message was set, whatever text the layout defines stays in place.
            messageText.setText(message);
        }


        if (!TextUtils.isEmpty(backgroundUrl)) {
            ImageUtil.loadImage(backgroundUrl, dialogBackgroundImage);
        }

        // Icon precedence: a non-empty URL wins, then a resource id above zero, else the icon is
        // hidden. For example, iconUrl "" and iconRes 0 (the default when setIconRes was never
        // called) hide it.
        if (!TextUtils.isEmpty(iconUrl)) {
            ImageUtil.loadImage(iconUrl, iconImage);
        } else if (iconRes > 0) {
            // Applied as the view's background, not as its image source.
            iconImage.setBackgroundResource(iconRes);
        } else {
            iconImage.setVisibility(View.GONE);
        }
        dialog.setContentView(layout);

        return dialog;
    }


}
