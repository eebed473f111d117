/*
 * GET request for the topic profiles shown on the guide screen. It builds its URL with a
 * simple=true parameter and hands the parsed TopicProfileContent to the guide activity.
 */
package unnamed;

import com.belvilor.android.framework.net.GetRequest;
import com.belvilor.android.framework.utils.JsonUtil;
import com.belvilor.android.vertical_zhongchao.content.TopicProfileContent;
import com.belvilor.android.vertical_zhongchao.ui.GuideActivity;

public class GuideTopicRequest extends GetRequest {
  final GuideActivity activity;

  private GuideTopicRequest(final GuideActivity owner) {
    activity = owner;
  }

  /**
   * The marker argument is not used; this constructor delegates to the private one.
   */
  public GuideTopicRequest(final GuideActivity owner, AccessMarker marker) {
    this(owner);
  }

  @Override
  protected String generalUrl() {
    ApiParamBuilder params = new ApiParamBuilder();
    params.addParam("simple", "true");
    String url = ApiUrls.buildUrl(params.getParams(), "http://videoapp.example/v3/topic/startPage.json");
    return url;
  }

  @Override
  protected void onPostExecute(int status, String result) {
    // The status is not checked: every response body is parsed and passed to the activity.
    GuideActivity.onProfilesLoaded(activity, JsonUtil.fromJson(result,
            TopicProfileContent.class));
  }
}
