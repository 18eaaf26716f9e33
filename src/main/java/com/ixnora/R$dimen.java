/*
 * Maps nine dimension resource names to the int ids 2131230720 through 2131230728, one per entry
 * in declaration order, so the last field is entry 8; like the other resource classes, it holds
 * only constants.
 */
package com.ixnora;

public final class R$dimen {
    public static final int payeco_smaller_textsize = 2131230720;
    public static final int payeco_small_textsize = 2131230721;
    public static final int payeco_normal_textsize = 2131230722;
    public static final int payeco_middle_textsize = 2131230723;
    public static final int payeco_large_textsize = 2131230724;
    public static final int payeco_larger_textsize = 2131230725;
    public static final int payeco_button_textsize = 2131230726;
    public static final int payeco_pw_textsize = 2131230727;
    public static final int payeco_pwkeyboard_button_textsize = 2131230728;
}
