/*
 * Holds one int constant per named mipmap entry, so other code can pick an image by field name
 * instead of by number. The class has no behavior: only public static final fields and a private
 * constructor. Every value shares the high half 0x7f0e, and the low half rises by one per field in
 * declaration order. Names are listed in ascending character order, so a field's place in the list
 * and its value move together. Each field is a compile-time constant, so javac copies the number
 * into every class that names it, and those classes keep the old number until they are recompiled.
 */
package com.galrilix.meet;

/**
 * Being final, and having only a private constructor, the class cannot be subclassed or
 * instantiated elsewhere. Callers read the fields statically, as in R$mipmap.icon_add. Because the
 * fields are constant expressions, they can also serve as case labels. If two fields ever held the
 * same number, a switch naming both would fail to compile with a duplicate label.
 */
public final class R$mipmap {
  /**
   * This is the lowest value in the table: 0x7f0e0000 is 2131623936 in decimal. Every later field
   * equals this plus its zero-based position. For example, arrow_opened sits at position 2 and
   * holds 2131623938, and icon_add sits at position 0x5a, which is 90, and holds 2131624026.
   */
  public static final int arrow_closed = 0x7f0e0000;

  public static final int arrow_down_black = 0x7f0e0001;

  public static final int arrow_opened = 0x7f0e0002;

  public static final int avatar_conversation_assistant = 0x7f0e0003;

  public static final int avatar_conversation_system = 0x7f0e0004;

  /**
   * The seven avatar_sh_ values are consecutive, from 0x7f0e0005 through 0x7f0e000b. Adding n to
   * avatar_sh_1 therefore reaches avatar_sh_(n+1) only for n from 0 to 6. Adding 7 already gives
   * avatar_sh_b_1 at 0x7f0e000c.
   */
  public static final int avatar_sh_1 = 0x7f0e0005;

  public static final int avatar_sh_2 = 0x7f0e0006;

  public static final int avatar_sh_3 = 0x7f0e0007;

  public static final int avatar_sh_4 = 0x7f0e0008;

  public static final int avatar_sh_5 = 0x7f0e0009;

  public static final int avatar_sh_6 = 0x7f0e000a;

  public static final int avatar_sh_7 = 0x7f0e000b;

  /**
   * The avatar_sh_b_ run is six values long, 0x7f0e000c through 0x7f0e0011. An offset from
   * avatar_sh_b_1 stays inside it only for 0 to 5; an offset of 6 lands on beauty_reset at
   * 0x7f0e0012.
   */
  public static final int avatar_sh_b_1 = 0x7f0e000c;

  public static final int avatar_sh_b_2 = 0x7f0e000d;

  public static final int avatar_sh_b_3 = 0x7f0e000e;

  public static final int avatar_sh_b_4 = 0x7f0e000f;

  public static final int avatar_sh_b_5 = 0x7f0e0010;

  public static final int avatar_sh_b_6 = 0x7f0e0011;

  public static final int beauty_reset = 0x7f0e0012;

  public static final int bg_card_face_score = 0x7f0e0013;

  public static final int bg_card_net_error = 0x7f0e0014;

  public static final int bg_guard_normal = 0x7f0e0015;

  public static final int bg_guard_selected = 0x7f0e0016;

  /**
   * Sorting puts the four bg_im_item_ names without "up" at 0x17 to 0x1a and the four
   * bg_im_item_up_ names at 0x1b to 0x1e. Within each block the suffixes run bottom, center, top,
   * top_bottom, because that is character order. Neither block follows any order of the images
   * themselves.
   */
  public static final int bg_im_item_bottom = 0x7f0e0017;

  public static final int bg_im_item_center = 0x7f0e0018;

  public static final int bg_im_item_top = 0x7f0e0019;

  public static final int bg_im_item_top_bottom = 0x7f0e001a;

  public static final int bg_im_item_up_bottom = 0x7f0e001b;

  public static final int bg_im_item_up_center = 0x7f0e001c;

  public static final int bg_im_item_up_top = 0x7f0e001d;

  public static final int bg_im_item_up_top_bottom = 0x7f0e001e;

  public static final int bg_login_one_key = 0x7f0e001f;

  public static final int bg_main_tabs = 0x7f0e0020;

  public static final int bg_month_card = 0x7f0e0021;

  public static final int bg_perauthenticate_people_header = 0x7f0e0022;

  public static final int bg_perauthenticate_people_upload = 0x7f0e0023;

  public static final int bg_perfect_info_one = 0x7f0e0024;

  public static final int bg_perfect_info_two = 0x7f0e0025;

  public static final int bg_recharge_guide = 0x7f0e0026;

  public static final int bg_recharge_month = 0x7f0e0027;

  public static final int bg_recharge_vip = 0x7f0e0028;

  public static final int bg_recommand_dialog = 0x7f0e0029;

  public static final int bg_register_perfect_man = 0x7f0e002a;

  public static final int bg_register_perfect_woman = 0x7f0e002b;

  public static final int bg_register_present_card_1 = 0x7f0e002c;

  public static final int bg_register_present_card_2 = 0x7f0e002d;

  public static final int bg_register_present_card_3 = 0x7f0e002e;

  public static final int bg_salable_card_top = 0x7f0e002f;

  public static final int bg_top_theme = 0x7f0e0030;

  public static final int bg_voice_sign = 0x7f0e0031;

  public static final int camera_switch = 0x7f0e0032;

  public static final int checkbox_checked = 0x7f0e0033;

  public static final int checkbox_normal = 0x7f0e0034;

  public static final int content_follow = 0x7f0e0035;

  public static final int content_follow_friend = 0x7f0e0036;

  public static final int content_refollow = 0x7f0e0037;

  public static final int content_unfollow = 0x7f0e0038;

  public static final int customer_service_copy = 0x7f0e0039;

  public static final int customer_service_qq = 0x7f0e003a;

  public static final int customer_service_wc = 0x7f0e003b;

  public static final int default_chat_bubble = 0x7f0e003c;

  /**
   * In each default_ pair the _normal entry is one below its _selected partner, because "normal"
   * sorts before "selected". For example, default_man_head_normal is 0x3d and
   * default_man_head_selected is 0x3e. The four pairs occupy 0x3d to 0x44 with no other names
   * between them.
   */
  public static final int default_man_head_normal = 0x7f0e003d;

  public static final int default_man_head_selected = 0x7f0e003e;

  public static final int default_man_sex_normal = 0x7f0e003f;

  public static final int default_man_sex_selected = 0x7f0e0040;

  public static final int default_woman_head_normal = 0x7f0e0041;

  public static final int default_woman_head_selected = 0x7f0e0042;

  public static final int default_woman_sex_normal = 0x7f0e0043;

  public static final int default_woman_sex_selected = 0x7f0e0044;

  public static final int dialog_month_card_day_present = 0x7f0e0045;

  public static final int dialog_month_card_expire = 0x7f0e0046;

  public static final int dialog_month_card_get = 0x7f0e0047;

  public static final int gif_turntable = 0x7f0e0048;

  public static final int gift_num_bg = 0x7f0e0049;

  public static final int grid_camera = 0x7f0e004a;

  public static final int guide_card_icon = 0x7f0e004b;

  public static final int home_im_contans = 0x7f0e004c;

  public static final int home_video_special_bg = 0x7f0e004d;

  public static final int home_video_special_upload = 0x7f0e004e;

  public static final int ic_call_default_bg = 0x7f0e004f;

  public static final int ic_coin_fragment_me = 0x7f0e0050;

  public static final int ic_empty_zhihu = 0x7f0e0051;

  public static final int ic_gender_label_girl = 0x7f0e0052;

  public static final int ic_gift_add_num = 0x7f0e0053;

  public static final int ic_gift_minus_num = 0x7f0e0054;

  public static final int ic_heart_meet = 0x7f0e0055;

  public static final int ic_moment_theme_bg = 0x7f0e0056;

  public static final int ic_video_disable = 0x7f0e0057;

  public static final int ic_video_enable = 0x7f0e0058;

  public static final int icon_3dot_black_label = 0x7f0e0059;

  public static final int icon_add = 0x7f0e005a;

  public static final int icon_address_location = 0x7f0e005b;

  public static final int icon_address_select = 0x7f0e005c;

  /**
   * icon_ali_pay (0x5d), icon_ali_pay_ (0x5e) and icon_alipay (0x61) are three separate constants
   * with three separate values. A single character in the name decides which one a caller gets,
   * and any of the three compiles without complaint.
   */
  public static final int icon_ali_pay = 0x7f0e005d;

  /**
   * A trailing underscore sorts right after the bare name and before any longer suffix. That
   * places icon_ali_pay_ between icon_ali_pay and icon_ali_pay_btn.
   */
  public static final int icon_ali_pay_ = 0x7f0e005e;

  public static final int icon_ali_pay_btn = 0x7f0e005f;

  public static final int icon_ali_pay_vip_btn = 0x7f0e0060;

  public static final int icon_alipay = 0x7f0e0061;

  public static final int icon_anonymit_select = 0x7f0e0062;

  public static final int icon_anonymit_unselect = 0x7f0e0063;

  public static final int icon_arrow_right_3 = 0x7f0e0064;

  public static final int icon_arrow_right_4 = 0x7f0e0065;

  public static final int icon_arrow_right_gray = 0x7f0e0066;

  public static final int icon_audio_callin = 0x7f0e0067;

  public static final int icon_audio_callout = 0x7f0e0068;

  public static final int icon_avatar_upload = 0x7f0e0069;

  public static final int icon_banner_audio = 0x7f0e006a;

  public static final int icon_banner_heart = 0x7f0e006b;

  public static final int icon_banner_juice = 0x7f0e006c;

  public static final int icon_bed = 0x7f0e006d;

  public static final int icon_call_records = 0x7f0e006e;

  public static final int icon_cancel = 0x7f0e006f;

  public static final int icon_cancel_dialog = 0x7f0e0070;

  public static final int icon_cancel_round_gray_white = 0x7f0e0071;

  public static final int icon_card_heart = 0x7f0e0072;

  public static final int icon_card_last = 0x7f0e0073;

  public static final int icon_card_like = 0x7f0e0074;

  public static final int icon_card_location = 0x7f0e0075;

  public static final int icon_card_real_name = 0x7f0e0076;

  public static final int icon_card_real_people = 0x7f0e0077;

  public static final int icon_card_svip = 0x7f0e0078;

  public static final int icon_card_unlike = 0x7f0e0079;

  public static final int icon_card_video = 0x7f0e007a;

  /**
   * icon_card_video is 0x7a, and its _1, _2 and _3 forms follow it directly at 0x7b to 0x7d.
   * icon_card_video_speed comes next at 0x7e, so icon_card_video_1 plus 3 reaches
   * icon_card_video_speed rather than a fourth numbered entry.
   */
  public static final int icon_card_video_1 = 0x7f0e007b;

  public static final int icon_card_video_2 = 0x7f0e007c;

  public static final int icon_card_video_3 = 0x7f0e007d;

  public static final int icon_card_video_speed = 0x7f0e007e;

  public static final int icon_card_vip = 0x7f0e007f;

  public static final int icon_cash = 0x7f0e0080;

  public static final int icon_charm_45 = 0x7f0e0081;

  public static final int icon_chat_heart = 0x7f0e0082;

  public static final int icon_chat_top_hudong = 0x7f0e0083;

  /**
   * The close-named entries do not sit together, because sorting uses the whole name. icon_close,
   * icon_close_1 and icon_close_white are 0x84 to 0x86. icon_common_close is 0x8c,
   * icon_white_close is 0x149, and img_close_1 and img_close_1207 are 0x174 and 0x175.
   */
  public static final int icon_close = 0x7f0e0084;

  public static final int icon_close_1 = 0x7f0e0085;

  public static final int icon_close_white = 0x7f0e0086;

  public static final int icon_coin_303 = 0x7f0e0087;

  public static final int icon_coin_diglog = 0x7f0e0088;

  public static final int icon_coin_discount = 0x7f0e0089;

  public static final int icon_coin_discount_fir = 0x7f0e008a;

  public static final int icon_colse_gray = 0x7f0e008b;

  public static final int icon_common_close = 0x7f0e008c;

  public static final int icon_conversation_top_left_top = 0x7f0e008d;

  public static final int icon_copy_url_share = 0x7f0e008e;

  public static final int icon_cz_red = 0x7f0e008f;

  public static final int icon_ddd = 0x7f0e0090;

  public static final int icon_default_invitation = 0x7f0e0091;

  public static final int icon_delete_yellow = 0x7f0e0092;

  public static final int icon_dot3_white = 0x7f0e0093;

  public static final int icon_download_share = 0x7f0e0094;

  public static final int icon_drag_float_delete = 0x7f0e0095;

  public static final int icon_drop = 0x7f0e0096;

  public static final int icon_empty_view = 0x7f0e0097;

  public static final int icon_exclamation = 0x7f0e0098;

  public static final int icon_female_select = 0x7f0e0099;

  public static final int icon_female_unselect = 0x7f0e009a;

  public static final int icon_first_recharge = 0x7f0e009b;

  public static final int icon_first_recharge_agree_no = 0x7f0e009c;

  public static final int icon_first_recharge_agree_wei_apy_yes = 0x7f0e009d;

  public static final int icon_first_recharge_agree_yes = 0x7f0e009e;

  public static final int icon_follow_add = 0x7f0e009f;

  public static final int icon_follow_check = 0x7f0e00a0;

  public static final int icon_follow_together = 0x7f0e00a1;

  public static final int icon_freely_chat_label_icon = 0x7f0e00a2;

  public static final int icon_freely_chat_label_icon_dialog = 0x7f0e00a3;

  public static final int icon_gender_bg_man = 0x7f0e00a4;

  public static final int icon_gender_bg_woman = 0x7f0e00a5;

  public static final int icon_gold = 0x7f0e00a6;

  public static final int icon_guard_cover_bg = 0x7f0e00a7;

  public static final int icon_heart1 = 0x7f0e00a8;

  public static final int icon_heart2 = 0x7f0e00a9;

  public static final int icon_home_audio2 = 0x7f0e00aa;

  public static final int icon_home_jb = 0x7f0e00ab;

  public static final int icon_home_mission2 = 0x7f0e00ac;

  public static final int icon_home_ranking2 = 0x7f0e00ad;

  public static final int icon_im_guard = 0x7f0e00ae;

  public static final int icon_indicator = 0x7f0e00af;

  public static final int icon_integral_bag_label = 0x7f0e00b0;

  /**
   * icon_intimacy_1 through icon_intimacy_5 take 0xb1 to 0xb5, and icon_intimacy_lock follows at
   * 0xb6. Adding 5 to icon_intimacy_1 gives the lock entry, not a sixth numbered one.
   */
  public static final int icon_intimacy_1 = 0x7f0e00b1;

  public static final int icon_intimacy_2 = 0x7f0e00b2;

  public static final int icon_intimacy_3 = 0x7f0e00b3;

  public static final int icon_intimacy_4 = 0x7f0e00b4;

  public static final int icon_intimacy_5 = 0x7f0e00b5;

  public static final int icon_intimacy_lock = 0x7f0e00b6;

  public static final int icon_lack_money_1 = 0x7f0e00b7;

  public static final int icon_lack_money_2 = 0x7f0e00b8;

  public static final int icon_litre = 0x7f0e00b9;

  public static final int icon_loading_white = 0x7f0e00ba;

  public static final int icon_location_gray = 0x7f0e00bb;

  public static final int icon_login_code_hert = 0x7f0e00bc;

  public static final int icon_login_number = 0x7f0e00bd;

  public static final int icon_login_phone = 0x7f0e00be;

  public static final int icon_login_wei_chat = 0x7f0e00bf;

  public static final int icon_login_weixin = 0x7f0e00c0;

  /**
   * In these main-tab pairs "select" sorts before "unselect", so the _select entry is the lower of
   * the two. For example, home is 0xc1 for select and 0xc2 for unselect. This is the reverse of
   * the default_ pairs, where the normal form comes first.
   */
  public static final int icon_main_tab_home_select = 0x7f0e00c1;

  public static final int icon_main_tab_home_unselect = 0x7f0e00c2;

  public static final int icon_main_tab_im_select = 0x7f0e00c3;

  public static final int icon_main_tab_im_unselect = 0x7f0e00c4;

  public static final int icon_main_tab_me_select = 0x7f0e00c5;

  public static final int icon_main_tab_me_unselect = 0x7f0e00c6;

  public static final int icon_main_tab_moments_select = 0x7f0e00c7;

  public static final int icon_main_tab_moments_unselect = 0x7f0e00c8;

  public static final int icon_male_avatar = 0x7f0e00c9;

  /**
   * Three near-identical names take three adjacent values: icon_male_select is 0xca,
   * icon_male_select_ is 0xcb and icon_male_select_normal is 0xcc. icon_male_unselect is not
   * beside them but at 0xce, after icon_male_take_photo.
   */
  public static final int icon_male_select = 0x7f0e00ca;

  public static final int icon_male_select_ = 0x7f0e00cb;

  public static final int icon_male_select_normal = 0x7f0e00cc;

  public static final int icon_male_take_photo = 0x7f0e00cd;

  public static final int icon_male_unselect = 0x7f0e00ce;

  public static final int icon_me_authentication = 0x7f0e00cf;

  public static final int icon_me_auto = 0x7f0e00d0;

  public static final int icon_me_help = 0x7f0e00d1;

  public static final int icon_me_invite = 0x7f0e00d2;

  public static final int icon_me_mission = 0x7f0e00d3;

  public static final int icon_me_setting = 0x7f0e00d4;

  public static final int icon_me_visitor = 0x7f0e00d5;

  public static final int icon_me_visitor_lock = 0x7f0e00d6;

  public static final int icon_message_hi = 0x7f0e00d7;

  public static final int icon_message_offline_status = 0x7f0e00d8;

  public static final int icon_message_online_status = 0x7f0e00d9;

  public static final int icon_message_top_sign = 0x7f0e00da;

  public static final int icon_moment_comment = 0x7f0e00db;

  public static final int icon_moment_share = 0x7f0e00dc;

  public static final int icon_moment_thumb = 0x7f0e00dd;

  public static final int icon_msg_white = 0x7f0e00de;

  public static final int icon_must_perfect = 0x7f0e00df;

  public static final int icon_new_svip = 0x7f0e00e0;

  public static final int icon_new_vip = 0x7f0e00e1;

  public static final int icon_no_network_view = 0x7f0e00e2;

  public static final int icon_ok = 0x7f0e00e3;

  public static final int icon_pay_deal_select = 0x7f0e00e4;

  public static final int icon_pay_deal_unselect = 0x7f0e00e5;

  public static final int icon_per_drawable_add = 0x7f0e00e6;

  public static final int icon_per_moment_add = 0x7f0e00e7;

  public static final int icon_personal_achievement_charm = 0x7f0e00e8;

  public static final int icon_personal_achievement_gift_wall = 0x7f0e00e9;

  public static final int icon_personal_achievement_guardian = 0x7f0e00ea;

  public static final int icon_personal_achievement_tuhao = 0x7f0e00eb;

  public static final int icon_photo = 0x7f0e00ec;

  public static final int icon_photo_add = 0x7f0e00ed;

  public static final int icon_privilege_setting = 0x7f0e00ee;

  public static final int icon_pub_back_black = 0x7f0e00ef;

  public static final int icon_real_idcard = 0x7f0e00f0;

  public static final int icon_real_name = 0x7f0e00f1;

  public static final int icon_real_name_1 = 0x7f0e00f2;

  public static final int icon_real_people = 0x7f0e00f3;

  /**
   * The seven icon_rechare_guide_ names take 0xf4 to 0xfa. The icon_recharge_ names follow at 0xfb
   * and 0xfc, because 'e' sorts before 'g'. The two spellings are separate name families with
   * their own values, so a lookup must use the exact spelling shown.
   */
  public static final int icon_rechare_guide_item_agreement_normal = 0x7f0e00f4;

  public static final int icon_rechare_guide_item_agreement_selected = 0x7f0e00f5;

  public static final int icon_rechare_guide_item_coin = 0x7f0e00f6;

  public static final int icon_rechare_guide_right_item_normal = 0x7f0e00f7;

  public static final int icon_rechare_guide_right_item_selected = 0x7f0e00f8;

  public static final int icon_rechare_guide_way_alipay = 0x7f0e00f9;

  public static final int icon_rechare_guide_way_weixin = 0x7f0e00fa;

  public static final int icon_recharge_big_top = 0x7f0e00fb;

  public static final int icon_recharge_guide_way = 0x7f0e00fc;

  public static final int icon_recommand_close = 0x7f0e00fd;

  public static final int icon_recommand_selected = 0x7f0e00fe;

  public static final int icon_recommand_unselected = 0x7f0e00ff;

  public static final int icon_record = 0x7f0e0100;

  public static final int icon_record_commit = 0x7f0e0101;

  public static final int icon_record_hi = 0x7f0e0102;

  public static final int icon_record_restart = 0x7f0e0103;

  public static final int icon_record_stop = 0x7f0e0104;

  public static final int icon_rich_45 = 0x7f0e0105;

  public static final int icon_round_1 = 0x7f0e0106;

  public static final int icon_salable_card = 0x7f0e0107;

  public static final int icon_salable_card_alipay = 0x7f0e0108;

  public static final int icon_salable_card_normal = 0x7f0e0109;

  public static final int icon_salable_card_pay_recommend = 0x7f0e010a;

  public static final int icon_salable_card_selected = 0x7f0e010b;

  public static final int icon_salable_card_wei = 0x7f0e010c;

  public static final int icon_sayhi_check = 0x7f0e010d;

  public static final int icon_sayhi_check_fail = 0x7f0e010e;

  public static final int icon_script_random = 0x7f0e010f;

  public static final int icon_send_gift_with_chat = 0x7f0e0110;

  public static final int icon_sex_bg_white_girl = 0x7f0e0111;

  public static final int icon_sign_in = 0x7f0e0112;

  public static final int icon_sign_in_already = 0x7f0e0113;

  public static final int icon_sign_in_day = 0x7f0e0114;

  public static final int icon_sign_in_day_num = 0x7f0e0115;

  public static final int icon_sign_in_gift = 0x7f0e0116;

  public static final int icon_sign_in_ok = 0x7f0e0117;

  public static final int icon_sign_in_photo = 0x7f0e0118;

  public static final int icon_sign_in_successful = 0x7f0e0119;

  public static final int icon_slide_like = 0x7f0e011a;

  public static final int icon_slide_unlike = 0x7f0e011b;

  public static final int icon_state_error = 0x7f0e011c;

  public static final int icon_state_ok = 0x7f0e011d;

  public static final int icon_state_refresh = 0x7f0e011e;

  public static final int icon_svip_check_label = 0x7f0e011f;

  public static final int icon_task_303 = 0x7f0e0120;

  public static final int icon_task_303_1 = 0x7f0e0121;

  public static final int icon_thumb_selected = 0x7f0e0122;

  public static final int icon_thumb_un_selected = 0x7f0e0123;

  public static final int icon_tick_1 = 0x7f0e0124;

  public static final int icon_title_back_black = 0x7f0e0125;

  public static final int icon_title_back_white = 0x7f0e0126;

  public static final int icon_title_edit_black = 0x7f0e0127;

  public static final int icon_title_edit_white = 0x7f0e0128;

  /**
   * The digits in the icon_tuhao_ names play no part in their values. icon_tuhao_15, _30, _45 and
   * _50 are simply the consecutive values 0x129 to 0x12c, in the order their names sort.
   */
  public static final int icon_tuhao_15 = 0x7f0e0129;

  public static final int icon_tuhao_30 = 0x7f0e012a;

  public static final int icon_tuhao_45 = 0x7f0e012b;

  public static final int icon_tuhao_50 = 0x7f0e012c;

  public static final int icon_unselect = 0x7f0e012d;

  public static final int icon_user_cohabitation = 0x7f0e012e;

  public static final int icon_user_heart = 0x7f0e012f;

  public static final int icon_user_height = 0x7f0e0130;

  public static final int icon_user_incom = 0x7f0e0131;

  public static final int icon_user_job = 0x7f0e0132;

  public static final int icon_user_location = 0x7f0e0133;

  public static final int icon_user_relation_line = 0x7f0e0134;

  public static final int icon_user_weight = 0x7f0e0135;

  public static final int icon_vedio_callout = 0x7f0e0136;

  public static final int icon_video_callin = 0x7f0e0137;

  public static final int icon_video_description = 0x7f0e0138;

  public static final int icon_video_list_1 = 0x7f0e0139;

  public static final int icon_video_list_2 = 0x7f0e013a;

  public static final int icon_video_list_item = 0x7f0e013b;

  public static final int icon_vip_check_label = 0x7f0e013c;

  public static final int icon_voice_1 = 0x7f0e013d;

  public static final int icon_voice_2 = 0x7f0e013e;

  public static final int icon_voice_3 = 0x7f0e013f;

  public static final int icon_voice_play = 0x7f0e0140;

  public static final int icon_voice_sign_pause = 0x7f0e0141;

  public static final int icon_voice_sign_play = 0x7f0e0142;

  public static final int icon_we_chat_pay = 0x7f0e0143;

  public static final int icon_we_chat_pay_btn = 0x7f0e0144;

  public static final int icon_we_chat_pay_svip_btn = 0x7f0e0145;

  public static final int icon_wechat = 0x7f0e0146;

  public static final int icon_wechat_moment_round_share = 0x7f0e0147;

  public static final int icon_wechat_round_share = 0x7f0e0148;

  public static final int icon_white_close = 0x7f0e0149;

  public static final int icon_withdraw_selected = 0x7f0e014a;

  public static final int icon_withdraw_un_selected = 0x7f0e014b;

  public static final int icon_write = 0x7f0e014c;

  public static final int icon_wx_pay = 0x7f0e014d;

  public static final int icon_x_del = 0x7f0e014e;

  /**
   * img1126 sorts before every img_ name because '1' comes before '_' in character order. That
   * makes it the first img entry, at 0x14f.
   */
  public static final int img1126 = 0x7f0e014f;

  public static final int img_10191134 = 0x7f0e0150;

  public static final int img_2409_online = 0x7f0e0151;

  public static final int img_2409_online_face = 0x7f0e0152;

  public static final int img_2409_online_gray = 0x7f0e0153;

  public static final int img_413_bg_profile_bottom = 0x7f0e0154;

  public static final int img_413_fans = 0x7f0e0155;

  public static final int img_413_followa = 0x7f0e0156;

  public static final int img_413_friends = 0x7f0e0157;

  public static final int img_413_gift = 0x7f0e0158;

  public static final int img_413_msg = 0x7f0e0159;

  public static final int img_413_msg_accost = 0x7f0e015a;

  public static final int img_413_profile_3dot = 0x7f0e015b;

  public static final int img_413_unfollow = 0x7f0e015c;

  public static final int img_413_video = 0x7f0e015d;

  /**
   * Names made of digits sort character by character, not by numeric size. img_904001 (0x15e)
   * comes before img_907 (0x15f) because '4' is less than '7'. img_907 is then followed by
   * img_90701, img_90702 and img_90703 (0x160 to 0x162) before img_91002 at 0x163.
   */
  public static final int img_904001 = 0x7f0e015e;

  public static final int img_907 = 0x7f0e015f;

  public static final int img_90701 = 0x7f0e0160;

  public static final int img_90702 = 0x7f0e0161;

  public static final int img_90703 = 0x7f0e0162;

  public static final int img_91002 = 0x7f0e0163;

  public static final int img_914003 = 0x7f0e0164;

  public static final int img_916001 = 0x7f0e0165;

  public static final int img_917004 = 0x7f0e0166;

  public static final int img_922001 = 0x7f0e0167;

  public static final int img_922002 = 0x7f0e0168;

  public static final int img_922003 = 0x7f0e0169;

  public static final int img_922004 = 0x7f0e016a;

  public static final int img_922006 = 0x7f0e016b;

  public static final int img_922007 = 0x7f0e016c;

  public static final int img_923001 = 0x7f0e016d;

  public static final int img_923003 = 0x7f0e016e;

  public static final int img_924001 = 0x7f0e016f;

  public static final int img_arrow_90704 = 0x7f0e0170;

  public static final int img_arrow_90705 = 0x7f0e0171;

  public static final int img_call_accept_floating = 0x7f0e0172;

  public static final int img_call_hunge_floating = 0x7f0e0173;

  public static final int img_close_1 = 0x7f0e0174;

  public static final int img_close_1207 = 0x7f0e0175;

  public static final int img_coin = 0x7f0e0176;

  public static final int img_coin_2 = 0x7f0e0177;

  public static final int img_coin_3 = 0x7f0e0178;

  public static final int img_empty_common = 0x7f0e0179;

  public static final int img_fail = 0x7f0e017a;

  public static final int img_gift_qm_cur = 0x7f0e017b;

  public static final int img_home_1 = 0x7f0e017c;

  public static final int img_home_floating_msg = 0x7f0e017d;

  public static final int img_idcard_negative = 0x7f0e017e;

  public static final int img_idcard_positive = 0x7f0e017f;

  public static final int img_im_audio = 0x7f0e0180;

  public static final int img_im_bao = 0x7f0e0181;

  public static final int img_im_emoji = 0x7f0e0182;

  public static final int img_im_gift = 0x7f0e0183;

  public static final int img_im_group_title_left = 0x7f0e0184;

  public static final int img_im_heart = 0x7f0e0185;

  public static final int img_im_live = 0x7f0e0186;

  public static final int img_im_more_msg = 0x7f0e0187;

  public static final int img_im_photo = 0x7f0e0188;

  public static final int img_im_red_packet = 0x7f0e0189;

  public static final int img_im_vedio = 0x7f0e018a;

  public static final int img_im_wechat = 0x7f0e018b;

  public static final int img_im_wechat_999 = 0x7f0e018c;

  public static final int img_me_coin = 0x7f0e018d;

  public static final int img_me_vip = 0x7f0e018e;

  public static final int img_me_wallet = 0x7f0e018f;

  public static final int img_meiyan_91201 = 0x7f0e0190;

  public static final int img_msg = 0x7f0e0191;

  public static final int img_msg_2 = 0x7f0e0192;

  public static final int img_msg_gift = 0x7f0e0193;

  public static final int img_msg_live = 0x7f0e0194;

  public static final int img_ok = 0x7f0e0195;

  public static final int img_per_authenticate = 0x7f0e0196;

  public static final int img_per_authenticate_name = 0x7f0e0197;

  public static final int img_pri_photo = 0x7f0e0198;

  public static final int img_pri_photo_999 = 0x7f0e0199;

  public static final int img_private_photo = 0x7f0e019a;

  public static final int img_private_photo_2 = 0x7f0e019b;

  public static final int img_private_photo_999 = 0x7f0e019c;

  public static final int img_quickmating10_anim_bg = 0x7f0e019d;

  public static final int img_quickmating10_anim_bg_cursor = 0x7f0e019e;

  public static final int img_quickmating10_bg_top_star = 0x7f0e019f;

  public static final int img_real_name = 0x7f0e01a0;

  public static final int img_real_person = 0x7f0e01a1;

  public static final int img_select_blue_select_216 = 0x7f0e01a2;

  public static final int img_select_blue_unselect_216 = 0x7f0e01a3;

  /**
   * Each img_speed_ base name is followed directly by its _3 form. For example, img_speed_030701
   * is 0x1a4 and img_speed_030701_3 is 0x1a5, and img_speed_030702 starts the next pair at 0x1a6.
   */
  public static final int img_speed_030701 = 0x7f0e01a4;

  public static final int img_speed_030701_3 = 0x7f0e01a5;

  public static final int img_speed_030702 = 0x7f0e01a6;

  public static final int img_speed_030702_3 = 0x7f0e01a7;

  public static final int img_speed_030703_3 = 0x7f0e01a8;

  public static final int img_speed_030704 = 0x7f0e01a9;

  public static final int img_speed_030704_3 = 0x7f0e01aa;

  public static final int img_speed_030705 = 0x7f0e01ab;

  /**
   * img_speed_060801_2_10 (0x1ac) sorts ahead of img_speed_audio_060801 (0x1ad) and
   * img_speed_video_060801 (0x1ae), because the digit '0' comes before the letters 'a' and 'v'.
   */
  public static final int img_speed_060801_2_10 = 0x7f0e01ac;

  public static final int img_speed_audio_060801 = 0x7f0e01ad;

  public static final int img_speed_video_060801 = 0x7f0e01ae;

  public static final int img_user_info_bottom_action = 0x7f0e01af;

  public static final int img_video_floating = 0x7f0e01b0;

  public static final int img_vip_12 = 0x7f0e01b1;

  public static final int img_vip_2 = 0x7f0e01b2;

  public static final int img_vip_btn_se = 0x7f0e01b3;

  public static final int img_vip_btn_unse = 0x7f0e01b4;

  public static final int img_vip_girl = 0x7f0e01b5;

  public static final int img_vip_girl_bg = 0x7f0e01b6;

  public static final int img_voice_pause = 0x7f0e01b7;

  public static final int img_voice_play = 0x7f0e01b8;

  public static final int lib_player_cha2x = 0x7f0e01b9;

  public static final int loading_data_loading = 0x7f0e01ba;

  public static final int message_like_me_icon = 0x7f0e01bb;

  public static final int momo_icon_back = 0x7f0e01bc;

  public static final int my_credit_off = 0x7f0e01bd;

  public static final int my_credit_on = 0x7f0e01be;

  public static final int popcount = 0x7f0e01bf;

  public static final int render_compare = 0x7f0e01c0;

  public static final int shanchu = 0x7f0e01c1;

  public static final int slide_card_love_each_other = 0x7f0e01c2;

  public static final int text_indicator = 0x7f0e01c3;

  public static final int update_bg = 0x7f0e01c4;

  public static final int yffs_ic_launcher = 0x7f0e01c5;

  public static final int yffs_ic_launcher_oppo = 0x7f0e01c6;

  public static final int yffs_ic_launcher_round = 0x7f0e01c7;

  /**
   * za_arrow_home_me_right (0x1c8) and za_home_me_arrow_right (0x1ca) use the same words in a
   * different order and hold different values. za_arrow_white_right sits between them at 0x1c9.
   */
  public static final int za_arrow_home_me_right = 0x7f0e01c8;

  public static final int za_arrow_white_right = 0x7f0e01c9;

  public static final int za_home_me_arrow_right = 0x7f0e01ca;

  public static final int za_home_me_integral_bg = 0x7f0e01cb;

  public static final int za_home_me_setting = 0x7f0e01cc;

  public static final int za_home_me_svip = 0x7f0e01cd;

  /**
   * This is the highest value in the table. 0x7f0e01ce is 2131624398, which is 462 above
   * arrow_closed, so the table spans 463 consecutive ints with one field each. It stays 15859249
   * below Integer.MAX_VALUE, so offsets within the table cannot overflow.
   */
  public static final int za_home_me_vip = 0x7f0e01ce;

  /**
   * This is the only constructor, and it is private. Together with the final modifier on the
   * class, this means the type exists only as a holder for its static constants.
   */
  private R$mipmap() {}
}
