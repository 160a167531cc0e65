/*
 * Holds int identifiers for integer resources, one public static final constant per name, with
 * values running from 0x7f0a0000 to 0x7f0a002c in alphabetical order of the names, which gives 45
 * distinct ids. An id is not the integer it names: a caller reads the actual number by passing the
 * id to an Android resource lookup such as Resources.getInteger.
 */
package com.galrilix.meet;

public final class R$integer {
  public static final int abc_config_activityDefaultDur = 0x7f0a0000;

  public static final int abc_config_activityShortDur = 0x7f0a0001;

  public static final int animation_default_duration = 0x7f0a0002;

  public static final int app_bar_elevation_anim_duration = 0x7f0a0003;

  public static final int bottom_sheet_slide_duration = 0x7f0a0004;

  public static final int cancel_button_image_alpha = 0x7f0a0005;

  public static final int config_tooltipAnimTime = 0x7f0a0006;

  public static final int design_snackbar_text_max_lines = 0x7f0a0007;

  public static final int design_tab_indicator_anim_duration_ms = 0x7f0a0008;

  public static final int dialogplus_animation_default_duration = 0x7f0a0009;

  public static final int hide_password_duration = 0x7f0a000a;

  /**
   * The im_app_id constants and the im service_id constants each come in four variants (develop,
   * local, release, test) with distinct ids. Nothing in this class chooses between them, so any
   * code reading them must choose the variant itself.
   */
  public static final int im_app_id_develop = 0x7f0a000b;

  public static final int im_app_id_local = 0x7f0a000c;

  public static final int im_app_id_release = 0x7f0a000d;

  public static final int im_app_id_test = 0x7f0a000e;

  /**
   * The service ids sort after all the app ids because of the alphabetical order, so the two
   * groups do not sit side by side by variant.
   */
  public static final int im_develop_service_id = 0x7f0a000f;

  public static final int im_local_service_id = 0x7f0a0010;

  public static final int im_release_service_id = 0x7f0a0011;

  public static final int im_test_service_id = 0x7f0a0012;

  public static final int material_motion_duration_long_1 = 0x7f0a0013;

  public static final int material_motion_duration_long_2 = 0x7f0a0014;

  public static final int material_motion_duration_medium_1 = 0x7f0a0015;

  public static final int material_motion_duration_medium_2 = 0x7f0a0016;

  public static final int material_motion_duration_short_1 = 0x7f0a0017;

  public static final int material_motion_duration_short_2 = 0x7f0a0018;

  public static final int material_motion_path = 0x7f0a0019;

  public static final int mtrl_badge_max_character_count = 0x7f0a001a;

  public static final int mtrl_btn_anim_delay_ms = 0x7f0a001b;

  public static final int mtrl_btn_anim_duration_ms = 0x7f0a001c;

  public static final int mtrl_calendar_header_orientation = 0x7f0a001d;

  public static final int mtrl_calendar_selection_text_lines = 0x7f0a001e;

  public static final int mtrl_calendar_year_selector_span = 0x7f0a001f;

  public static final int mtrl_card_anim_delay_ms = 0x7f0a0020;

  public static final int mtrl_card_anim_duration_ms = 0x7f0a0021;

  public static final int mtrl_chip_anim_duration = 0x7f0a0022;

  public static final int mtrl_tab_indicator_anim_duration_ms = 0x7f0a0023;

  /**
   * These three ids are consecutive resource ids. They are not the visibility codes that View
   * uses, so comparing them with a view's visibility gives no meaningful result.
   */
  public static final int mtrl_view_gone = 0x7f0a0024;

  public static final int mtrl_view_invisible = 0x7f0a0025;

  public static final int mtrl_view_visible = 0x7f0a0026;

  public static final int show_password_duration = 0x7f0a0027;

  public static final int status_bar_notification_info_maxnum = 0x7f0a0028;

  public static final int ucrop_progress_loading_anim_time = 0x7f0a0029;

  public static final int user_me_fragment_money_side_size = 0x7f0a002a;

  public static final int user_me_fragment_money_size = 0x7f0a002b;

  /**
   * This is the final entry at 0x7f0a002c. It is 44 steps above the first id, which matches the 45
   * constants in the class.
   */
  public static final int yffs_app_versionCode = 0x7f0a002c;

  /**
   * The private constructor blocks instantiation from outside, so the class is reached only
   * through its static constants.
   */
  private R$integer() {
  }
}
