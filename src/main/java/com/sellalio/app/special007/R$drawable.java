/*
 * Maps each drawable name to a fixed int, so other code can refer to a drawable through a checked
 * Java identifier instead of a bare number. The class holds only public static final int fields
 * with literal initializers. It therefore keeps no state, needs no instance and has no call order:
 * reading a field is the whole interaction. Each field is a constant variable, so javac copies its
 * value into every class that reads it, and a renumbered field reaches those callers only after
 * they are recompiled. Apart from five color-named fields that sit at the top of the range, values
 * largely rise by one from field to field in source order.
 */
package com.sellalio.app.special007;

/**
 * Being final, the class cannot be subclassed, so no subclass can add fields beside these or hide
 * one of them. No constructor is written, so Java supplies a public no-argument one, but nothing
 * here needs an instance because every member is static.
 */
public final class R$drawable {
    /**
     * This is the base of the numbering: 0x7f020000 is 2130837504 in decimal. The fields after it
     * count up from here, so actionsheet_bottom_pressed is 2130837505. Any decimal literal further
     * down can be placed in the same run by subtracting 2130837504; for example, 2130837625 −
     * 2130837504 = 121 = 0x79.
     */
    public static final int actionsheet_bottom_normal = 0x7f020000;
    public static final int actionsheet_bottom_pressed = 0x7f020001;
    /**
     * The _normal, _pressed and _selector names of one stem are three independent ints. Nothing in
     * this class ties them together, so renaming or renumbering one leaves the other two
     * untouched. Each one must be referenced by its own exact name.
     */
    public static final int actionsheet_bottom_selector = 0x7f020002;
    public static final int actionsheet_middle_normal = 0x7f020003;
    public static final int actionsheet_middle_pressed = 0x7f020004;
    public static final int actionsheet_middle_selector = 0x7f020005;
    public static final int actionsheet_single_normal = 0x7f020006;
    public static final int actionsheet_single_pressed = 0x7f020007;
    public static final int actionsheet_single_selector = 0x7f020008;
    public static final int actionsheet_top_normal = 0x7f020009;
    public static final int actionsheet_top_pressed = 0x7f02000a;
    public static final int actionsheet_top_selector = 0x7f02000b;
    /**
     * Order follows the full name character by character, not the stem alone. In "add_big" against
     * "add_pre", 'b' sorts before 'p', so add_big gets 0x7f02000d and add_pre gets the later
     * 0x7f02000f, with add_big_pre at 0x7f02000e between them.
     */
    public static final int add = 0x7f02000c;
    public static final int add_big = 0x7f02000d;
    public static final int add_big_pre = 0x7f02000e;
    public static final int add_pre = 0x7f02000f;
    public static final int arrow = 0x7f020010;
    /**
     * This value is out of step with its neighbours. 2130837972 − 2130837504 = 468 = 0x1d4, which
     * makes it 0x7f0201d4, far above arrow (0x7f020010) and bg_daohang (0x7f020011) on either
     * side. So a field's value cannot be inferred from where it sits in the source. Code that
     * reads the field by name is unaffected.
     */
    public static final int bg_color = 2130837972;
    /**
     * This field takes 0x7f020011, directly after arrow at 0x7f020010. The out-of-place bg_color
     * above therefore occupies no slot in this part of the run.
     */
    public static final int bg_daohang = 0x7f020011;
    public static final int bg_daohang_pre = 0x7f020012;
    public static final int bg_time = 0x7f020013;
    public static final int bgd_relatly_line = 0x7f020014;
    public static final int bottom_bg = 0x7f020015;
    public static final int bt_nobgd = 0x7f020016;
    public static final int bt_queding = 0x7f020017;
    public static final int bt_quxiao = 0x7f020018;
    public static final int bt_shanchu = 0x7f020019;
    /**
     * Many btn_ stems come in threes: a plain name, a _bg name and an _f name. Each has its own
     * consecutive value, for example btn_back 0x7f02001a and btn_back_f 0x7f02001b. The suffixes
     * only separate the identifiers; the class attaches no meaning to them.
     */
    public static final int btn_back = 0x7f02001a;
    public static final int btn_back_f = 0x7f02001b;
    public static final int btn_bottom_buy_now = 0x7f02001c;
    public static final int btn_bottom_buy_now_bg = 0x7f02001d;
    public static final int btn_bottom_buy_now_f = 0x7f02001e;
    public static final int btn_buy_alert = 0x7f02001f;
    public static final int btn_buy_alert_bg = 0x7f020020;
    public static final int btn_buy_alert_f = 0x7f020021;
    public static final int btn_cart = 0x7f020022;
    public static final int btn_cart_pre = 0x7f020023;
    public static final int btn_check = 0x7f020024;
    public static final int btn_fav = 0x7f020025;
    public static final int btn_fav_f = 0x7f020026;
    public static final int btn_grab_order = 0x7f020027;
    public static final int btn_grab_order_bg = 0x7f020028;
    public static final int btn_grab_order_f = 0x7f020029;
    public static final int btn_idcard1 = 0x7f02002a;
    public static final int btn_idcard1_bg = 0x7f02002b;
    public static final int btn_idcard1_f = 0x7f02002c;
    public static final int btn_idcard2 = 0x7f02002d;
    public static final int btn_idcard2_bg = 0x7f02002e;
    public static final int btn_idcard2_f = 0x7f02002f;
    public static final int btn_idcard3 = 0x7f020030;
    public static final int btn_idcard3_bg = 0x7f020031;
    public static final int btn_idcard3_f = 0x7f020032;
    public static final int btn_info_signin = 0x7f020033;
    public static final int btn_info_signin_bg = 0x7f020034;
    public static final int btn_info_signin_f = 0x7f020035;
    public static final int btn_info_signup = 0x7f020036;
    public static final int btn_info_signup_bg = 0x7f020037;
    public static final int btn_info_signup_f = 0x7f020038;
    public static final int btn_qianggou = 0x7f020039;
    public static final int btn_qianggou_pre = 0x7f02003a;
    public static final int btn_selected = 0x7f02003b;
    public static final int btn_selected_pre = 0x7f02003c;
    /**
     * Java resolves fields by exact spelling, so each name must be used exactly as written here,
     * such as btn_singn_pre beside btn_sign. A reference spelled any other way does not compile.
     * Renaming a field also changes its place in the name order that the numbers follow.
     */
    public static final int btn_sign = 0x7f02003d;
    public static final int btn_singn_pre = 0x7f02003e;
    public static final int btn_start_use = 0x7f02003f;
    public static final int btn_start_use_bg = 0x7f020040;
    public static final int btn_start_use_f = 0x7f020041;
    /**
     * The off and on names are two separate constants, 0x7f020042 and 0x7f020043. Code that shows
     * a state must choose one of them itself, because the class holds no mapping from a boolean to
     * a value.
     */
    public static final int btn_switch_off = 0x7f020042;
    public static final int btn_switch_on = 0x7f020043;
    public static final int btn_to_cart_bg = 0x7f020044;
    public static final int btn_top_right = 0x7f020045;
    public static final int btn_top_right_bg = 0x7f020046;
    public static final int btn_top_right_f = 0x7f020047;
    public static final int btn_top_right_qr = 0x7f020048;
    public static final int btn_top_right_qr_bg = 0x7f020049;
    public static final int btn_top_right_qr_f = 0x7f02004a;
    public static final int btn_top_settings = 0x7f02004b;
    public static final int btn_top_settings_bg = 0x7f02004c;
    public static final int btn_top_settings_f = 0x7f02004d;
    public static final int btn_user_info = 0x7f02004e;
    public static final int btn_user_info_bg = 0x7f02004f;
    public static final int btn_user_info_f = 0x7f020050;
    public static final int btn_xiaoqi_buyforme = 0x7f020051;
    public static final int btn_xiaoqi_buyforme_bg = 0x7f020052;
    public static final int btn_xiaoqi_buyforme_f = 0x7f020053;
    public static final int buttonline = 0x7f020054;
    public static final int circle_bail_pay = 0x7f020055;
    public static final int circle_bail_pay_f = 0x7f020056;
    /**
     * Like bg_color, this field lies outside the surrounding run. 2130837974 − 2130837504 = 470 =
     * 0x1d6, and color_selector_normal2 follows at 0x1d7. Its source neighbours circle_bail_pay_f
     * and conten_bg hold 0x56 and 0x57.
     */
    public static final int color_selector_normal1 = 2130837974;
    public static final int color_selector_normal2 = 2130837975;
    /**
     * The run resumes here at 0x7f020057, one above circle_bail_pay_f at 0x7f020056. The two
     * color_selector fields between them take no slot in this stretch.
     */
    public static final int conten_bg = 0x7f020057;
    /**
     * Most home_ stems pair a plain name with a _pre name that holds the next value.
     * home_advertise, home_sign and home_timelimit stand alone. A pair can only be selected
     * together by naming both fields.
     */
    public static final int home_advertise = 0x7f020058;
    public static final int home_cate = 0x7f020059;
    public static final int home_cate_pre = 0x7f02005a;
    public static final int home_fish = 0x7f02005b;
    public static final int home_fish_pre = 0x7f02005c;
    public static final int home_girl = 0x7f02005d;
    public static final int home_girl_pre = 0x7f02005e;
    public static final int home_hotel = 0x7f02005f;
    /**
     * This name is matched by its exact spelling, which differs from the stem of home_hotel above
     * it. Code that builds a pair must reference both names as written.
     */
    public static final int home_hotle_pre = 0x7f020060;
    public static final int home_life = 0x7f020061;
    public static final int home_life_pre = 0x7f020062;
    public static final int home_more = 0x7f020063;
    public static final int home_more_pre = 0x7f020064;
    public static final int home_shop = 0x7f020065;
    public static final int home_shop_pre = 0x7f020066;
    public static final int home_sign = 0x7f020067;
    public static final int home_timelimit = 0x7f020068;
    public static final int home_travel = 0x7f020069;
    public static final int home_travel_pre = 0x7f02006a;
    public static final int ic_back = 0x7f02006b;
    public static final int ic_back_pre = 0x7f02006c;
    public static final int ic_call = 0x7f02006d;
    public static final int ic_circle = 0x7f02006e;
    public static final int ic_clock = 0x7f02006f;
    public static final int ic_count = 0x7f020070;
    public static final int ic_dot_light = 0x7f020071;
    public static final int ic_dot_white = 0x7f020072;

    /**
     * These three numbered names hold consecutive values, 0x7f020073 to 0x7f020075. Picking one by
     * arithmetic, such as ic_energy_1 + (n − 1) for n from 1 to 3, depends on that spacing.
     * Renumbering the class would break it, whereas naming each field directly keeps working.
     */
    public static final int ic_energy_1 = 0x7f020073;
    public static final int ic_energy_2 = 0x7f020074;
    public static final int ic_energy_3 = 0x7f020075;
    public static final int ic_launcher = 0x7f020076;
    public static final int ic_loading = 0x7f020077;
    public static final int ic_msg_list = 0x7f020078;
    /**
     * The notation switches from hex to decimal here, but the run does not break. 2130837625
     * equals 0x7f020079, exactly one above ic_msg_list at 0x7f020078. The literal's form has no
     * effect on the int it produces.
     */
    public static final int ic_orange_right_arrow = 2130837625;
    public static final int ic_pay_007 = 2130837626;
    public static final int ic_pay_ali = 2130837627;
    public static final int ic_pay_wechat = 2130837628;
    public static final int ic_product_default = 2130837629;
    public static final int ic_product_loading = 2130837630;
    public static final int ic_pulltorefresh_arrow = 2130837631;
    public static final int ic_pulltorefresh_arrow_up = 2130837632;
    public static final int ic_radio = 2130837633;
    public static final int ic_radio_f = 2130837634;

    /**
     * The three order-type icons are consecutive: 2130837635 to 2130837637, or offsets 0x83 to
     * 0x85. They follow ic_radio_f at 2130837634.
     */
    public static final int ic_rcv_order_type1 = 2130837635;
    public static final int ic_rcv_order_type2 = 2130837636;
    public static final int ic_rcv_order_type3 = 2130837637;
    public static final int ic_red_alert = 2130837638;
    public static final int ic_right_arrow = 2130837639;
    public static final int ic_right_arrow_pre = 2130837640;
    public static final int ic_search = 2130837641;
    public static final int ic_search_pre = 2130837642;

    public static final int ic_seekbar_thumb = 2130837643;
    public static final int ic_share_qzone = 2130837644;

    public static final int ic_share_t = 2130837645;
    public static final int ic_share_top = 2130837646;

    public static final int ic_share_wechat = 2130837647;
    public static final int ic_share_wechat_c = 2130837648;
    public static final int ic_share_weibo = 2130837649;
    public static final int ic_shop_default = 2130837650;
    public static final int ic_shop_fav = 2130837651;
    public static final int ic_shop_fav_f = 2130837652;
    public static final int ic_shop_loading = 2130837653;
    public static final int ic_shop_name = 2130837654;
    /**
     * The tab icons come in pairs where the second name holds the next value. Most pairs use a
     * _pre suffix, but ic_tab_order is paired with ic_tab_order_f. Code switching tab images must
     * name the suffix each pair actually uses.
     */
    public static final int ic_tab_exchange = 2130837655;
    public static final int ic_tab_exchange_pre = 2130837656;
    public static final int ic_tab_home = 2130837657;
    public static final int ic_tab_home_pre = 2130837658;
    public static final int ic_tab_mine = 2130837659;
    public static final int ic_tab_mine_pre = 2130837660;
    public static final int ic_tab_order = 2130837661;
    public static final int ic_tab_order_f = 2130837662;
    public static final int ic_tab_recieveorder = 2130837663;
    public static final int ic_tab_recieveorder_pre = 2130837664;
    public static final int ic_tab_shopcart = 2130837665;
    public static final int ic_tab_shopcart_pre = 2130837666;
    public static final int ic_user_default = 2130837667;
    /**
     * The order matches character codes. '1' (0x31) sorts before '_' (0x5f), so
     * icon_addpic1_focused gets 2130837668 and icon_addpic_focused comes later at 2130837670.
     */
    public static final int icon_addpic1_focused = 2130837668;
    public static final int icon_addpic1_unfocused = 2130837669;
    public static final int icon_addpic_focused = 2130837670;
    public static final int icon_addpic_unfocused = 2130837671;
    public static final int icon_data_select = 2130837672;
    public static final int icon_gcoding = 2130837673;
    public static final int icon_queding_focused = 2130837674;
    public static final int icon_queding_unfocused = 2130837675;
    public static final int icon_quxiao_focused = 2130837676;
    public static final int icon_quxiao_unfocused = 2130837677;
    public static final int icon_shanchu_focused = 2130837678;
    public static final int icon_shanchu_unfocused = 2130837679;
    public static final int img_arrow = 2130837680;
    public static final int img_arrow_f = 2130837681;
    public static final int img_arrow_next = 2130837682;
    public static final int img_arrow_pre = 2130837683;
    public static final int img_cart_no_data = 2130837684;
    public static final int img_comment_bg = 2130837685;
    public static final int img_coupon_bg_gray_left = 2130837686;
    public static final int img_coupon_bg_gray_right = 2130837687;
    public static final int img_coupon_bg_red_left = 2130837688;
    public static final int img_coupon_bg_red_right = 2130837689;
    /**
     * Each coupon name has its own slot. img_coupon_expired is 2130837690 and
     * img_coupon_gray_dotted continues at 2130837691.
     */
    public static final int img_coupon_expired = 2130837690;

    public static final int img_coupon_gray_dotted = 2130837691;
    public static final int img_coupon_gray_left = 2130837692;
    public static final int img_coupon_gray_right = 2130837693;
    public static final int img_coupon_red_dotted = 2130837694;
    public static final int img_coupon_red_left = 2130837695;
    public static final int img_coupon_red_right = 2130837696;
    public static final int img_coupon_used = 2130837697;
    public static final int img_detail_coupon = 2130837698;
    public static final int img_detail_coupon_f = 2130837699;
    public static final int img_detail_order_bottom_bg = 2130837700;
    public static final int img_detail_order_comment_bg = 2130837701;
    public static final int img_detail_step_bg = 2130837702;
    public static final int img_detail_step_bg_f = 2130837703;
    public static final int img_detail_step_call = 2130837704;
    public static final int img_detail_step_check = 2130837705;
    public static final int img_detail_step_uncheck = 2130837706;
    public static final int img_detail_tip = 2130837707;
    public static final int img_detail_tip_f = 2130837708;
    public static final int img_energy_left_bg = 2130837709;
    public static final int img_energy_left_line = 2130837710;
    public static final int img_energy_middle_line = 2130837711;
    public static final int img_energy_no_data = 2130837712;
    public static final int img_energy_right_bg = 2130837713;
    public static final int img_energy_right_ic = 2130837714;
    public static final int img_energy_right_line = 2130837715;
    public static final int img_gray_dotted_line = 2130837716;
    /**
     * The three guide images are consecutive: 2130837717, 2130837718 and 2130837719. Their offsets
     * from the base are 213 to 215.
     */
    public static final int img_guide_1 = 2130837717;
    public static final int img_guide_2 = 2130837718;
    public static final int img_guide_3 = 2130837719;
    public static final int img_idcard_sample1 = 2130837720;
    public static final int img_idcard_sample2 = 2130837721;
    public static final int img_idcard_sample3 = 2130837722;
    public static final int img_map_loc_nav = 2130837723;
    public static final int img_membership_default = 2130837724;
    public static final int img_myinfo_bottom_bg = 2130837725;
    public static final int img_myinfo_top_bg = 2130837726;
    public static final int img_num_bg1 = 2130837727;
    public static final int img_num_bg2 = 2130837728;
    public static final int img_num_gray_bg = 2130837729;
    public static final int img_num_red_bg = 2130837730;
    public static final int img_order_detail_address_bg = 2130837731;
    public static final int img_order_no_data = 2130837732;
    public static final int img_pinglun_a = 2130837733;
    public static final int img_pinglun_a_f = 2130837734;
    public static final int img_pinglun_b = 2130837735;
    public static final int img_pinglun_b_f = 2130837736;
    public static final int img_pinglun_c = 2130837737;
    public static final int img_pinglun_c_f = 2130837738;
    public static final int img_qiandao_not = 2130837739;
    public static final int img_qiandao_yes = 2130837740;
    public static final int img_rcv_order_nodata_bg = 2130837741;
    public static final int img_seek_bg = 2130837742;
    public static final int img_shop_name_bg = 2130837743;
    public static final int img_shop_name_top_bg = 2130837744;
    public static final int img_tip_bg = 2130837745;
    /**
     * The seven numbered images hold 2130837746 through 2130837752, offsets 0xf2 to 0xf8.
     * img_xiaoqi_4, for example, is img_xiaoqi_1 + 3 under the current numbering. That holds only
     * while no field is added or removed between them.
     */
    public static final int img_xiaoqi_1 = 2130837746;
    public static final int img_xiaoqi_2 = 2130837747;
    public static final int img_xiaoqi_3 = 2130837748;
    public static final int img_xiaoqi_4 = 2130837749;
    public static final int img_xiaoqi_5 = 2130837750;
    public static final int img_xiaoqi_6 = 2130837751;
    public static final int img_xiaoqi_7 = 2130837752;
    public static final int img_xiaoqi_buy_bg = 2130837753;
    public static final int img_xiaoqi_join_1_f = 2130837754;
    public static final int img_xiaoqi_join_2 = 2130837755;
    public static final int img_xiaoqi_join_2_f = 2130837756;
    public static final int img_zuanshi = 2130837757;
    public static final int line_dot = 2130837758;
    public static final int listitem_select = 2130837759;
    /**
     * This is the highest value in the class. 2130837976 − 2130837504 = 472 = 0x1d8, which places
     * it above every name-ordered field as well as above the other four color-named fields.
     */
    public static final int main_bg_color = 2130837976;
    /**
     * The run continues across the out-of-place main_bg_color. listitem_select is 2130837759 and
     * this field is 2130837760.
     */
    public static final int map_windowinfo_bg = 2130837760;
    public static final int progressbar = 2130837761;
    public static final int progressbar_color = 2130837762;
    public static final int qrcode_scan_line = 2130837763;
    public static final int rcv_order_border = 2130837764;
    public static final int reduce = 2130837765;
    public static final int reduce_pre = 2130837766;
    public static final int select_add = 2130837767;
    public static final int select_back = 2130837768;
    public static final int select_background = 2130837769;
    public static final int select_bigadd = 2130837770;
    public static final int select_cate = 2130837771;
    public static final int select_fish = 2130837772;
    public static final int select_girl = 2130837773;
    public static final int select_hotel = 2130837774;
    public static final int select_life = 2130837775;
    public static final int select_listitem = 2130837776;
    public static final int select_more = 2130837777;
    public static final int select_qiangou = 2130837778;
    public static final int select_reduce = 2130837779;
    public static final int select_search = 2130837780;
    public static final int select_shop = 2130837781;
    public static final int select_singnin = 2130837782;
    public static final int select_texcolor = 2130837783;
    public static final int select_texcolor2 = 2130837784;
    public static final int select_travel = 2130837785;
    /**
     * The selector_ and shape_ names carry on the run without a gap, from 2130837786 up to
     * shape_white_no_border at 2130837794.
     */
    public static final int selector_normal_list = 2130837786;

    public static final int shape_dialog = 2130837787;

    public static final int shape_gray_no_border = 2130837788;

    public static final int shape_orange_no_border = 2130837789;

    public static final int shape_order_button_black_border = 2130837790;
    public static final int shape_order_button_orange_border = 2130837791;

    public static final int shape_order_delivery_man = 2130837792;
    public static final int shape_red_no_border = 2130837793;
    public static final int shape_white_no_border = 2130837794;
    /**
     * The six shop levels are consecutive, 2130837795 to 2130837800. As a worked case, shop_level3
     * = 2130837798 = shop_level0 + 3. A level outside 0 to 5 has no field here, and adding 6 to
     * shop_level0 lands on spinner instead.
     */
    public static final int shop_level0 = 2130837795;
    public static final int shop_level1 = 2130837796;
    public static final int shop_level2 = 2130837797;
    public static final int shop_level3 = 2130837798;
    public static final int shop_level4 = 2130837799;
    public static final int shop_level5 = 2130837800;
    public static final int spinner = 2130837801;
    public static final int spinner_inner = 2130837802;
    public static final int spinner_outer = 2130837803;

    public static final int splash = 2130837804;
    /**
     * The ssdk_ names continue the same numbering from 2130837805 onward and are kept in name
     * order with the rest of the class. A prefix gives them no separate range.
     */
    public static final int ssdk_auth_title_back = 2130837805;
    public static final int ssdk_back_arr = 2130837806;
    public static final int ssdk_logo = 2130837807;
    public static final int ssdk_oks_auth_follow_cb_chd = 2130837808;
    public static final int ssdk_oks_auth_follow_cb_unc = 2130837809;
    public static final int ssdk_oks_auth_title_back = 2130837810;

    public static final int ssdk_oks_blue_point = 2130837811;
    public static final int ssdk_oks_btn_back_nor = 2130837812;

    public static final int ssdk_oks_classic_platform_corners_bg = 2130837813;
    public static final int ssdk_oks_edittext_back = 2130837814;
    public static final int ssdk_oks_img_cancel = 2130837815;
    public static final int ssdk_oks_light_blue_point = 2130837816;
    /**
     * Each ssdk_oks_logo_ name holds its own value, starting at 2130837817 and running to
     * ssdk_oks_logo_youdao at 2130837856.
     */
    public static final int ssdk_oks_logo_alipay = 2130837817;
    public static final int ssdk_oks_logo_bluetooth = 2130837818;

    public static final int ssdk_oks_logo_douban = 2130837819;

    public static final int ssdk_oks_logo_dropbox = 2130837820;
    public static final int ssdk_oks_logo_email = 2130837821;
    public static final int ssdk_oks_logo_evernote = 2130837822;
    public static final int ssdk_oks_logo_facebook = 2130837823;
    public static final int ssdk_oks_logo_facebookmessenger = 2130837824;
    public static final int ssdk_oks_logo_flickr = 2130837825;
    public static final int ssdk_oks_logo_foursquare = 2130837826;
    public static final int ssdk_oks_logo_googleplus = 2130837827;
    public static final int ssdk_oks_logo_instagram = 2130837828;
    public static final int ssdk_oks_logo_instapaper = 2130837829;
    public static final int ssdk_oks_logo_kaixin = 2130837830;
    public static final int ssdk_oks_logo_kakaostory = 2130837831;
    public static final int ssdk_oks_logo_kakaotalk = 2130837832;
    public static final int ssdk_oks_logo_laiwang = 2130837833;
    public static final int ssdk_oks_logo_laiwangmoments = 2130837834;
    public static final int ssdk_oks_logo_line = 2130837835;
    public static final int ssdk_oks_logo_linkedin = 2130837836;
    public static final int ssdk_oks_logo_mingdao = 2130837837;

    public static final int ssdk_oks_logo_pinterest = 2130837838;
    public static final int ssdk_oks_logo_pocket = 2130837839;
    public static final int ssdk_oks_logo_qq = 2130837840;
    public static final int ssdk_oks_logo_qzone = 2130837841;
    public static final int ssdk_oks_logo_renren = 2130837842;
    public static final int ssdk_oks_logo_shortmessage = 2130837843;

    public static final int ssdk_oks_logo_sinaweibo = 2130837844;
    public static final int ssdk_oks_logo_sohusuishenkan = 2130837845;
    public static final int ssdk_oks_logo_tencentweibo = 2130837846;
    public static final int ssdk_oks_logo_tumblr = 2130837847;
    public static final int ssdk_oks_logo_twitter = 2130837848;
    public static final int ssdk_oks_logo_vkontakte = 2130837849;
    public static final int ssdk_oks_logo_wechat = 2130837850;
    public static final int ssdk_oks_logo_wechatfavorite = 2130837851;
    public static final int ssdk_oks_logo_wechatmoments = 2130837852;
    public static final int ssdk_oks_logo_whatsapp = 2130837853;
    public static final int ssdk_oks_logo_yixin = 2130837854;
    public static final int ssdk_oks_logo_yixinmoments = 2130837855;

    public static final int ssdk_oks_logo_youdao = 2130837856;
    public static final int ssdk_oks_pin = 2130837857;
    public static final int ssdk_oks_ptr_ptr = 2130837858;
    public static final int ssdk_oks_shake_to_share_back = 2130837859;
    public static final int ssdk_oks_skyblue_actionbar_back_btn = 2130837860;
    public static final int ssdk_oks_skyblue_actionbar_ok_btn = 2130837861;
    public static final int ssdk_oks_skyblue_editpage_bg = 2130837862;
    public static final int ssdk_oks_skyblue_editpage_close = 2130837863;
    public static final int ssdk_oks_skyblue_editpage_divider = 2130837864;
    public static final int ssdk_oks_skyblue_editpage_image_bg = 2130837865;
    public static final int ssdk_oks_skyblue_editpage_image_remove = 2130837866;
    /**
     * In this set, each logo name is directly followed by its _checked name at the next value. For
     * example, ssdk_oks_skyblue_logo_qq is 2130837915 and its _checked partner is 2130837916.
     * Deriving the checked value as base + 1 holds only under this numbering; naming both fields
     * does not depend on it.
     */
    public static final int ssdk_oks_skyblue_logo_alipayshare = 2130837867;
    public static final int ssdk_oks_skyblue_logo_alipayshare_checked = 2130837868;
    public static final int ssdk_oks_skyblue_logo_baidutieba = 2130837869;
    public static final int ssdk_oks_skyblue_logo_baidutieba_checked = 2130837870;
    public static final int ssdk_oks_skyblue_logo_bluetooth = 2130837871;
    public static final int ssdk_oks_skyblue_logo_bluetooth_checked = 2130837872;
    public static final int ssdk_oks_skyblue_logo_douban = 2130837873;
    public static final int ssdk_oks_skyblue_logo_douban_checked = 2130837874;
    public static final int ssdk_oks_skyblue_logo_dropbox = 2130837875;
    public static final int ssdk_oks_skyblue_logo_dropbox_checked = 2130837876;
    public static final int ssdk_oks_skyblue_logo_email = 2130837877;
    public static final int ssdk_oks_skyblue_logo_email_checked = 2130837878;
    public static final int ssdk_oks_skyblue_logo_evernote = 2130837879;
    public static final int ssdk_oks_skyblue_logo_evernote_checked = 2130837880;
    public static final int ssdk_oks_skyblue_logo_facebook = 2130837881;
    public static final int ssdk_oks_skyblue_logo_facebook_checked = 2130837882;
    public static final int ssdk_oks_skyblue_logo_facebookmessenger = 2130837883;
    public static final int ssdk_oks_skyblue_logo_facebookmessenger_checked = 2130837884;
    public static final int ssdk_oks_skyblue_logo_flickr = 2130837885;
    public static final int ssdk_oks_skyblue_logo_flickr_checked = 2130837886;
    public static final int ssdk_oks_skyblue_logo_foursquare = 2130837887;
    public static final int ssdk_oks_skyblue_logo_foursquare_checked = 2130837888;
    public static final int ssdk_oks_skyblue_logo_googleplus = 2130837889;
    public static final int ssdk_oks_skyblue_logo_googleplus_checked = 2130837890;
    public static final int ssdk_oks_skyblue_logo_instagram = 2130837891;
    public static final int ssdk_oks_skyblue_logo_instagram_checked = 2130837892;
    public static final int ssdk_oks_skyblue_logo_instapaper = 2130837893;
    public static final int ssdk_oks_skyblue_logo_instapaper_checked = 2130837894;
    public static final int ssdk_oks_skyblue_logo_kaixin = 2130837895;
    public static final int ssdk_oks_skyblue_logo_kaixin_checked = 2130837896;
    public static final int ssdk_oks_skyblue_logo_kakaostory = 2130837897;
    public static final int ssdk_oks_skyblue_logo_kakaostory_checked = 2130837898;
    public static final int ssdk_oks_skyblue_logo_kakaotalk = 2130837899;
    public static final int ssdk_oks_skyblue_logo_kakaotalk_checked = 2130837900;
    public static final int ssdk_oks_skyblue_logo_laiwangmoments = 2130837901;
    public static final int ssdk_oks_skyblue_logo_laiwangmoments_checked = 2130837902;
    public static final int ssdk_oks_skyblue_logo_line = 2130837903;
    public static final int ssdk_oks_skyblue_logo_line_checked = 2130837904;
    public static final int ssdk_oks_skyblue_logo_linkedin = 2130837905;

    public static final int ssdk_oks_skyblue_logo_linkedin_checked = 2130837906;
    public static final int ssdk_oks_skyblue_logo_mingdao = 2130837907;
    public static final int ssdk_oks_skyblue_logo_mingdao_checked = 2130837908;
    public static final int ssdk_oks_skyblue_logo_neteasemicroblog = 2130837909;
    public static final int ssdk_oks_skyblue_logo_neteasemicroblog_checked = 2130837910;
    public static final int ssdk_oks_skyblue_logo_pinterest = 2130837911;
    public static final int ssdk_oks_skyblue_logo_pinterest_checked = 2130837912;
    public static final int ssdk_oks_skyblue_logo_pocket = 2130837913;
    public static final int ssdk_oks_skyblue_logo_pocket_checked = 2130837914;
    public static final int ssdk_oks_skyblue_logo_qq = 2130837915;
    public static final int ssdk_oks_skyblue_logo_qq_checked = 2130837916;
    public static final int ssdk_oks_skyblue_logo_qzone = 2130837917;
    public static final int ssdk_oks_skyblue_logo_qzone_checked = 2130837918;
    public static final int ssdk_oks_skyblue_logo_renren = 2130837919;
    public static final int ssdk_oks_skyblue_logo_renren_checked = 2130837920;
    public static final int ssdk_oks_skyblue_logo_shortmessage = 2130837921;
    public static final int ssdk_oks_skyblue_logo_shortmessage_checked = 2130837922;
    public static final int ssdk_oks_skyblue_logo_sinaweibo = 2130837923;
    public static final int ssdk_oks_skyblue_logo_sinaweibo_checked = 2130837924;
    public static final int ssdk_oks_skyblue_logo_sohumicroblog = 2130837925;
    public static final int ssdk_oks_skyblue_logo_sohumicroblog_checked = 2130837926;
    public static final int ssdk_oks_skyblue_logo_sohusuishenkan = 2130837927;
    public static final int ssdk_oks_skyblue_logo_sohusuishenkan_checked = 2130837928;
    public static final int ssdk_oks_skyblue_logo_tencentweibo = 2130837929;
    public static final int ssdk_oks_skyblue_logo_tencentweibo_checked = 2130837930;
    public static final int ssdk_oks_skyblue_logo_tumblr = 2130837931;
    public static final int ssdk_oks_skyblue_logo_tumblr_checked = 2130837932;
    public static final int ssdk_oks_skyblue_logo_twitter = 2130837933;
    public static final int ssdk_oks_skyblue_logo_twitter_checked = 2130837934;
    public static final int ssdk_oks_skyblue_logo_vkontakte = 2130837935;
    public static final int ssdk_oks_skyblue_logo_vkontakte_checked = 2130837936;
    public static final int ssdk_oks_skyblue_logo_wechat = 2130837937;
    public static final int ssdk_oks_skyblue_logo_wechat_checked = 2130837938;
    public static final int ssdk_oks_skyblue_logo_wechatfavorite = 2130837939;
    public static final int ssdk_oks_skyblue_logo_wechatfavorite_checked = 2130837940;
    public static final int ssdk_oks_skyblue_logo_wechatmoments = 2130837941;
    public static final int ssdk_oks_skyblue_logo_wechatmoments_checked = 2130837942;
    public static final int ssdk_oks_skyblue_logo_whatsapp = 2130837943;
    public static final int ssdk_oks_skyblue_logo_whatsapp_checked = 2130837944;
    public static final int ssdk_oks_skyblue_logo_yixin = 2130837945;
    public static final int ssdk_oks_skyblue_logo_yixin_checked = 2130837946;
    public static final int ssdk_oks_skyblue_logo_yixinmoments = 2130837947;
    public static final int ssdk_oks_skyblue_logo_yixinmoments_checked = 2130837948;
    public static final int ssdk_oks_skyblue_logo_youdao = 2130837949;
    public static final int ssdk_oks_skyblue_logo_youdao_checked = 2130837950;
    /**
     * The platform_checked and platform_list names follow the logo pairs, from 2130837951 to
     * 2130837955, without the base-plus-one pairing used above.
     */
    public static final int ssdk_oks_skyblue_platform_checked = 2130837951;
    public static final int ssdk_oks_skyblue_platform_checked_disabled = 2130837952;
    public static final int ssdk_oks_skyblue_platform_list_item = 2130837953;
    public static final int ssdk_oks_skyblue_platform_list_item_selected = 2130837954;
    public static final int ssdk_oks_skyblue_platform_list_selector = 2130837955;
    /**
     * The decimal stretch ends here. 2130837956 − 2130837504 = 452 = 0x1c4, and the next field is
     * written as 0x7f0201c5, so the run continues unbroken into hex again.
     */
    public static final int ssdk_oks_title_back = 2130837956;
    public static final int ssdk_oks_title_shadow = 0x7f0201c5;
    public static final int ssdk_oks_yaoyiyao = 0x7f0201c6;
    public static final int ssdk_title_div = 0x7f0201c7;
    public static final int top_bg = 0x7f0201c8;
    public static final int top_location_dowm = 0x7f0201c9;
    public static final int top_logo = 0x7f0201ca;
    /**
     * This numbered set mixes notations. usr_level_0 and usr_level_1 are 0x7f0201cb and
     * 0x7f0201cc, and usr_level_2 is written as 2130837965, which is 0x7f0201cd. All six levels
     * therefore stay consecutive.
     */
    public static final int usr_level_0 = 0x7f0201cb;
    public static final int usr_level_1 = 0x7f0201cc;
    public static final int usr_level_2 = 2130837965;
    public static final int usr_level_3 = 2130837966;
    public static final int usr_level_4 = 2130837967;
    public static final int usr_level_5 = 2130837968;
    /**
     * wheel_bg and wheel_val are 2130837969 and 2130837970, offsets 0x1d1 and 0x1d2. They are the
     * last two values before white_border.
     */
    public static final int wheel_bg = 2130837969;
    public static final int wheel_val = 2130837970;
    /**
     * The source lists this field before white_border, yet its value is larger. 2130837973 is
     * 0x7f0201d5, which fills the slot between bg_color (0x1d4) and color_selector_normal1
     * (0x1d6).
     */
    public static final int white_bg_color = 2130837973;
    /**
     * This is the last field in name order, at 0x7f0201d3. Above it, five color-named fields fill
     * 0x1d4 to 0x1d8 in turn: bg_color, white_bg_color, color_selector_normal1,
     * color_selector_normal2 and main_bg_color.
     */
    public static final int white_border = 2130837971;
}
