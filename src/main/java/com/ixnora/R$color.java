/*
 * Maps color resource names to fixed int ids as compile-time constants, with no state or
 * behaviour. The 22 ids run without gaps from 2131165184 (window_bg, entry 0) to 2131165205 (entry
 * 21), so each id minus the first equals the field's position in the list.
 */
package com.ixnora;

public final class R$color {
    public static final int window_bg = 2131165184;
    public static final int title_bg = 2131165185;
    public static final int button_unselected = 2131165186;
    public static final int button_selected = 2131165187;
    public static final int info_panel_bg = 2131165188;
    public static final int chat_title_name = 2131165189;
    public static final int traffic_bg = 2131165190;
    public static final int traffic_txt = 2131165191;
    public static final int traffic_data = 2131165192;
    public static final int white = 2131165193;
    public static final int black = 2131165194;
    public static final int item_click = 2131165195;
    public static final int item_nomal = 2131165196;
    /**
     * The last nine fields, entries 13 to 21, share one prefix and follow directly after
     * item_nomal at entry 12.
     */
    public static final int payeco_textColorGrayTwo = 2131165197;
    public static final int payeco_textColorWhite = 2131165198;
    public static final int payeco_textColorBlack = 2131165199;
    public static final int payeco_textColorYellow = 2131165200;
    public static final int payeco_textColorBlue = 2131165201;
    public static final int payeco_titleTextColor = 2131165202;
    public static final int payeco_tipsTextColor = 2131165203;
    public static final int payeco_hintTextColor = 2131165204;
    public static final int payeco_bgColor = 2131165205;
}
