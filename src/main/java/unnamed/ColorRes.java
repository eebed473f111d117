/*
 * Integer constants named after colors, kept in a final class that has only static fields. Because
 * each is a compile-time constant, Java inlines the value into every class that reads it, so
 * changing one here takes effect only after those callers are recompiled. The values are written
 * in two notations, hexadecimal and decimal, but together they form one unbroken run from
 * 0x7f090000 to 0x7f090032 with no repeats, so a new entry must not reuse any number in that
 * range.
 */
package unnamed;

/**
 * colors
 */
public final class ColorRes {
  /**
   * These two continue the hex run that ends with 0x7f09002c at the bottom of the class, so the
   * three together are 0x...2c, 0x...2d and 0x...2e.
   */
  public static final int bg_indicator_tab_relation_text = 0x7f09002d;
  public static final int bg_indicator_tab_text = 0x7f09002e;

    /**
     * 2131296273 equals 0x7f090011, so this decimal block picks up right after
     * blacktranslucent_background (0x7f090010) and runs up to color_f8 at 0x7f090020.
     */
    public final static int bg_main = 2131296273;
    public final static int bg_title = 2131296274;
    public final static int main_sub_color = 2131296275;
    public final static int color_f4 = 2131296276;
    public final static int color_e8 = 2131296277;
    public final static int color_24 = 2131296278;
    public final static int color_95 = 2131296279;
    public final static int color_36 = 2131296280;
    public final static int color_c5 = 2131296281;
    public final static int color_33 = 2131296282;
    public final static int color_2b = 2131296283;
    public final static int color_c2 = 2131296284;
    public final static int color_44 = 2131296285;
    public final static int color_60 = 2131296286;
    public final static int color_22 = 2131296287;
    public final static int color_f8 = 2131296288;
    /**
     * The decimal gap from 2131296288 to 2131296291 is filled by text_color_back and
     * text_color_gray (0x7f090021 and 0x7f090022). The gap from 2131296293 to 2131296303 is filled
     * by the hex values 0x7f090026 to 0x7f09002e.
     */
    public final static int text_a1 = 2131296291;
    public final static int text_d7 = 2131296292;
    public final static int text_trans_white = 2131296293;
    public static final int card_tab_text_color = 2131296303;
    public static final int like_tab_text_color = 2131296304;
    public static final int tags_text_color = 2131296305;
    public static final int text_color_black_to_purple = 2131296306;

  /**
   * These are not in numeric order by line: black (0x...001) comes after gray_ccc, and blue_normal
   * (0x...003) comes after yellow_normal (0x...004). Callers look constants up by name, so their
   * order in the file has no effect.
   */
  public static final int white = 0x7f090000;
  public static final int red_normal = 0x7f090002;
  public static final int yellow_normal = 0x7f090004;
  public static final int blue_normal = 0x7f090003;
  public static final int green_normal = 0x7f090005;
  public static final int purple_normal = 0x7f090006;
  public static final int gray = 0x7f090007;
  public static final int gray_light = 0x7f090008;
  public static final int gray_ccc = 0x7f090009;
  public static final int black = 0x7f090001;
  public static final int transparent_mid = 0x7f09000b;
  public static final int transparent = 0x7f09000a;
  public static final int transparent_light = 0x7f09000c;
  public static final int white_translucent = 0x7f09000e;
  public static final int white_light_translucent = 0x7f09000f;
  public static final int transparent_blue = 0x7f09000d;
  public static final int blacktranslucent_background = 0x7f090010;
  public static final int text_color_back = 0x7f090021;
  public static final int text_color_gray = 0x7f090022;

  public static final int default_circle_indicator_fill_color = 0x7f090026;
  public static final int default_circle_indicator_page_color = 0x7f090027;
  public static final int default_circle_indicator_stroke_color = 0x7f090028;
  public static final int default_title_indicator_footer_color = 0x7f090029;
  public static final int default_title_indicator_selected_color = 0x7f09002a;
  public static final int default_title_indicator_text_color = 0x7f09002b;
  public static final int default_underline_indicator_selected_color = 0x7f09002c;
}
