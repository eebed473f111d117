/*
 * Full-screen dialog for choosing one of three profiles. Picking one saves it through PrefsUtil
 * and calls the hosting MainActivity's onProfileChanged, but only when the choice differs from the
 * stored profile, so choosing the current profile causes no refresh. Every click, cancel included,
 * dismisses the dialog. The constructor casts its context to MainActivity, so it can only be built
 * with that activity. needsSoftNavKeys is a standalone static check that the dialog itself never
 * calls.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.framework.utils.ScreenUtil;
import com.belvilor.android.vertical_zhongchao.R;
import com.belvilor.android.vertical_zhongchao.ui.MainActivity;

public class ProfileSwitchDialog extends Dialog implements
        android.view.View.OnClickListener {

    private MainActivity mainActivity;

    public ProfileSwitchDialog(Context context) {
        super(context, R.style.dialog_force_recomm);
        // Any other Context type makes this cast throw.
        mainActivity = (MainActivity) context;
        setContentView(R.layout.dialog_card_switch_profile);
        WindowManager.LayoutParams params = getWindow()
                .getAttributes();
        // The window is sized to the full screen width and height.
        params.width = ScreenUtil.getScreenWidth(context);
        params.height = ScreenUtil.getScreenHeight(context);
        getWindow().setAttributes(params);

        // All four views share onClick, which tells them apart by view id.
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.tv_profile_men).setOnClickListener(this);
        findViewById(R.id.tv_profile_women).setOnClickListener(this);
        findViewById(R.id.tv_profile_aged).setOnClickListener(this);
        setCanceledOnTouchOutside(true);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:

                break;

            // Position inside the switch does not matter: default takes every id not listed as a
            // case, and since the men view has no case of its own, it is handled here.
            default:
                // Compares with the stored value first, so onProfileChanged runs only on a real
                // change.
                if (!PrefsUtil.getProfile().equals("general_men")) {
                    PrefsUtil.saveProfile("general_men");
                    mainActivity.onProfileChanged();


                }
                break;

            case R.id.tv_profile_women:
                if (!PrefsUtil.getProfile().equals("general_women")) {
                    PrefsUtil.saveProfile("general_women");
                    mainActivity.onProfileChanged();
                }

                break;

            case R.id.tv_profile_aged:
                if (!PrefsUtil.getProfile().equals("general_aged")) {
                    PrefsUtil.saveProfile("general_aged");
                    mainActivity.onProfileChanged();
                }

                break;
        }

        // Runs after every branch, so any of the four views closes the dialog.
        dismiss();
    }


    @SuppressLint("NewApi")
    public static boolean needsSoftNavKeys(Context context) {
        boolean haveMenuKey = ViewConfiguration.get(context)
                .hasPermanentMenuKey();
        boolean haveBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        // True only when the device reports neither a permanent menu key nor a back key; either
        // one present gives false.
        return !haveMenuKey && !haveBackKey;
    }
}
