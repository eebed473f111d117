/*
 * Fixed int constants named for circle, title and underline indicator defaults. Their values are
 * literal integers, not references to R.
 */
package unnamed;

/**
 * 页面指示器默认值对应的资源ID
 */
public final class ResIndicatorIds {

    public static final int default_circle_indicator_orientation = 0x7f0d0000;
    public static final int default_title_indicator_footer_indicator_style = 0x7f0d0001;
    public static final int default_underline_indicator_fade_delay = 0x7f0d0002;
    public static final int default_underline_indicator_fade_length = 0x7f0d0003;
}
