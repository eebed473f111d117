/*
 * Holds four int constants with consecutive values starting at 0x7f0c0000, named for indicator
 * default settings.
 */
package unnamed;

public final class IndicatorIds {

	public static final int default_circle_indicator_centered = 0x7f0c0000;
	public static final int default_circle_indicator_snap = 0x7f0c0001;
	public static final int default_title_indicator_selected_bold = 0x7f0c0002;
	public static final int default_underline_indicator_fades = 0x7f0c0003;
}
