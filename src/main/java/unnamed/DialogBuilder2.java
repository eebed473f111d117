/*
 * Builds a transparent dialog from chained setters that store a title, message, optional single
 * button, optional item list and cancel flag. No views exist until create(), which inflates the
 * layout, fills only the parts that were set and returns the dialog without showing it. The
 * button's click is routed through DialogButtonListener, which reads the clickListener field from
 * this builder when the button is clicked.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.extendviews.LinearListView;

public class DialogBuilder2 {
    private Context context;
    private String message;
    private String title;
    private String singleButtonText;
    /**
     * Package-private so DialogButtonListener can read it when the button is clicked, not only
     * when the dialog is built.
     */
    DialogInterface.OnClickListener clickListener;
    /**
     * Defaults to true, so the dialog can be cancelled unless setCancelable(false) is called.
     */
    private boolean cancelable = true;
    private ItemListAdapter adapter;

    public DialogBuilder2(Context context) {
        this.context = context;
    }

    /**
     * 设置显示的信息.
     */
    public DialogBuilder2 setMessage(String messageText) {
        message = messageText;
        return this;
    }

    /**
     * 设置显示的信息.
     *
     * @return DialogBuilder2
     */
    public DialogBuilder2 setMessage(int resId) {
        // Context.getText returns a CharSequence, so the string resource must be plain text for
        // this cast to succeed.
        message = (String) context.getText(resId);
        return this;
    }

    /**
     * 设置显示 List
     *
     * @return DialogBuilder2
     */
    public DialogBuilder2 setAdapter(ItemListAdapter adapter) {
        this.adapter = adapter;
        return this;
    }

    /**
     * 设置标题
     *
     * @return DialogBuilder2
     */
    public DialogBuilder2 setTitle(int titleResId) {
        // Same cast as setMessage(int): the title resource must be plain, unstyled text.
        title = (String) context.getText(titleResId);
        return this;
    }

    /**
     * 设置标题
     *
     * @return DialogBuilder2
     */
    public DialogBuilder2 setTitle(String title) {
        this.title = title;
        return this;
    }

    public DialogBuilder2 setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /**
     * 设置按钮
     *
     * @return DialogBuilder2
     */
    public DialogBuilder2 setSingleButton(String btnText, DialogInterface.OnClickListener listener) {
        singleButtonText = btnText;
        clickListener = listener;

        return this;
    }

    /**
     * 创建Dialog
     */
    public TransparentDialog2 create() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Cancel behaviour from the builder is applied before the layout is attached.
        final TransparentDialog2 dialog = new TransparentDialog2(context, R.style.dialog_force_recomm);
        dialog.setCancelable(cancelable);
        View layout = inflater.inflate(R.layout.dialog_topic_tran_pl, null);
        TextView mTitle = (TextView) layout.findViewById(R.id.title);
        TextView mMessage = (TextView) layout.findViewById(R.id.message);
        TextView mSingleBtn = (TextView) layout.findViewById(R.id.tv_single);
        LinearListView mList = (LinearListView) layout.findViewById(R.id.llv_content);
        dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A title that was never set reaches setText as null, which leaves the title view empty.
        mTitle.setText(title);
        // The button is shown only when text was given; if the listener is null, the button is
        // visible but has no click handler.
        if (singleButtonText != null) {
            mSingleBtn.setVisibility(View.VISIBLE);
            mSingleBtn.setText(singleButtonText);
            if (clickListener != null) {
                mSingleBtn.setOnClickListener(new DialogButtonListener(this, dialog));
            }
        } else {
            mSingleBtn.setVisibility(View.GONE);
        }
        // Without a message, the message view keeps whatever text the layout gives it.
        if (message != null) {
            mMessage.setText(message);
        }
        if (adapter != null) {
            // Existing rows are cleared before the adapter is set, so the list holds only this
            // adapter's items.
            mList.removeAllViews();
            mList.setAdapter(adapter);
        }
        dialog.setContentView(layout);
        return dialog;
    }
}
