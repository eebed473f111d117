/*
 * Holds shared constant keys and values: preference keys, intent extra and broadcast action names,
 * string separators and small integer codes. Every field is a static final primitive or String, so
 * the compiler copies its value into each class that uses it. A changed value therefore only takes
 * effect where callers are recompiled, and a changed key string no longer matches data stored or
 * sent under the old one.
 */
package unnamed;

/**
 * @ClassName: AppConstants
 * @Description: 本地常量类
 */
public class AppConstants {
    public static final String PREF_FORCE_DEFAULT_TOPIC = "flag_force_default_topic";

    public static final String PREF_CHECK_SID_DAY = "flag_check_sid_day";

    public static final String PREF_NEED_CHECK_SID = "flag_need_check_sid";

    public static final String PREF_LATEST_RECOM_PIDS = "flag_latest_recom_pids";

    public static final String PREF_SWITCH_PL_DOWN_LOAD = "flag_switch_pl_down_load";

    public static final String PREF_SWITCH_TOPIC_DOWN_LOAD = "flag_switch_topic_down_load";

    /** 保存文件的方式 0:没有选择 1:直接网络加载 2:下载到本地  */
    public static final String PREF_SAVE_FILE_TYPE = "flag_save_file_type";

    public static final String PREF_SHOW_COVER = "flag_show_cover";

    /**
     * INT_0, INT_1 and INT_2 are the values stored under PREF_SAVE_FILE_TYPE.
     * VideoKeepManager.saveVideo saves only the address on 1, downloads the file on 2, and shows
     * the choice dialog on anything else, including 0 when nothing was stored. INT_0 and INT_1 are
     * also passed as the analytics cht value: 0 when the user picked from the dialog and 1 when
     * the stored choice was applied.
     */
    public static final int INT_0 = 0;
    public static final int INT_1 = 1;
    public static final int INT_2 = 2;

    public static final int ALT_0 = 0;
    public static final int ALT_1 = 1;
    public static final int ALT_2 = 2;

    public static final int CODE_100 = 100;
    public static final int CODE_101 = 101;
    public static final int CODE_102 = 102;
    public static final int CODE_103 = 103;
    public static final int CODE_104 = 104;
    public static final int CODE_105 = 105;
    public static final int CODE_106 = 106;
    public static final int CODE_107 = 107;
    public static final int CODE_108 = 108;
    public static final int CODE_109 = 109;
    public static final int CODE_110 = 110;
    public static final int CODE_111 = 111;
    public static final int CODE_112 = 112;
    public static final int CODE_113 = 113;
    public static final int CODE_114 = 114;
    public static final int CODE_115 = 115;

    public static final String SYNC_TRAN_PL = "sync_tran_pl";

    public static final String ACTION_FB_CENTER_POLLING = "action_fb_center_polling";

    public static final String ACTION_SHARE_SUCCESS = "action_share_success";

    public static final String ACTION_WX_LOGIN_SUCCESS = "action_wx_login_success";

    public static final String POLL_PUSH_MESSAGE = "poll_push_message";

    public static final String PREF_HARDWARE_DECODER_WHITE_LIST = "hardware_decoder_white_list";

    public static final String PROMO_APK_SUFFIX = "_prom.apk";

    public static final String CURRENT_APK = "current_apk";

    public static final String PREF_LOGIN_UID = "login_uid";

    public static final String PREF_LOGIN_NICKNAME = "login_nickname";

    public static final String PREF_LOGIN_SNS = "login_sns";

    public static final String PREF_LOGIN_LOGO = "login_logo";

    public static final String PREF_LOGIN_USER_CODE = "login_user_code";

    public static final String PREF_SP_KVUT = "sp_k_v_u_t";

    public static final String PREF_SP_KPUT = "sp_k_p_u_t";

    public static final String PREF_SP_SHT = "sp_s_h_t";

    public static final String STOP_AD_LOAD_SERVICE = "stop_ad_load_service";

    public static final String HASH_SEPARATOR = "#";

    /**
     * Joins wids in analytics events. For example, handleVideoList turns wids a and b into "a~b",
     * while deleteVideos builds "a~b~" with a trailing separator.
     */
    public static final String TILDE_SEPARATOR = "~";

    public static final String SEMICOLON_SEPARATOR = ";";

    public static final String EXTRA_VIDEO = "extra_video";

    public static final String EXTRA_PLAY_OFFLINE = "extra_play_offline";

    public static final String EXTRA_MESSAGE = "extra_message";

    public static final String EXTRA_POLLING_MSG = "extra_polling_msg";

    public static final String EXTRA_PLAY_PAGE_ACTION = "extra_play_page_action";

    public static final String EXTRA_TOPIC_CHANGE_LIKE = "extra_topic_change_like";

    public static final String EXTRA_PLAYLIST = "extra_playlist";

    public static final String EXTRA_STRING = "extra_string";

    public static final String EXTRA_TOPIC = "extra_topic";

    public static final String PREF_AUTO_PLAY_NEXT = "flag_auto_play_next";

    public static final String PREF_KEEP_DOWN_NOTICE = "flag_keep_down_notice";

    public static final String PREF_FEEDBACK_CONTACT = "flag_feedback_contact";

    public static final String PREF_LATEST_LAUNCH_DATE = "flag_latest_launch_date";

    public static final String PREF_FETCH_FEEDBACK_INFO = "flag_fetch_feedback_info";

    public static final String PREF_GUIDE = "flag_guide";

    public static final String PREF_PRE_VIEW_MUTE = "flag_pre_view_mute";

    public static final String PREF_PRE_AUTO_ROTATE = "flag_pre_auto_rotate";
    
    public static final String PREF_LATEST_RECOM_WIDS = "flag_latest_recom_wids";

    public static final String PREF_APP_LAUNCH_COUNT = "flag_app_launch_count";

    public static final String PREF_UNREAD_INFO_DATA = "flag_unread_info_data";

    public static final String PREF_INVITE_RULE_READ = "flag_invite_rule_read";

    public static final String PREF_FORCE_INSTALL_TAG = "force_install_tag";

    public static final String PREF_FORCE_INSTALL_VIDEO = "force_install_video";
}
