/*
 * Maps every drawable resource name to a fixed int id as a public static final constant, giving
 * code a named handle wherever a drawable id is expected. The class has no state or methods. Its
 * 282 ids run without gaps from 2130837504 to 2130837785. Entry indexes follow the sorted order of
 * the field names, compared character by character, so related names are grouped only when they
 * share a prefix. Because the values are compile-time constants, callers inline them and can use
 * them as switch case labels.
 */
package com.ixnora;

/**
 * Final, with only static members, so it is used through its fields and never subclassed.
 */
public final class R$drawable {
    /**
     * This is entry 0. Every other id here equals 2130837504 plus the field's position; for
     * example, icon at 2130837600 sits at position 96.
     */
    public static final int about = 2130837504;
    /**
     * action_foot_navi_end (entry 1) comes before action_foot_navi_start (entry 2) because e sorts
     * before s. The same holds for activities_navi_info_end and activities_navi_info_start at
     * entries 3 and 4.
     */
    public static final int action_foot_navi_end = 2130837505;
    public static final int action_foot_navi_start = 2130837506;
    public static final int activities_navi_info_end = 2130837507;
    public static final int activities_navi_info_start = 2130837508;
    public static final int amap_popup_bg = 2130837509;
    public static final int amp = 2130837510;
    public static final int arrow_up_white = 2130837511;
    public static final int azure = 2130837512;
    public static final int b_poi = 2130837513;
    /**
     * Sorting is by character, not by numeric value: b_poi_1 is entry 10 and b_poi_10 is entry 11,
     * while b_poi_2 only comes at entry 14. Any loop that builds these ids from a number must look
     * them up by name.
     */
    public static final int b_poi_1 = 2130837514;
    public static final int b_poi_10 = 2130837515;
    public static final int b_poi_10_hl = 2130837516;
    /**
     * b_poi_1_hl lands at entry 13, after b_poi_10_hl at 12, because the underscore (0x5F) sorts
     * after every digit (0x30 to 0x39). As a result, a name that only adds a suffix need not sit
     * next to its base name.
     */
    public static final int b_poi_1_hl = 2130837517;
    public static final int b_poi_2 = 2130837518;
    public static final int b_poi_2_hl = 2130837519;
    public static final int b_poi_3 = 2130837520;
    public static final int b_poi_3_hl = 2130837521;
    public static final int b_poi_4 = 2130837522;
    public static final int b_poi_4_hl = 2130837523;
    public static final int b_poi_5 = 2130837524;
    public static final int b_poi_5_hl = 2130837525;
    public static final int b_poi_6 = 2130837526;
    public static final int b_poi_6_hl = 2130837527;
    public static final int b_poi_7 = 2130837528;
    public static final int b_poi_7_hl = 2130837529;
    public static final int b_poi_8 = 2130837530;
    public static final int b_poi_8_hl = 2130837531;
    public static final int b_poi_9 = 2130837532;
    public static final int b_poi_9_hl = 2130837533;
    /**
     * b_poi_geo_hl (entry 30) precedes b_poi_hl (entry 31) because g sorts before h, so b_poi_hl
     * closes the b_poi group.
     */
    public static final int b_poi_geo_hl = 2130837534;
    public static final int b_poi_hl = 2130837535;
    /**
     * background is entry 32, after all the b_poi names, because the underscore that follows b in
     * those names (0x5F) is lower than the a in background (0x61).
     */
    public static final int background = 2130837536;
    public static final int background_down = 2130837537;
    public static final int background_normal = 2130837538;
    public static final int background_plane = 2130837539;
    public static final int ballmarker = 2130837540;
    public static final int bg_button = 2130837541;
    public static final int blue = 2130837542;
    public static final int bluebuttonbackground = 2130837543;
    public static final int bluebuttondown = 2130837544;
    public static final int btn_search_disabled = 2130837545;
    public static final int btn_search_normal = 2130837546;
    public static final int btn_search_pressed = 2130837547;
    /**
     * bubble_end, bubble_midd and bubble_start take entries 44 to 46 in that order, so their ids
     * do not follow a start, middle, end sequence. Code that needs that order must list them by
     * name.
     */
    public static final int bubble_end = 2130837548;
    public static final int bubble_midd = 2130837549;
    public static final int bubble_start = 2130837550;
    public static final int bus_turnpoint = 2130837551;
    public static final int buy = 2130837552;
    public static final int caculate = 2130837553;
    public static final int car_turnpoint = 2130837554;
    public static final int check_tick = 2130837555;
    public static final int check_tick_w = 2130837556;
    public static final int checkbox_checked = 2130837557;
    public static final int checkbox_unchecked = 2130837558;
    public static final int combox = 2130837559;
    public static final int combox_choose = 2130837560;
    public static final int common_tital_bar_back_p = 2130837561;
    public static final int compass = 2130837562;
    public static final int coordbackground = 2130837563;
    public static final int coordtransmit = 2130837564;
    public static final int cyan = 2130837565;
    public static final int da_layer_satellite = 2130837566;
    public static final int da_layer_traffic = 2130837567;
    public static final int data = 2130837568;
    public static final int detail = 2130837569;
    public static final int direction_icon_dot = 2130837570;
    public static final int direction_icon_end = 2130837571;
    public static final int direction_icon_start = 2130837572;
    public static final int directions_more = 2130837573;
    public static final int directions_more_hl = 2130837574;
    public static final int edit = 2130837575;
    public static final int edit_select = 2130837576;
    public static final int edit_text = 2130837577;
    public static final int export_checkbox = 2130837578;
    public static final int exportcombox = 2130837579;
    public static final int exportcombox_choose = 2130837580;
    public static final int file_picker_back = 2130837581;
    public static final int file_picker_file = 2130837582;
    public static final int file_picker_folder = 2130837583;
    /**
     * flagmarker (entry 80) sorts ahead of flagmarker0 to flagmarker4 (entries 81 to 85) because a
     * name that is a prefix of a longer one comes first.
     */
    public static final int flagmarker = 2130837584;
    public static final int flagmarker0 = 2130837585;
    public static final int flagmarker1 = 2130837586;
    public static final int flagmarker2 = 2130837587;
    public static final int flagmarker3 = 2130837588;
    public static final int flagmarker4 = 2130837589;
    public static final int foot_turnpoint = 2130837590;
    public static final int footprint = 2130837591;
    public static final int gis_pressed = 2130837592;
    public static final int gis_unpressed = 2130837593;
    public static final int gispoint = 2130837594;
    public static final int google = 2130837595;
    public static final int green = 2130837596;
    public static final int handset = 2130837597;
    public static final int ibuttonbackground = 2130837598;
    /**
     * ic_menu_settings (entry 95) precedes icon (entry 96) because, after the shared ic, the
     * underscore 0x5F is lower than o 0x6F.
     */
    public static final int ic_menu_settings = 2130837599;
    public static final int icon = 2130837600;
    /**
     * icon_audio through icon_web occupy entries 97 to 106, ordered by their suffixes.
     */
    public static final int icon_audio = 2130837601;
    public static final int icon_default = 2130837602;
    public static final int icon_folder = 2130837603;
    public static final int icon_gis = 2130837604;
    public static final int icon_image = 2130837605;
    public static final int icon_map = 2130837606;
    public static final int icon_more = 2130837607;
    public static final int icon_tracker = 2130837608;
    public static final int icon_video = 2130837609;
    public static final int icon_web = 2130837610;
    public static final int into_icon = 2130837611;
    public static final int lbs_list = 2130837612;
    public static final int line = 2130837613;
    public static final int list_popup_bg = 2130837614;
    public static final int location_marker = 2130837615;
    public static final int location_pressed = 2130837616;
    public static final int location_setting_list_more = 2130837617;
    /**
     * location_setting_list_more_normal sits at entry 114, between its shorter form
     * location_setting_list_more (113) and location_unpressed (115), because s sorts before u.
     */
    public static final int location_setting_list_more_normal = 2130837618;
    public static final int location_unpressed = 2130837619;
    public static final int logo_menu_normal = 2130837620;
    public static final int luopan = 2130837621;
    public static final int magentav = 2130837622;
    public static final int map_aolr = 2130837623;
    public static final int map_blue = 2130837624;
    public static final int map_blue1 = 2130837625;
    public static final int map_dot1 = 2130837626;
    public static final int map_dott = 2130837627;
    public static final int map_green = 2130837628;
    public static final int map_green1 = 2130837629;
    public static final int mapmain_line_bg = 2130837630;
    public static final int mapmain_search_bg = 2130837631;
    public static final int mapmain_setting_bg = 2130837632;
    /**
     * This name (entry 129) falls between the mapmain names (126 to 128) and the mapview names
     * (130 and 131); after the shared map, m sorts before s, and s before v.
     */
    public static final int maps_dav_compass_needle_large = 2130837633;
    public static final int mapview_gis = 2130837634;
    public static final int mapview_location = 2130837635;
    public static final int moon = 2130837636;
    public static final int mubiao = 2130837637;
    public static final int navigation_setting = 2130837638;
    public static final int navigation_setting_hl = 2130837639;
    public static final int novel_title_btnback = 2130837640;
    public static final int orange = 2130837641;
    /**
     * orange, orange_end and orange_start take entries 137 to 139 in that order; rose, rose_end
     * and rose_start likewise take 186 to 188.
     */
    public static final int orange_end = 2130837642;
    public static final int orange_start = 2130837643;
    public static final int paramset_normal = 2130837644;
    public static final int paramset_press = 2130837645;
    /**
     * Entries 142 to 181 all share one prefix, so sorting keeps them in a single contiguous block
     * of 40 ids between paramset_press (141) and point (182).
     */
    public static final int payeco_camera_clicked = 2130837646;
    public static final int payeco_camera_normal = 2130837647;
    public static final int payeco_camerabtn_background = 2130837648;
    public static final int payeco_keyboard_bg = 2130837649;
    public static final int payeco_keyboard_btn1_background = 2130837650;
    public static final int payeco_keyboard_btn1_default = 2130837651;
    public static final int payeco_keyboard_btn1_on = 2130837652;
    public static final int payeco_keyboard_btn_selector = 2130837653;
    public static final int payeco_keyboard_input_bg = 2130837654;
    public static final int payeco_keyboard_key = 2130837655;
    public static final int payeco_keyboard_letter_a1 = 2130837656;
    public static final int payeco_keyboard_letter_a2 = 2130837657;
    public static final int payeco_keyboard_toast_bg = 2130837658;
    public static final int payeco_pay_input = 2130837659;
    public static final int payeco_plugin_btnleft_selector = 2130837660;
    public static final int payeco_plugin_btnright_selector = 2130837661;
    public static final int payeco_plugin_checkbox_bg = 2130837662;
    public static final int payeco_plugin_checkbox_checked = 2130837663;
    public static final int payeco_plugin_checkbox_normal = 2130837664;
    public static final int payeco_plugin_common_info_bg = 2130837665;
    public static final int payeco_plugin_common_info_bottom = 2130837666;
    public static final int payeco_plugin_common_info_title = 2130837667;
    public static final int payeco_plugin_input_bg = 2130837668;
    public static final int payeco_plugin_input_bg_on = 2130837669;
    public static final int payeco_plugin_listview_selector = 2130837670;
    public static final int payeco_plugin_pop_bg = 2130837671;
    public static final int payeco_plugin_progressbar = 2130837672;
    public static final int payeco_plugin_radiobt_bg = 2130837673;
    public static final int payeco_plugin_radiobt_bg_checked = 2130837674;
    public static final int payeco_plugin_radiobt_selector = 2130837675;
    public static final int payeco_plugin_solidgray = 2130837676;
    public static final int payeco_plugin_solidyellow = 2130837677;
    public static final int payeco_plugin_spinner_bg = 2130837678;
    public static final int payeco_plugin_spinner_bg_on = 2130837679;
    public static final int payeco_plugin_spinner_selector = 2130837680;
    public static final int payeco_plugin_toast_bg = 2130837681;
    public static final int payeco_radiu_dialog = 2130837682;
    public static final int payeco_smallbtn_bg = 2130837683;
    public static final int payeco_takepickture_tips_bg = 2130837684;
    public static final int payeco_unionpay_logo = 2130837685;
    public static final int point = 2130837686;
    public static final int popup_bg = 2130837687;
    public static final int popup_press = 2130837688;
    public static final int red = 2130837689;
    public static final int rose = 2130837690;
    public static final int rose_end = 2130837691;
    public static final int rose_start = 2130837692;
    public static final int route_icon_bus = 2130837693;
    public static final int route_icon_bus_hl = 2130837694;
    public static final int route_icon_car = 2130837695;
    public static final int route_icon_car_hl = 2130837696;
    public static final int route_icon_exchange = 2130837697;
    public static final int route_icon_onfoot = 2130837698;
    public static final int route_icon_onfoot_hl = 2130837699;
    public static final int route_icon_select = 2130837700;
    public static final int route_popup = 2130837701;
    public static final int route_popup_normal = 2130837702;
    public static final int route_search_bg = 2130837703;
    public static final int scrollbar_handle_vertical = 2130837704;
    public static final int search_btn_bg = 2130837705;
    public static final int search_directions_bar = 2130837706;
    public static final int search_directions_bar_hl = 2130837707;
    public static final int searchitems_click = 2130837708;
    public static final int selector_checkbox = 2130837709;
    public static final int setting = 2130837710;
    public static final int shape_bg = 2130837711;
    public static final int shape_line = 2130837712;
    public static final int sky_small = 2130837713;
    public static final int start = 2130837714;
    public static final int sun = 2130837715;
    public static final int textviewbackground = 2130837716;
    public static final int title_btn_back = 2130837717;
    public static final int title_btn_bg = 2130837718;
    public static final int title_btn_press = 2130837719;
    public static final int title_btn_unpress = 2130837720;
    public static final int title_search_normal = 2130837721;
    public static final int transfer_remind_opentip_arrow = 2130837722;
    public static final int transparence = 2130837723;
    /**
     * These seven names form another prefix block, entries 220 to 226; update follows at 227
     * because m sorts before p.
     */
    public static final int umipay_btn_close_normal = 2130837724;
    public static final int umipay_btn_close_pressed = 2130837725;
    public static final int umipay_btn_white = 2130837726;
    public static final int umipay_default_btn_pressed_bg = 2130837727;
    public static final int umipay_strip_bg = 2130837728;
    public static final int umipay_titlebar_back_normal = 2130837729;
    public static final int umipay_titlebar_back_pressed = 2130837730;
    public static final int update = 2130837731;
    public static final int violet = 2130837732;
    public static final int voice_normal_mode_small_normal = 2130837733;
    public static final int voice_normal_mode_small_press = 2130837734;
    public static final int weixin = 2130837735;
    public static final int wild = 2130837736;
    /**
     * The wplogin names (entries 233 to 245) come before the wppay names (246 to 260) because,
     * after the shared wp, l sorts before p.
     */
    public static final int wplogin_btn_quick_login_selector2 = 2130837737;
    public static final int wplogin_btn_quick_regist_selector2 = 2130837738;
    public static final int wplogin_dialog_bg = 2130837739;
    public static final int wplogin_et_dialog_bg = 2130837740;
    public static final int wplogin_et_dialog_bg2 = 2130837741;
    public static final int wplogin_et_password = 2130837742;
    public static final int wplogin_et_password_auto = 2130837743;
    public static final int wplogin_et_username = 2130837744;
    public static final int wplogin_et_username_auto = 2130837745;
    public static final int wplogin_et_window_modify_pwd_bg = 2130837746;
    public static final int wplogin_iv_et_right_bg = 2130837747;
    public static final int wplogin_pop_names_delete = 2130837748;
    public static final int wplogin_title_bottom_line2 = 2130837749;
    public static final int wppay_btn_back = 2130837750;
    public static final int wppay_btn_back_clicked = 2130837751;
    public static final int wppay_btn_back_normal = 2130837752;
    public static final int wppay_btn_back_selector = 2130837753;
    public static final int wppay_btn_login_selector = 2130837754;
    public static final int wppay_btn_recharge_selector = 2130837755;
    public static final int wppay_info_waps = 2130837756;
    public static final int wppay_login_head = 2130837757;
    public static final int wppay_logo_alipay = 2130837758;
    public static final int wppay_logo_bankpay = 2130837759;
    public static final int wppay_logo_cardpay = 2130837760;
    public static final int wppay_logo_tenpay = 2130837761;
    public static final int wppay_logo_waps = 2130837762;
    public static final int wppay_pay_type_bg = 2130837763;
    public static final int wppay_title_waps = 2130837764;
    /**
     * yellow (entry 261) precedes every yue name (262 to 280) because e sorts before u.
     */
    public static final int yellow = 2130837765;
    public static final int yue_arraw_normal = 2130837766;
    public static final int yue_arraw_selected = 2130837767;
    public static final int yue_balancelayoutshape = 2130837768;
    public static final int yue_balancetitleshape = 2130837769;
    public static final int yue_bg = 2130837770;
    public static final int yue_bg_panel = 2130837771;
    public static final int yue_bp_arrow_selector = 2130837772;
    public static final int yue_bp_bg_selector = 2130837773;
    public static final int yue_bp_btn_normal = 2130837774;
    public static final int yue_bp_btn_push = 2130837775;
    public static final int yue_bp_btn_submit_selector = 2130837776;
    public static final int yue_bp_refresh_selector = 2130837777;
    public static final int yue_btn_showex_selector = 2130837778;
    public static final int yue_checkbox_bg = 2130837779;
    public static final int yue_checkbox_click_bg = 2130837780;
    public static final int yue_dropdown_click = 2130837781;
    public static final int yue_dropdown_normal = 2130837782;
    public static final int yue_info_waps = 2130837783;
    public static final int yue_popup_bg = 2130837784;
    /**
     * This is the last entry, 281, giving 282 ids with no gaps. Every value here stays below
     * Integer.MAX_VALUE (2147483647), so all of them are positive ints.
     */
    public static final int zhizhen = 2130837785;
}
