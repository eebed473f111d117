/*
 * Named integer constants for string entries. The values are consecutive, each one greater than
 * the one before, in declaration order.
 */
package unnamed;

public final class StringResourceIds {

    public static final int main_fragment_name = 2131230720;

    public static final int play_list = 2131230721;

    public static final int play_video = 2131230722;

    public static final int topic_fragment_name = 2131230723;

    public static final int file_save_address = 2131230724;

    public static final int switch_resolu = 2131230725;

    public static final int switch_save_type = 2131230726;

    public static final int feedback_title = 2131230727;

    public static final int switch_keeper = 2131230728;

    public static final int offline_expire = 2131230729;

	public static final int topic_home_fragment_name = 2131230730;

	public static final int search_home_fragment_name = 2131230731;

	public static final int down_load_man_tab_name = 2131230732;

}
