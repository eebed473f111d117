/*
 * Holds integer identifiers for animation resources, one public static final int per name, so code
 * can refer to an animation by constant instead of a literal number. The values run consecutively
 * from 0x7f040000 upward, one step per entry, in the order listed, and no two entries share a
 * value.
 */
package unnamed;

/**
 * Final class with only static constants; nothing in it needs an instance, and each value is fixed
 * when the class loads.
 */
public final class AnimationResources {
    public static final int anim_sonic = 0x7f040000;
    public static final int load_refresh_progress = 0x7f040001;
    public static final int popup_window_collapse_anim = 0x7f040002;
    public static final int popup_window_expand_anim = 0x7f040003;
    public static final int popup_window_h_collapse_anim = 0x7f040004;
    public static final int popup_window_h_expand_anim = 0x7f040005;
    public static final int push_up_out = 0x7f040006;
    public static final int rotate_animation = 0x7f040007;
    public static final int shake = 0x7f040008;
    public static final int shake_cycle = 0x7f040009;
    public static final int slide_hold = 0x7f04000a;
    public static final int slide_in_bottom = 0x7f04000b;
    public static final int slide_in_right = 0x7f04000c;
    public static final int slide_in_top = 0x7f04000d;
    public static final int slide_out_bottom = 0x7f04000e;
    public static final int slide_out_right = 0x7f04000f;
    public static final int slide_out_top = 0x7f040010;
    public static final int umeng_fb_slide_in_from_left = 0x7f040011;
    public static final int umeng_fb_slide_in_from_right = 0x7f040012;
    public static final int umeng_fb_slide_out_from_left = 0x7f040013;
    public static final int umeng_fb_slide_out_from_right = 0x7f040014;
}
