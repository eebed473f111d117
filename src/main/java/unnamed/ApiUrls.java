/*
 * Holds the HTTP endpoint addresses the app calls, as string constants, and builds GET query
 * strings from them. Most constants are complete URLs. Those containing %s are templates that need
 * one value substituted, for instance with String.format, before use. buildUrl appends an encoded
 * name=value list to any of these bases and logs the result. FetchNewCountRequest uses it with the
 * feedback new-count address.
 */
package unnamed;

import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.LogUtil;
import com.belvilor.android.framework.utils.StringUtil;

import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

public class ApiUrls {

	/**
	 * Addresses under v3 without %s carry no path arguments, so any inputs must go in the query
	 * string, for instance through buildUrl.
	 */
	public static final String TOPIC_START_PAGE_URL = "http://mediaapp.example/v3/topic/startPage.json";

	/**
	 * The %s is a path segment between topic/ and /page.json, so a caller formats in one value; a
	 * value "42" gives .../v3/topic/42/page.json.
	 */
	public static final String TOPIC_PAGE_URL = "http://mediaapp.example/v3/topic/%s/page.json";

	public static final String PLAYLIST_VIDEOS_URL = "http://mediaapp.example/v3/playlist/videos.json";

	/**
	 * 猜你喜欢
	 */
	public static final String PLAYLIST_RELATED_URL = "http://mediaapp.example/v3/playlist/related.json";

	/**
	 * 按照专题获取视频列表
	 */
	public static final String PLAYLIST_BY_TOPICS_URL = "http://mediaapp.example/v3/playlist/bytopics.json";

	/**
	 * Unlike its neighbours this address has no .json suffix; buildUrl appends the query directly
	 * after favplaylist.
	 */
	public static final String USER_FAV_PLAYLIST_URL = "http://mediaapp.example/v3/user/favplaylist";

	public static final String USER_FAV_VIDEO_URL = "http://mediaapp.example/v3/user/favVideo.json";

	/**
	 * 用户观看视频历史记录
	 */
	public static final String USER_PLAY_HISTORY_URL = "http://mediaapp.example/v3/user/play/history.json";

	public static final String TOPIC_PROFILE_URL = "http://mediaapp.example/v3/topic/profile.json";

	/**
	 * 检查用户登录session是否过期
     */
	public static final String USER_CHECK_SID_URL = "http://mediaapp.example/v3/user/checksid";

	/**
	 * 获取验证码
     */
	public static final String LOGIN_CAPTCHA_URL = "http://mediaapp.example/v3/login/mobile/captcha.json";

	/**
	 * 检查验证码
     */
	public static final String LOGIN_CHECK_CODE_URL = "http://mediaapp.example/v3/login/checkcode.json";

	/**
	 * 用户免注册登录接口
     */
	public static final String LOGIN_NO_PHONE_URL = "http://mediaapp.example/v3/login/nowithphone.json";

	public static final String LOGIN_CHECK_LIKE_TOPIC_URL = "http://mediaapp.example/v3/login/check/liketopic.json";

	public static final String LOGIN_INIT_URL = "http://mediaapp.example/v3/login/init.json";

	/**
	 * 第三方登陆绑定
     */
	public static final String LOGIN_SNS_BIND_URL = "http://mediaapp.example/v3/login/snsbind.json";

	/**
	 * 编辑用户信息
     */
	public static final String USER_UPDATE_INFO_URL = "http://mediaapp.example/v3/user/update/info.json";

	/**
	 * Each v2_1 template from here takes one %s in the path right after m/and/, filled in before
	 * any query is added.
	 */
	public static final String INVITE_CODE_URL = "http://mediaapp.example/v2_1/m/and/%s/inviteCode.json";

	public static final String TOPIC_CATEGORY_URL = "http://mediaapp.example/v2_1/m/and/%s/topicCategory.json";

	public static final String SEND_INVITE_URL = "http://mediaapp.example/v2_1/m/and/%s/sendInvite.json";

	public static final String TOPICS_BY_CODE_URL = "http://mediaapp.example/v2_1/m/and/%s/topsicsByCode.json";

	public static final String ACCEPT_INVITE_URL = "http://mediaapp.example/v2_1/m/and/%s/acceptInvite.json";

	public static final String UNREAD_INFO_URL = "http://mediaapp.example/v2_1/m/and/%s/unReadInfo.json";

	public static final String INVITE_INFO_URL = "http://mediaapp.example/v2_1/m/and/%s/inviteInfo.json";

	public static final String INVITE_HISTORY_URL = "http://mediaapp.example/v2_1/m/and/%s/inviteHistory.json";

	public static final String INTEGRAL_HISTORY_URL = "http://mediaapp.example/v2_1/m/and/%s/integralHistory.json";

	/**
	 * Root address shared by the other mediaapp.example constants, ending in a slash so a relative
	 * path can be appended directly.
	 */
	public static final String BASE_URL = "http://mediaapp.example/";

	public static final String UNREAD_STATUS_URL = "http://mediaapp.example/v2_1/m/and/%s/unReadStauts.json";

	/**
	 * Here the %s sits one level deeper, after m/and/v/, unlike the other v2_1 templates.
	 */
	public static final String TOPIC_WITH_VIDEO_URL = "http://mediaapp.example/v2_1/m/and/v/%s/topicwithvideo.json";

	/**
	 * 积分兑换
	 */
	public static final String EX_INTEGRAL_URL = "http://mediaapp.example/v2_1/m/and/%s/exIntegral.json";

	/**
	 * The feedback endpoints live on a separate host; SendFeedbackTask posts stored feedback to
	 * the send address and FetchNewCountRequest queries the new-count one.
	 */
	public static final String FEEDBACK_SEND_URL = "http://feedback.mediaapp.example/send.json";

	public static final String FEEDBACK_LM_URL = "http://feedback.mediaapp.example/lm.json";

	public static final String FEEDBACK_USER_MSG_URL = "http://feedback.mediaapp.example/user_msg.json";

	public static final String FEEDBACK_FETCH_NEW_COUNT_URL = "http://feedback.mediaapp.example/fetch_new_count.json";

	public static final String APP_UPDATE_URL = "http://appupdate.mediaapp.example/m/and";

	/**
	 * Image templates: %s is replaced by one value to give a .jpg icon address or a .png aggregate
	 * image address, each on its own host.
	 */
	public static final String TOPIC_ICON_URL = "http://img.mediaapp.example/topics/icon/%s.jpg";

	public static final String TOPIC_AGG_IMAGE_URL = "http://vss.mediaapp.example/topics/agg/%s.png";

	/**
	 * 主页视频
     */
	public static final String VIDEO_NEW_HOME_URL = "http://mediaapp.example/v3/video/new/home.json";

	public static final String VIDEO_PV_URL = "http://mediaapp.example/v3/video/pv.json";

	/**
	 * 禁用广告
     */
	public static final String AD_DISABLE_URL = "http://mediaapp.example/v3/ad/disable.json";

	/**
	 * 广告
     */
	public static final String ADS_URL = "http://mediaapp.example/v3/ad/ads.json";

	/**
	 * 硬解码白名单
     */
	public static final String HW_ACC_WHITE_LIST_URL = "http://mediaapp.example/m/hwinfo/hw_acc_white_list";

	/**
	 * 强制更新
	 */
	public static final String FORCE_APP_URL = "http://mediaapp.example/v3/app/forceapp.json";

	/**
	 * 获取推荐播放列表
	 */
	public static final String PLAYLIST_RECOMMEND_URL = "http://mediaapp.example/v3/playlist/recomm.json";
	
	/**
	 * 搜索视频
	 */
	public static final String SEARCH_URL = "http://mediaapp.example/v3/search/srch.json";

	/**
	 * 热搜榜
	 */
	public static final String SEARCH_HQ_URL = "http://mediaapp.example/v3/search/hq.json";

	/**
	 * 搜索建议
	 */
	public static final String SEARCH_SS_URL = "http://mediaapp.example/v3/search/ss.json";

	/**
	 * 热搜标签
	 */
	public static final String SEARCH_ST_URL = "http://mediaapp.example/v3/search/st.json";

	public static final String VIDEO_VRV_URL = "http://mediaapp.example/v3/video/vrv.json";

	/**
	 * APP热门喜欢
	 */
	public static final String SPECIAL_APP_LIKE_URL = "http://mediaapp.example/v3/user/specialapplike.json";

	/**
	 * 用户喜欢
	 */
	public static final String USER_LIKE_URL = "http://mediaapp.example/v3/user/like.json";

	/**
	 * 用户喜欢数据同步
	 */
	public static final String USER_SYNC_LIKE_URL = "http://mediaapp.example/v3/user/synclike.json";

	public static final String TOPIC_MATRIX_URL = "http://mediaapp.example/v3/topic/matrix.json";

	/**
	 * 热门点播
	 */
	public static final String HOT_TOPICS_URL = "http://mediaapp.example/v3/topic/hotTopics.json";

	/**
	 * 推荐点播
	 */
	public static final String RECOMMEND_TOPICS_URL = "http://mediaapp.example/v3/topic/recommTopics.json";

	/**
	 * Returns baseUrl followed by a query string built from params in list order, or just baseUrl
	 * when params is null or empty per CommonUtil.isEmpty. A null or empty baseUrl yields only the
	 * query part. Values are URL-encoded but names are appended as given, so names must already be
	 * URL-safe. Example: base .../search/srch.json with pairs (q, "a b") and (page, "2") gives
	 * .../srch.json?q=a+b&page=2.
	 */
	public static String buildUrl(List<NameValuePair> params, String baseUrl) {
		StringBuilder urlBuilder = new StringBuilder();

		if (!StringUtil.isNull(baseUrl)) {
			urlBuilder.append(baseUrl);
		}

		// Returning here skips the log line, so only URLs that get a query are logged.
		if (CommonUtil.isEmpty(params)) {
			return urlBuilder.toString();
		}

		int size = params.size();
		for (int i = 0; i < size; i++) {
			NameValuePair keyValue = params.get(i);
			if (i == 0) {
				urlBuilder.append("?");
			}

			// A pair whose name or value is null or empty per StringUtil.isNull is left out of the
			// query.
			if (StringUtil.isNull(keyValue.getName()) || StringUtil.isNull(keyValue.getValue())) {
				continue;
			}

			if (i != 0) {
				urlBuilder.append("&");
			}
			// The one-argument URLEncoder.encode uses the platform default charset and form
			// encoding, so a space becomes + and non-ASCII characters become percent escapes of
			// their bytes.
			urlBuilder.append(keyValue.getName()).append("=").append(URLEncoder.encode(keyValue.getValue()));
		}

		String url = urlBuilder.toString();
		// Logged at debug level, which writes every encoded parameter value into the log.
		LogUtil.d("request url ------> " + url);
		return url;
	}
}
