/*
 * Checks an invite code typed into InviteAcceptCodeActivity by sending it in a GET request, then
 * acts on the reply. A progress dialog that the user cannot cancel is shown and the finished flag
 * is reset before the request. After the reply the dialog is closed, the flag is set and the JSON
 * is parsed into a TopicAggregateResponse. The result either shows one of three toasts or opens
 * the recommendation screen with the code, the inviter and the returned topics, closing the code
 * screen.
 */
package unnamed;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.belvilor.android.framework.net.GetRequest;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.utils.JsonUtil;
import com.belvilor.android.framework.utils.PrefsUtil;
import com.belvilor.android.vertical_zhongchao.ui.invite.InviteAcceptCodeActivity;
import com.belvilor.android.vertical_zhongchao.ui.invite.InviteAcceptRecomActivity;

import java.util.ArrayList;

public class InviteAcceptCodeRequest extends GetRequest
{

    private static final int CODE_IDLE = 0;
    private static final int CODE_DONE = 1;
    final InviteAcceptCodeActivity activity;
    private ProgressDialog progressDialog;
    /**
     * Set to CODE_IDLE when the request starts and to CODE_DONE once its reply arrives; other code
     * reads it through getFinished.
     */
    private int finished;

    private InviteAcceptCodeRequest(InviteAcceptCodeActivity inviteacceptcodeactivity)
    {
        super();
        progressDialog = null;
        activity = inviteacceptcodeactivity;
    }

    public InviteAcceptCodeRequest(InviteAcceptCodeActivity inviteacceptcodeactivity, InviteMarker invitemarker)
    {
        this(inviteacceptcodeactivity);
    }

    private void showProgress()
    {
        progressDialog = new ProgressDialog(InviteAcceptCodeActivity.dialogContext(activity));
        progressDialog.setMessage("\u6B63\u5728\u83B7\u53D6\u4FE1\u606F\uFF0C\u8BF7\u7A0D\u540E\u3002");
        // Only dismissProgress can close the dialog, since the user cannot cancel it; it is not
        // shown at all while the activity is finishing.
        progressDialog.setCancelable(false);
        if(!InviteAcceptCodeActivity.showCheckActivity(activity).isFinishing())
            progressDialog.show();
    }

    private void dismissProgress()
    {
        if(progressDialog != null && !InviteAcceptCodeActivity.dismissCheckActivity(activity).isFinishing())
            progressDialog.dismiss();
    }

    protected String generalUrl()
    {
        String s = "http://video-api.example/v2_1/m/and/%s/topsicsByCode.json";
        Object aobj[] = new Object[1];
        aobj[0] = PrefsUtil.getProfile();
        // The current profile string replaces the %s segment of the path, and the typed code is
        // then added as the code parameter.
        String s1 = String.format(s, aobj);
        ApiParamBuilder apiparambuilder = new ApiParamBuilder();
        apiparambuilder.addParam("code", InviteAcceptCodeActivity.codeInput(activity).getText().toString());
        return ApiUrls.buildUrl(apiparambuilder.getParams(), s1);
    }

    protected void onPreExecute()
    {
        showProgress();
        finished = CODE_IDLE;
    }

    protected void onPostExecute(int i, String s)
    {
        System.out.println((new StringBuilder()).append("result = ").append(s).toString());
        finished = CODE_DONE;
        dismissProgress();
        TopicAggregateResponse topicaggregateresponse = JsonUtil.fromJson(s, TopicAggregateResponse.class);
        if(topicaggregateresponse == null)
        {
            // A reply that does not parse ends here with a fixed toast message; CODE_IDLE is
            // reused as the duration, and 0 is Toast.LENGTH_SHORT.
            Toast.makeText(InviteAcceptCodeActivity.errorToastContext(activity), "\u7F51\u7EDC\u5F02\u5E38\uFF0C\u8BF7\u91CD\u8BD5", CODE_IDLE).show();
            return;
        }
        // A true success flag also stops here with a toast, so only a false flag with non-null
        // data reaches the next screen.
        if(topicaggregateresponse.success)
        {
            Toast.makeText(InviteAcceptCodeActivity.usedToastContext(activity), "\u9080\u8BF7\u7801\u5DF2\u7ECF\u88AB\u4F7F\u7528\u8FC7\u4E86", CODE_IDLE).show();
            return;
        }
        if(topicaggregateresponse.data == null)
        {
            Toast.makeText(InviteAcceptCodeActivity.invalidToastContext(activity), "\u9A8C\u8BC1\u7801\u8F93\u5165\u9519\u8BEF", CODE_IDLE).show();
            return;
        } else
        {
            // The code is read from the input again at this point, and the topics are copied into
            // a new ArrayList before the launch call; finishing the activity afterwards takes the
            // code screen off the back stack.
            InviteAcceptRecomActivity.launch(InviteAcceptCodeActivity.launchContext(activity), InviteAcceptCodeActivity.codeInput(activity).getText().toString(), topicaggregateresponse.data.inviter, new ArrayList<Topic>(topicaggregateresponse.data.topics));
            activity.finish();
            return;
        }
    }

    public static int getFinished(InviteAcceptCodeRequest inviteacceptcoderequest)
    {
        return inviteacceptcoderequest.finished;
    }


}
