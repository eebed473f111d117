/*
 * Integer constants, one per attribute name, used as attribute resource IDs. Each is a static
 * final int set from a literal, so the compiler copies the value into any code that reads it. A
 * changed value here reaches those callers only after they are recompiled.
 */
package unnamed;

/**
 * attrs.xml中定义的属性资源ID常量
 */
public final class ResourceAttrs {
	/**
	 * The constants are ordered by name, not by value; for example, behindWidth comes after
	 * behindScrollScale even though its value is lower.
	 */
	public static final int behindOffset = 0x7f010003;
	public static final int behindScrollScale = 0x7f010005;
	public static final int behindWidth = 0x7f010004;
	/**
	 * The four corner radius constants take consecutive values from 0x7f010014 to 0x7f010017, in
	 * the order top-left, top-right, bottom-left, bottom-right.
	 */
	public static final int bottomLeftRadius = 0x7f010016;
	public static final int bottomRightRadius = 0x7f010017;
	public static final int centered = 0x7f01002f;
	public static final int circle_radius = 0x7f010013;
	public static final int click_remove_id = 0x7f010028;
	public static final int collapsed_height = 0x7f010018;
	public static final int cornerRadius = 0x7f01000e;
	public static final int drag_enabled = 0x7f010022;
	public static final int drag_handle_id = 0x7f010026;
	public static final int drag_scroll_start = 0x7f010019;
	public static final int drag_start_mode = 0x7f010025;
	public static final int drop_animation_duration = 0x7f010021;
	public static final int fadeDegree = 0x7f01000b;
	public static final int fadeDelay = 0x7f010039;
	public static final int fadeEnabled = 0x7f01000a;
	public static final int fadeLength = 0x7f01003a;
	public static final int fades = 0x7f010038;
	public static final int fillColor = 0x7f010030;
	public static final int fling_handle_id = 0x7f010027;
	public static final int float_alpha = 0x7f01001e;
	public static final int float_background_color = 0x7f01001b;
	public static final int inner_circleColor = 0x7f010010;
	public static final int inner_strokeWidth = 0x7f010012;
	public static final int max_drag_scroll_speed = 0x7f01001a;
	/**
	 * mode has the lowest value in the list yet sits in the middle, again because the list follows
	 * name order.
	 */
	public static final int mode = 0x7f010000;
	public static final int orientation = 0x7f010032;
	public static final int outer_circleColor = 0x7f01000f;
	public static final int outer_strokeWidth = 0x7f010011;
	public static final int pageColor = 0x7f010031;
	public static final int radius = 0x7f010033;
	public static final int remove_animation_duration = 0x7f010020;
	public static final int remove_enabled = 0x7f010024;
	public static final int remove_mode = 0x7f01001c;
	public static final int selectedColor = 0x7f010037;
	public static final int selectorDrawable = 0x7f01000d;
	public static final int selectorEnabled = 0x7f01000c;
	public static final int shadowDrawable = 0x7f010008;
	public static final int shadowWidth = 0x7f010009;
	public static final int slide_shuffle_speed = 0x7f01001f;
	public static final int snap = 0x7f010034;
	public static final int sort_enabled = 0x7f010023;
	public static final int strokeColor = 0x7f010035;
	public static final int strokeWidth = 0x7f010036;
	public static final int topLeftRadius = 0x7f010014;
	public static final int topRightRadius = 0x7f010015;
	public static final int touchModeAbove = 0x7f010006;
	public static final int touchModeBehind = 0x7f010007;
	public static final int track_drag_sort = 0x7f01001d;
	public static final int use_default_controller = 0x7f010029;
	/**
	 * The five vpi style constants take consecutive values 0x7f01002a to 0x7f01002e. By value the
	 * order is circle, title, tab, tab text, underline, which differs from the name order used
	 * here.
	 */
	public static final int vpiCirclePageIndicatorStyle = 0x7f01002a;
	public static final int vpiTabPageIndicatorStyle = 0x7f01002c;
	public static final int vpiTabTextStyle = 0x7f01002d;
	public static final int vpiTitlePageIndicatorStyle = 0x7f01002b;
	public static final int vpiUnderlinePageIndicatorStyle = 0x7f01002e;
	public static final int viewAbove = 0x7f010001;
	public static final int viewBehind = 0x7f010002;
}
