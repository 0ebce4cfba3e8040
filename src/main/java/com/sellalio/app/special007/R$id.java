/*
 * Maps 519 names to fixed int values as public static final fields of one final class, with no
 * methods and no mutable state. Each value has the form 0x7f0aNNNN, so names differ only in the
 * low 16 bits. Code elsewhere refers to a number by its name instead of writing the literal.
 * Nothing here depends on call order or initialisation at run time, because every field is a
 * compile-time constant.
 */
package com.sellalio.app.special007;

/**
 * A final class whose members are all static constants, so it is never subclassed and needs no
 * instance to be read. Each initializer is a constant expression. Java therefore copies each value
 * into any class that reads it when that class is compiled. If a value here changes, every class
 * that uses it must be recompiled, or it keeps the old number.
 */
public final class R$id {
    /**
     * Fields are sorted by name in ascending character-code order, not by value. For example,
     * actionbarLayout (0x7f0a01f2) comes before atDescTextView (0x7f0a01fe), which comes before
     * atLayout (0x7f0a01f9). Neighbouring lines therefore tell a reader nothing about neighbouring
     * numbers.
     */
    public static final int actionbarLayout = 0x7f0a01f2;
    public static final int atDescTextView = 0x7f0a01fe;
    public static final int atLayout = 0x7f0a01f9;
    public static final int atTextView = 0x7f0a01fd;
    /**
     * The lowest value in the class is 0x7f0a0000, which is 2131361792 in decimal. That decimal
     * form is what appears when one of these ints is printed without hex formatting. The high byte
     * 0x7f keeps every value below 0x80000000, so none turns negative as a Java int.
     */
    public static final int auto_focus = 0x7f0a0000;
    public static final int backImageView = 0x7f0a0201;
    public static final int balance_tv = 0x7f0a002c;
    public static final int bottom = 0x7f0a0102;
    public static final int bottom_layout = 0x7f0a00f1;
    public static final int bt = 0x7f0a0057;
    public static final int btn_add_address = 0x7f0a001f;
    public static final int btn_add_cart = 0x7f0a00ea;
    public static final int btn_anonymuous = 0x7f0a00ff;
    public static final int btn_back = 0x7f0a0019;
    public static final int btn_backto_me = 0x7f0a0140;
    public static final int btn_bail_cash = 0x7f0a002d;
    public static final int btn_bail_detail = 0x7f0a002f;
    public static final int btn_bail_pay = 0x7f0a002e;
    public static final int btn_buy = 0x7f0a01e3;
    public static final int btn_buy_now = 0x7f0a00e9;
    public static final int btn_cancel = 0x7f0a0058;
    public static final int btn_changepass_ok = 0x7f0a01e6;
    public static final int btn_check_agree = 0x7f0a0070;
    public static final int btn_check_rem_pwd = 0x7f0a0133;
    public static final int btn_confirm = 0x7f0a0112;
    public static final int btn_del = 0x7f0a008a;
    public static final int btn_del_address = 0x7f0a0025;
    public static final int btn_edit = 0x7f0a0042;
    public static final int btn_fav = 0x7f0a00eb;
    public static final int btn_feedback_commit = 0x7f0a004e;
    public static final int btn_fetch_code = 0x7f0a0050;
    public static final int btn_forgot_pwd = 0x7f0a0135;
    public static final int btn_grab_order = 0x7f0a01a9;
    public static final int btn_guide_start = 0x7f0a0174;
    /**
     * The three idcard fields hold consecutive values 0x62, 0x63 and 0x64 in the low bits. Such
     * runs happen in places in this table, but they are not a rule that holds for every numbered
     * family.
     */
    public static final int btn_idcard1 = 0x7f0a0062;
    public static final int btn_idcard2 = 0x7f0a0063;
    public static final int btn_idcard3 = 0x7f0a0064;
    public static final int btn_join = 0x7f0a0169;
    public static final int btn_join_xiaoqi = 0x7f0a0075;
    public static final int btn_ok = 0x7f0a0021;
    /**
     * Values that look sequential must not be derived by adding an offset to the first one.
     * btn_orderState_1 is 0x...99, and orderState 2 to 4 follow at 0x9a to 0x9c. But 0x...99 + 4
     * is 0x...9d, which is btn_top_qr. btn_orderState_5 is 0x...d2 instead, so each constant has
     * to be named directly.
     */
    public static final int btn_orderState_1 = 0x7f0a0099;
    public static final int btn_orderState_2 = 0x7f0a009a;
    public static final int btn_orderState_3 = 0x7f0a009b;
    public static final int btn_orderState_4 = 0x7f0a009c;
    public static final int btn_orderState_5 = 0x7f0a00d2;
    public static final int btn_order_act1 = 0x7f0a00a1;
    public static final int btn_order_act2 = 0x7f0a00a2;
    public static final int btn_product_de = 0x7f0a01ac;
    public static final int btn_product_in = 0x7f0a01ae;
    public static final int btn_proitem_add = 0x7f0a01d8;
    public static final int btn_prolist_back = 0x7f0a0108;
    public static final int btn_prolist_search = 0x7f0a0109;
    public static final int btn_save = 0x7f0a0103;
    public static final int btn_service_comment_a = 0x7f0a00f8;
    public static final int btn_service_comment_b = 0x7f0a00f9;
    public static final int btn_service_comment_c = 0x7f0a00fa;
    public static final int btn_service_ql_a = 0x7f0a00fb;
    public static final int btn_service_ql_b = 0x7f0a00fc;
    public static final int btn_service_ql_c = 0x7f0a00fd;
    public static final int btn_set_default_address = 0x7f0a001e;
    /**
     * The six share fields take the consecutive low values 0x0c to 0x11. Their numeric order is
     * sina, tencentweibo, qq, qzone, wechat, wechatmoments. That differs from the alphabetical
     * order in which they are listed, so sorting by name and sorting by value give different
     * sequences.
     */
    public static final int btn_share_qq = 0x7f0a000e;
    public static final int btn_share_qzone = 0x7f0a000f;
    public static final int btn_share_sina = 0x7f0a000c;
    public static final int btn_share_tencentweibo = 0x7f0a000d;
    public static final int btn_share_wechat = 0x7f0a0010;
    public static final int btn_share_wechatmoments = 0x7f0a0011;
    public static final int btn_sign_in = 0x7f0a0134;
    public static final int btn_sign_out = 0x7f0a01b9;
    public static final int btn_sign_up = 0x7f0a0136;
    public static final int btn_signin = 0x7f0a015b;
    public static final int btn_signup = 0x7f0a015c;
    public static final int btn_submit = 0x7f0a0029;
    public static final int btn_switch = 0x7f0a019b;
    public static final int btn_take_head = 0x7f0a005b;
    public static final int btn_to_cart = 0x7f0a00e7;
    public static final int btn_to_home = 0x7f0a013c;
    public static final int btn_to_shopping = 0x7f0a0044;
    public static final int btn_top_back = 0x7f0a0046;
    public static final int btn_top_qr = 0x7f0a009d;
    public static final int btn_top_search = 0x7f0a0022;
    public static final int btn_top_settings = 0x7f0a0159;
    public static final int btn_update_address = 0x7f0a001a;
    public static final int btn_view_order = 0x7f0a013b;
    public static final int buy_count_tv = 0x7f0a01ad;
    public static final int cancel_view = 0x7f0a0126;
    public static final int cart_layout = 0x7f0a0120;
    public static final int cart_text = 0x7f0a0121;
    public static final int checkedImageView = 0x7f0a0206;
    public static final int chongzhi_tv = 0x7f0a0144;
    public static final int circle = 0x7f0a0012;
    public static final int cityTextView = 0x7f0a0141;
    public static final int closeImageView = 0x7f0a01f6;
    public static final int content = 0x7f0a0119;
    public static final int content_view = 0x7f0a009e;
    public static final int count = 0x7f0a0177;
    public static final int coupon_bg_left = 0x7f0a017d;
    public static final int coupon_bg_right = 0x7f0a0183;
    /**
     * decode, decode_failed and decode_succeeded sit at low values 0x01, 0x02 and 0x03. Together
     * with auto_focus at 0x00, they start the twelve lowest values.
     */
    public static final int decode = 0x7f0a0001;
    public static final int decode_failed = 0x7f0a0002;
    public static final int decode_succeeded = 0x7f0a0003;
    public static final int divider = 0x7f0a01f7;
    public static final int duihuan_tv = 0x7f0a0143;
    public static final int edit_feedback_contact = 0x7f0a004d;
    public static final int edit_feedback_content = 0x7f0a004c;
    public static final int edt_changepass_newpass = 0x7f0a01e4;
    public static final int edt_changepass_repass = 0x7f0a01e5;
    public static final int edt_myinfo_nickname = 0x7f0a0097;
    /**
     * The encode pair follows at 0x04 and 0x05. The twelve lowest values, 0x00 through 0x0b, are
     * the only stretch checked here where numeric order matches the alphabetical order of the
     * names: auto_focus, the decode and encode fields, launch_product_query, quit,
     * restart_preview, return_scan_result and the two search_book_contents fields.
     */
    public static final int encode_failed = 0x7f0a0004;
    public static final int encode_succeeded = 0x7f0a0005;
    public static final int energy_bg_left = 0x7f0a0189;
    public static final int et_address = 0x7f0a001d;
    public static final int et_address_from = 0x7f0a007f;
    public static final int et_address_name = 0x7f0a001b;
    public static final int et_address_phone = 0x7f0a001c;
    public static final int et_address_to = 0x7f0a0080;
    public static final int et_bail_avil = 0x7f0a0026;
    public static final int et_bail_cash = 0x7f0a0027;
    public static final int et_bail_reason = 0x7f0a0028;
    public static final int et_bank_card = 0x7f0a0040;
    public static final int et_bank_card_name = 0x7f0a0041;
    public static final int et_bank_name = 0x7f0a003f;
    public static final int et_cash = 0x7f0a003d;
    public static final int et_cash_avil = 0x7f0a003c;
    public static final int et_code = 0x7f0a0052;
    public static final int et_comment = 0x7f0a00fe;
    public static final int et_from_name = 0x7f0a0085;
    public static final int et_from_phone = 0x7f0a0086;
    public static final int et_name = 0x7f0a003e;
    public static final int et_note = 0x7f0a0089;
    public static final int et_phone = 0x7f0a004f;
    public static final int et_product_buy_address = 0x7f0a0138;
    public static final int et_product_name = 0x7f0a0077;
    public static final int et_product_request = 0x7f0a0137;
    public static final int et_promote_code = 0x7f0a0065;
    public static final int et_pwd = 0x7f0a0132;
    public static final int et_pwd1 = 0x7f0a0053;
    public static final int et_pwd2 = 0x7f0a0054;
    public static final int et_rcv_order_area = 0x7f0a0068;
    public static final int et_to_name = 0x7f0a0087;
    public static final int et_to_phone = 0x7f0a0088;
    public static final int exchange_layout = 0x7f0a011c;
    public static final int exchange_text = 0x7f0a011d;
    public static final int fra_prolist_selecount = 0x7f0a010c;
    public static final int fram_prolist_cart = 0x7f0a010e;
    /**
     * gridView, grid_view and gridview are three separate fields, because Java identifiers are
     * case-sensitive and the underscore counts. Their values are 0x...203, 0x...da and 0x...59, so
     * swapping one for another compiles without error but yields a different number. The listing
     * order follows character codes: 'V' is 0x56, '_' is 0x5f and 'v' is 0x76.
     */
    public static final int gridView = 0x7f0a0203;
    public static final int grid_view = 0x7f0a00da;
    public static final int gridview = 0x7f0a0059;
    public static final int guide_bg = 0x7f0a0173;
    public static final int gv_qinggou = 0x7f0a0167;
    public static final int hScrollView = 0x7f0a01fb;
    /**
     * The five head_ fields occupy the contiguous low values 0x1c6 to 0x1ca. In numeric order they
     * run contentLayout, arrowImageView, progressBar, tipsTextView, lastUpdatedTextView, which is
     * not the order they are listed in.
     */
    public static final int head_arrowImageView = 0x7f0a01c7;
    public static final int head_contentLayout = 0x7f0a01c6;
    public static final int head_lastUpdatedTextView = 0x7f0a01ca;
    public static final int head_progressBar = 0x7f0a01c8;
    public static final int head_tipsTextView = 0x7f0a01c9;
    public static final int home_layout = 0x7f0a011a;
    public static final int home_nearby_list = 0x7f0a0158;
    public static final int home_text = 0x7f0a011b;
    public static final int ic_coupon_left = 0x7f0a017e;
    public static final int ic_coupon_right = 0x7f0a0184;
    public static final int ic_coupon_used = 0x7f0a0185;
    public static final int ic_energy = 0x7f0a018a;
    public static final int ic_img = 0x7f0a0147;
    public static final int ic_product = 0x7f0a00f6;
    public static final int ic_selected_img = 0x7f0a016f;
    public static final int ic_shop = 0x7f0a0127;
    /**
     * The ic_step fields fill thirteen contiguous values from 0x...b7 to 0x...c3. Step 1 has a
     * single field suffixed _line, steps 2 to 4 each have _line1 and _line2, and step 5 has only
     * _line1. A loop that assumes every step has two line fields would therefore look for names
     * that do not exist.
     */
    public static final int ic_step_1 = 0x7f0a00b7;
    public static final int ic_step_1_line = 0x7f0a00b8;
    public static final int ic_step_2 = 0x7f0a00b9;
    public static final int ic_step_2_line1 = 0x7f0a00ba;
    public static final int ic_step_2_line2 = 0x7f0a00bb;
    public static final int ic_step_3 = 0x7f0a00bc;
    public static final int ic_step_3_line1 = 0x7f0a00bd;
    public static final int ic_step_3_line2 = 0x7f0a00be;
    public static final int ic_step_4 = 0x7f0a00bf;
    public static final int ic_step_4_line1 = 0x7f0a00c0;
    public static final int ic_step_4_line2 = 0x7f0a00c1;
    public static final int ic_step_5 = 0x7f0a00c2;
    public static final int ic_step_5_line1 = 0x7f0a00c3;
    /**
     * The five ic_step_bg values are 4 apart: 0xa4, 0xa8, 0xac, 0xb0 and 0xb4. For step k, the
     * four fields rl_step_k, ic_step_bg_k, tv_step_title_k and tv_step_info_k take 0xa3 + 4(k−1)
     * plus 0, 1, 2 and 3. For example, step 3 gives rl 0xab, bg 0xac, title 0xad and info 0xae.
     * This holds for the values as written and would not survive any renumbering.
     */
    public static final int ic_step_bg_1 = 0x7f0a00a4;
    public static final int ic_step_bg_2 = 0x7f0a00a8;
    public static final int ic_step_bg_3 = 0x7f0a00ac;
    public static final int ic_step_bg_4 = 0x7f0a00b0;
    public static final int ic_step_bg_5 = 0x7f0a00b4;
    public static final int ic_type = 0x7f0a01b4;
    public static final int icon_img = 0x7f0a002a;
    public static final int icon_user_info = 0x7f0a015e;
    public static final int id_city = 0x7f0a0110;
    public static final int id_district = 0x7f0a0111;
    public static final int id_province = 0x7f0a010f;
    public static final int image = 0x7f0a016c;
    public static final int imageRemoveBtn = 0x7f0a0200;
    public static final int imageView = 0x7f0a01ff;
    public static final int imagesLinearLayout = 0x7f0a01fc;
    public static final int img_add = 0x7f0a01db;
    public static final int img_arrow = 0x7f0a019a;
    public static final int img_coupon_left = 0x7f0a017c;
    public static final int img_coupon_red_right = 0x7f0a0182;
    public static final int img_energy_left = 0x7f0a0188;
    public static final int img_energy_right_bg = 0x7f0a018e;
    public static final int img_energy_right_ic = 0x7f0a018f;
    public static final int img_energy_right_line = 0x7f0a018d;
    public static final int img_head_right = 0x7f0a0094;
    public static final int img_middle_line = 0x7f0a0181;
    public static final int img_myinfo_head = 0x7f0a0095;
    public static final int img_next = 0x7f0a0074;
    public static final int img_no_data = 0x7f0a016b;
    public static final int img_pay_type_007 = 0x7f0a00e4;
    public static final int img_pay_type_ali = 0x7f0a0039;
    public static final int img_pay_type_wechat = 0x7f0a003b;
    public static final int img_pre = 0x7f0a0073;
    public static final int img_qianggou = 0x7f0a01dc;
    public static final int img_qr = 0x7f0a01b2;
    public static final int img_reduce = 0x7f0a01da;
    public static final int img_shop_level = 0x7f0a01d1;
    public static final int img_xiaoqi_head = 0x7f0a01b0;
    public static final int indicator = 0x7f0a005a;
    public static final int indicatorLayout = 0x7f0a0056;
    public static final int isselected = 0x7f0a0175;
    public static final int item_image_grid_text = 0x7f0a0178;
    public static final int item_popupwindows_Photo = 0x7f0a0016;
    public static final int item_popupwindows_camera = 0x7f0a0015;
    public static final int item_popupwindows_cancel = 0x7f0a0017;
    public static final int kucun_count = 0x7f0a01e0;
    public static final int launch_product_query = 0x7f0a0006;
    public static final int letterListTextView = 0x7f0a01c3;
    public static final int letterTextView = 0x7f0a01c1;
    public static final int lin_qianggou_juhuigou = 0x7f0a0113;
    public static final int lin_qianggou_renqi = 0x7f0a0116;
    public static final int lin_qianggou_tongxiao = 0x7f0a0114;
    public static final int lin_qianggou_zhengdian = 0x7f0a0115;
    public static final int linearlayout = 0x7f0a01f1;
    /**
     * listView1 and listView2 hold adjacent values 0x47 and 0x48. They are distinct from list_view
     * at 0x20, despite the similar names.
     */
    public static final int listView1 = 0x7f0a0047;
    public static final int listView2 = 0x7f0a0048;
    public static final int list_view = 0x7f0a0020;
    public static final int ll = 0x7f0a01c2;
    public static final int ll_action = 0x7f0a00a0;
    public static final int ll_address = 0x7f0a00e2;
    public static final int ll_arrive_time = 0x7f0a007c;
    public static final int ll_bail_pay = 0x7f0a0031;
    public static final int ll_cash_pay = 0x7f0a0146;
    public static final int ll_normal = 0x7f0a0168;
    public static final int ll_note = 0x7f0a01bb;
    public static final int ll_price_info = 0x7f0a0198;
    public static final int ll_shop_info = 0x7f0a0101;
    public static final int ll_shop_type = 0x7f0a014e;
    public static final int ll_time_info = 0x7f0a00d4;
    public static final int ll_trade_name = 0x7f0a0194;
    public static final int ll_type = 0x7f0a00d3;
    public static final int ll_xiaoqi = 0x7f0a016a;
    public static final int load_more = 0x7f0a01c5;
    public static final int loading = 0x7f0a016d;
    public static final int logoImageView = 0x7f0a0204;
    public static final int lv_myfav_list = 0x7f0a0166;
    public static final int lv_proitem_count = 0x7f0a01d7;
    public static final int lv_prolist_cat = 0x7f0a010a;
    public static final int lv_prolist_detail = 0x7f0a010b;
    public static final int lv_shoplist = 0x7f0a0131;
    public static final int mainRelLayout = 0x7f0a01f3;
    public static final int map_view = 0x7f0a0024;
    public static final int me_layout = 0x7f0a0122;
    public static final int me_text = 0x7f0a0123;
    public static final int msg_detail_content = 0x7f0a008c;
    public static final int msg_detail_time = 0x7f0a008b;
    public static final int name = 0x7f0a0176;
    public static final int nameTextView = 0x7f0a0205;
    public static final int name_city = 0x7f0a0045;
    public static final int name_tv = 0x7f0a002b;
    public static final int not_signin_view = 0x7f0a015a;
    public static final int okImageView = 0x7f0a0202;
    public static final int online_user_list_item_textview = 0x7f0a01ef;
    public static final int op_layout = 0x7f0a01ab;
    public static final int order_img = 0x7f0a011f;
    public static final int order_layout = 0x7f0a011e;
    public static final int other_info_layout = 0x7f0a00cf;
    public static final int other_info_tv = 0x7f0a0160;
    public static final int pager = 0x7f0a0055;
    public static final int pb_inventy = 0x7f0a01e2;
    public static final int photo_bt_del = 0x7f0a00df;
    public static final int photo_bt_enter = 0x7f0a00e0;
    public static final int photo_bt_exit = 0x7f0a00de;
    public static final int photo_relativeLayout = 0x7f0a00dd;
    public static final int point_info_tv = 0x7f0a015f;
    public static final int preview_view = 0x7f0a0124;
    public static final int product_list_view = 0x7f0a00f5;
    public static final int product_type_view = 0x7f0a00f4;
    public static final int products_layout = 0x7f0a00ce;
    public static final int pulfre_home_down = 0x7f0a014a;
    /**
     * The three pull_to_load fields are contiguous: progress 0x1e9, image 0x1ea and text 0x1eb.
     * They sit between pull_to_refresh_header (0x1e8) and pull_to_refresh_image (0x1ec).
     */
    public static final int pull_to_load_image = 0x7f0a01ea;
    public static final int pull_to_load_progress = 0x7f0a01e9;
    public static final int pull_to_load_text = 0x7f0a01eb;
    /**
     * The pull_to_refresh fields do not form one block. Header, image, text and updated_at lie at
     * 0x1e8 and 0x1ec to 0x1ee. pull_to_refresh_progress, further down, is 0x1c4, placed directly
     * before load_more (0x1c5) and head_contentLayout (0x1c6).
     */
    public static final int pull_to_refresh_header = 0x7f0a01e8;
    public static final int pull_to_refresh_image = 0x7f0a01ec;
    public static final int pull_to_refresh_progress = 0x7f0a01c4;
    public static final int pull_to_refresh_text = 0x7f0a01ed;
    public static final int pull_to_refresh_updated_at = 0x7f0a01ee;
    public static final int quit = 0x7f0a0007;
    public static final int rel_selectcount = 0x7f0a01d9;
    public static final int restart_preview = 0x7f0a0008;
    public static final int return_scan_result = 0x7f0a0009;
    public static final int rl_bank_card = 0x7f0a008d;
    public static final int rl_cash = 0x7f0a0090;
    public static final int rl_pay_type_007 = 0x7f0a00e3;
    public static final int rl_pay_type_ali = 0x7f0a0038;
    public static final int rl_pay_type_wechat = 0x7f0a003a;
    /**
     * rl_step_1 to rl_step_5 are 0xa3, 0xa7, 0xab, 0xaf and 0xb3. Each is 4 greater than the
     * previous one because three per-step fields fall between each pair.
     */
    public static final int rl_step_1 = 0x7f0a00a3;
    public static final int rl_step_2 = 0x7f0a00a7;
    public static final int rl_step_3 = 0x7f0a00ab;
    public static final int rl_step_4 = 0x7f0a00af;
    public static final int rl_step_5 = 0x7f0a00b3;
    public static final int root_view = 0x7f0a0118;
    public static final int round = 0x7f0a0013;
    public static final int rv_catitem_back = 0x7f0a01d5;
    public static final int rv_fav_product = 0x7f0a0049;
    public static final int rv_fav_shop = 0x7f0a004a;
    public static final int rv_myinfo_changepass = 0x7f0a0098;
    public static final int rv_myinfo_head = 0x7f0a0093;
    public static final int scroll_view = 0x7f0a0145;
    /**
     * The two search_book_contents fields close the low block at 0x0a and 0x0b. The share buttons
     * start right after them at 0x0c.
     */
    public static final int search_book_contents_failed = 0x7f0a000a;
    public static final int search_book_contents_succeeded = 0x7f0a000b;
    public static final int search_et = 0x7f0a0023;
    public static final int shop_desc = 0x7f0a01d4;
    public static final int shop_distance = 0x7f0a01d3;
    public static final int shop_img = 0x7f0a01cf;
    public static final int shop_locate = 0x7f0a01d2;
    public static final int shop_name = 0x7f0a01d0;
    public static final int shop_qr_img = 0x7f0a0107;
    public static final int signin_view = 0x7f0a015d;
    public static final int snippet = 0x7f0a01e7;
    public static final int spinner_expert = 0x7f0a006f;
    public static final int sv_home_adver = 0x7f0a014b;
    public static final int temp_arrow = 0x7f0a01a3;
    public static final int temp_arrow1 = 0x7f0a005c;
    public static final int temp_arrow2 = 0x7f0a0066;
    public static final int temp_arrow3 = 0x7f0a0069;
    public static final int temp_arrow4 = 0x7f0a006b;
    public static final int temp_arrow5 = 0x7f0a006d;
    public static final int temp_arrow6 = 0x7f0a007d;
    public static final int temp_bottom = 0x7f0a009f;
    public static final int temp_kg = 0x7f0a0078;
    public static final int temp_price = 0x7f0a007a;
    public static final int temp_shop_name = 0x7f0a01a4;
    public static final int temp_tv = 0x7f0a008e;
    public static final int textCounterTextView = 0x7f0a01fa;
    public static final int textEditText = 0x7f0a01f8;
    /**
     * The timer fields are contiguous at 0xd6, 0xd7 and 0xd8 in the order hour, minuts, mill.
     * Alphabetical listing puts timer_mill before timer_minuts, so the order on the page is not
     * the numeric order.
     */
    public static final int timer_hour = 0x7f0a00d6;
    public static final int timer_mill = 0x7f0a00d8;
    public static final int timer_minuts = 0x7f0a00d7;
    public static final int tip_seekbar = 0x7f0a0083;
    public static final int title = 0x7f0a0014;
    public static final int titleEditText = 0x7f0a01f5;
    public static final int titleLayout = 0x7f0a01f4;
    public static final int title_info = 0x7f0a0018;
    public static final int tl_shop_type = 0x7f0a014f;
    public static final int tvLoad = 0x7f0a0142;
    public static final int tv_address = 0x7f0a00cb;
    public static final int tv_address_distance = 0x7f0a00cc;
    public static final int tv_address_name = 0x7f0a0170;
    public static final int tv_address_nav = 0x7f0a00cd;
    public static final int tv_address_navi = 0x7f0a0192;
    public static final int tv_address_phone = 0x7f0a0171;
    public static final int tv_agreement = 0x7f0a0084;
    public static final int tv_area = 0x7f0a00f0;
    public static final int tv_arrive_time = 0x7f0a007e;
    /**
     * tv_bail_1 to tv_bail_4 run 0x32 to 0x35. They complete a bail block that starts with
     * btn_bail_cash at 0x2d, followed by btn_bail_pay 0x2e, btn_bail_detail 0x2f, tv_bail_alert
     * 0x30 and ll_bail_pay 0x31.
     */
    public static final int tv_bail_1 = 0x7f0a0032;
    public static final int tv_bail_2 = 0x7f0a0033;
    public static final int tv_bail_3 = 0x7f0a0034;
    public static final int tv_bail_4 = 0x7f0a0035;
    public static final int tv_bail_alert = 0x7f0a0030;
    public static final int tv_bank_card = 0x7f0a008f;
    public static final int tv_buy_address = 0x7f0a01a8;
    public static final int tv_buy_product = 0x7f0a01a7;
    public static final int tv_buy_total_count = 0x7f0a00e6;
    public static final int tv_buy_total_price = 0x7f0a00e5;
    public static final int tv_cart_count = 0x7f0a00e8;
    public static final int tv_catitem_name = 0x7f0a01d6;
    public static final int tv_city = 0x7f0a005d;
    public static final int tv_commission = 0x7f0a01a6;
    public static final int tv_count = 0x7f0a019d;
    public static final int tv_coupon = 0x7f0a0161;
    public static final int tv_coupon_count = 0x7f0a0162;
    public static final int tv_coupon_date = 0x7f0a0187;
    public static final int tv_coupon_des = 0x7f0a0180;
    public static final int tv_coupon_name = 0x7f0a0186;
    public static final int tv_coupon_price = 0x7f0a017f;
    public static final int tv_customer = 0x7f0a00ca;
    public static final int tv_customer_note = 0x7f0a01b5;
    public static final int tv_customer_phone = 0x7f0a00c9;
    public static final int tv_date = 0x7f0a01c0;
    public static final int tv_delivery_payment = 0x7f0a0196;
    public static final int tv_delivery_payment_info = 0x7f0a0197;
    public static final int tv_dis = 0x7f0a01a5;
    public static final int tv_edu = 0x7f0a006a;
    public static final int tv_emergency_name = 0x7f0a0060;
    public static final int tv_emergency_phone = 0x7f0a0061;
    public static final int tv_energy_date = 0x7f0a018c;
    public static final int tv_energy_name = 0x7f0a018b;
    public static final int tv_energy_price = 0x7f0a0190;
    public static final int tv_fans_count = 0x7f0a0091;
    public static final int tv_fetch_code = 0x7f0a0051;
    public static final int tv_goods_price = 0x7f0a007b;
    public static final int tv_goods_weight = 0x7f0a0079;
    public static final int tv_home_cate = 0x7f0a0150;
    public static final int tv_home_fish = 0x7f0a0154;
    public static final int tv_home_girl = 0x7f0a0152;
    public static final int tv_home_hotel = 0x7f0a0153;
    public static final int tv_home_life = 0x7f0a0156;
    public static final int tv_home_location = 0x7f0a0148;
    public static final int tv_home_more = 0x7f0a0157;
    public static final int tv_home_online = 0x7f0a0149;
    public static final int tv_home_qianggou = 0x7f0a014c;
    public static final int tv_home_shop = 0x7f0a0151;
    public static final int tv_home_sign = 0x7f0a014d;
    public static final int tv_home_travel = 0x7f0a0155;
    public static final int tv_id_card = 0x7f0a005f;
    public static final int tv_income = 0x7f0a0163;
    public static final int tv_info = 0x7f0a012e;
    public static final int tv_info_count = 0x7f0a01a2;
    public static final int tv_info_price = 0x7f0a00d9;
    public static final int tv_info_title = 0x7f0a01a0;
    public static final int tv_info_value = 0x7f0a01a1;
    public static final int tv_inventy = 0x7f0a01e1;
    public static final int tv_job = 0x7f0a006c;
    public static final int tv_membership_agreement = 0x7f0a0071;
    public static final int tv_msg_clear = 0x7f0a0092;
    public static final int tv_msg_content = 0x7f0a017b;
    public static final int tv_msg_date = 0x7f0a017a;
    public static final int tv_msg_title = 0x7f0a0179;
    public static final int tv_name = 0x7f0a005e;
    public static final int tv_need_time = 0x7f0a013f;
    public static final int tv_nickname = 0x7f0a0096;
    public static final int tv_note = 0x7f0a01bc;
    public static final int tv_order_id = 0x7f0a0036;
    public static final int tv_order_no = 0x7f0a01bf;
    public static final int tv_order_phone = 0x7f0a00db;
    public static final int tv_order_price = 0x7f0a0037;
    public static final int tv_order_product_count = 0x7f0a0199;
    public static final int tv_order_state = 0x7f0a0191;
    public static final int tv_order_time = 0x7f0a013a;
    public static final int tv_order_total_price = 0x7f0a00e1;
    public static final int tv_phone = 0x7f0a0172;
    public static final int tv_pick_address = 0x7f0a00c6;
    public static final int tv_pick_address_distance = 0x7f0a00c7;
    public static final int tv_pick_address_nav = 0x7f0a00c8;
    public static final int tv_pick_address_navi = 0x7f0a0193;
    public static final int tv_pick_shop_name = 0x7f0a00c5;
    public static final int tv_pick_shop_phone = 0x7f0a00c4;
    public static final int tv_point = 0x7f0a012f;
    public static final int tv_price = 0x7f0a0081;
    public static final int tv_product_address = 0x7f0a013e;
    public static final int tv_product_count = 0x7f0a019f;
    public static final int tv_product_market_price = 0x7f0a00ee;
    public static final int tv_product_name = 0x7f0a00ec;
    public static final int tv_product_price = 0x7f0a00ed;
    public static final int tv_product_request = 0x7f0a013d;
    public static final int tv_product_senduser = 0x7f0a00f7;
    public static final int tv_product_weight = 0x7f0a01aa;
    public static final int tv_proitem_money = 0x7f0a01cc;
    public static final int tv_proitem_name = 0x7f0a01cb;
    public static final int tv_proitem_preprice = 0x7f0a01cd;
    public static final int tv_proitem_salecount = 0x7f0a01ce;
    public static final int tv_prolist_money = 0x7f0a010d;
    public static final int tv_qianggou_desc = 0x7f0a01dd;
    public static final int tv_qianggou_jiesheng = 0x7f0a01df;
    public static final int tv_qianggou_nowprice = 0x7f0a01de;
    public static final int tv_rcv_address = 0x7f0a01ba;
    public static final int tv_rcv_name = 0x7f0a01bd;
    public static final int tv_rcv_time = 0x7f0a0067;
    public static final int tv_sale_count = 0x7f0a00ef;
    public static final int tv_seven_name = 0x7f0a01be;
    public static final int tv_shipping_fee = 0x7f0a01b8;
    public static final int tv_shop_des = 0x7f0a012b;
    public static final int tv_shop_distance = 0x7f0a0129;
    public static final int tv_shop_name = 0x7f0a0128;
    public static final int tv_shop_phone = 0x7f0a012c;
    public static final int tv_shop_send_start = 0x7f0a012a;
    public static final int tv_status = 0x7f0a00d5;
    /**
     * tv_step_info_k equals rl_step_k + 3. For example, tv_step_info_5 is 0xb3 + 3 = 0xb6, the
     * last value before ic_step_1 at 0xb7.
     */
    public static final int tv_step_info_1 = 0x7f0a00a6;
    public static final int tv_step_info_2 = 0x7f0a00aa;
    public static final int tv_step_info_3 = 0x7f0a00ae;
    public static final int tv_step_info_4 = 0x7f0a00b2;
    public static final int tv_step_info_5 = 0x7f0a00b6;
    /**
     * tv_step_title_k equals rl_step_k + 2. For example, tv_step_title_1 is 0xa3 + 2 = 0xa5.
     */
    public static final int tv_step_title_1 = 0x7f0a00a5;
    public static final int tv_step_title_2 = 0x7f0a00a9;
    public static final int tv_step_title_3 = 0x7f0a00ad;
    public static final int tv_step_title_4 = 0x7f0a00b1;
    public static final int tv_step_title_5 = 0x7f0a00b5;
    public static final int tv_sub_title = 0x7f0a019e;
    public static final int tv_takeOverCode = 0x7f0a0106;
    public static final int tv_temp1 = 0x7f0a012d;
    public static final int tv_time = 0x7f0a0139;
    public static final int tv_tip = 0x7f0a0082;
    public static final int tv_title = 0x7f0a019c;
    public static final int tv_title_1 = 0x7f0a0104;
    public static final int tv_title_2 = 0x7f0a0105;
    public static final int tv_title_info = 0x7f0a0130;
    public static final int tv_total_count = 0x7f0a00f2;
    public static final int tv_total_price = 0x7f0a00f3;
    public static final int tv_trade_name = 0x7f0a0195;
    public static final int tv_transport = 0x7f0a006e;
    public static final int tv_xiaoqi_count = 0x7f0a0076;
    public static final int tv_xiaoqi_info = 0x7f0a01b1;
    public static final int tv_xiaoqi_phone = 0x7f0a01af;
    public static final int tv_yongjin = 0x7f0a0165;
    public static final int tv_zhongjiang = 0x7f0a0164;
    public static final int txt_data = 0x7f0a016e;
    public static final int type_name = 0x7f0a01b3;
    /**
     * viewPager, view_pager and viewpager are three distinct constants with values 0x1f0, 0x72 and
     * 0xdc. Like the grid trio above, a typo among them still compiles and silently picks another
     * number.
     */
    public static final int viewPager = 0x7f0a01f0;
    public static final int view_data = 0x7f0a00d1;
    public static final int view_deliveryman = 0x7f0a0100;
    public static final int view_goods_weight = 0x7f0a01b6;
    public static final int view_no_data = 0x7f0a0043;
    public static final int view_pager = 0x7f0a0072;
    public static final int view_send_shipping = 0x7f0a01b7;
    public static final int viewfinder_view = 0x7f0a0125;
    public static final int viewpager = 0x7f0a00dc;
    public static final int vp_fav_detail = 0x7f0a004b;
    public static final int vp_qianggou_detail = 0x7f0a0117;
    /**
     * web_view is the last field in name order but holds 0xd0, from the middle of the range. Its
     * position gives no hint of its value.
     */
    public static final int web_view = 0x7f0a00d0;
}
