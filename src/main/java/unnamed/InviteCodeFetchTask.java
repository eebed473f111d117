/*
 * Fetches invite codes on a background thread and stores the raw response on the main thread under
 * the login_user_code preference key.
 */
package unnamed;

import android.os.AsyncTask;

import com.belvilor.android.framework.utils.PrefsUtil;

class InviteCodeFetchTask extends AsyncTask<Void, Void, String> {
    @Override
    protected String doInBackground(Void... params) {
        return fetchCodes(params);
    }

    @Override
    protected void onPostExecute(String s) {
        // AsyncTask runs onPostExecute on the main thread with the value returned by
        // doInBackground.
        saveCodes(s);
    }

    protected String fetchCodes(Void[] params) {
        return InviteCodeManager.fetchCodesSync();
    }

    protected void saveCodes(String s) {
        System.out.println("codes result = " + s);
        PrefsUtil.saveStringPrefs("login_user_code", s);
    }
}
