/*
 * Holds one public static int per string resource of the app, so other code can name a text by
 * field instead of by a raw number. Every field is shared class-level state, and the private
 * constructor means access is always static. The 1141 fields carry the consecutive values
 * 2131820544 through 2131821684, each exactly one above the field declared before it, so value
 * order is declaration order. None is final, so none is a compile-time constant: the first read of
 * any field initializes this class, and the fields cannot serve as switch case labels.
 */
package cc.valnerio.astroweather;

/** Application-wide string resources. */
public final class R$string {
  /**
   * Blocks instantiation from outside the class, and the final modifier blocks subclassing, so
   * reading static fields is the only way to use this type. Nothing inside the class calls this
   * constructor, so no instance is ever created and no per-object state exists.
   */
  private R$string() {}

  /**
   * First field and lowest value. Every later value equals this base plus the number of fields
   * declared before it; for example abc_search_hint has 18 fields ahead of it and holds 2131820544
   * + 18 = 2131820562. Each value is written as a literal. Inserting a field while keeping the
   * values consecutive therefore means renumbering every field after it by hand.
   */
  public static int abc_action_bar_home_description = 2131820544;

  /**
   * Each ID is a plain int, so it can be compared with == and kept in int arrays or maps. All 1141
   * values differ, so an ID read back from storage matches at most one field of this class.
   */
  public static int abc_action_bar_up_description = 2131820545;

  public static int abc_action_menu_overflow_description = 2131820546;

  public static int abc_action_mode_done = 2131820547;

  public static int abc_activity_chooser_view_see_all = 2131820548;

  public static int abc_activitychooserview_choose_application = 2131820549;

  public static int abc_capital_off = 2131820550;

  public static int abc_capital_on = 2131820551;

  /**
   * The nine abc_menu_..._shortcut_label fields run without a gap from 2131820552 to 2131820560 in
   * name order: alt, ctrl, delete, enter, function, meta, shift, space, sym. Code that reaches
   * them by adding an offset to the first value depends on that order and on no field being
   * declared between them.
   */
  public static int abc_menu_alt_shortcut_label = 2131820552;

  public static int abc_menu_ctrl_shortcut_label = 2131820553;

  public static int abc_menu_delete_shortcut_label = 2131820554;

  public static int abc_menu_enter_shortcut_label = 2131820555;

  public static int abc_menu_function_shortcut_label = 2131820556;

  public static int abc_menu_meta_shortcut_label = 2131820557;

  public static int abc_menu_shift_shortcut_label = 2131820558;

  public static int abc_menu_space_shortcut_label = 2131820559;

  public static int abc_menu_sym_shortcut_label = 2131820560;

  public static int abc_prepend_shortcut_label = 2131820561;

  public static int abc_search_hint = 2131820562;

  /**
   * The five abc_searchview_description_ fields hold 2131820563 to 2131820567 in the order clear,
   * query, search, submit, voice. The final 'e' of abc_search_hint, at 2131820562, sorts below the
   * 'v' of abc_searchview_, which is why that field comes directly before this run.
   */
  public static int abc_searchview_description_clear = 2131820563;

  public static int abc_searchview_description_query = 2131820564;

  public static int abc_searchview_description_search = 2131820565;

  public static int abc_searchview_description_submit = 2131820566;

  public static int abc_searchview_description_voice = 2131820567;

  public static int abc_shareactionprovider_share_with = 2131820568;

  public static int abc_shareactionprovider_share_with_application = 2131820569;

  /**
   * Closes the run of abc_ fields that began at the base: 2131820570 − 2131820544 + 1 = 27 fields
   * share that prefix.
   */
  public static int abc_toolbar_collapse_description = 2131820570;

  /**
   * A prefix has no reserved range of IDs. action_riset holds 2131820573, and ad_action_skip takes
   * the very next integer, 2131820574. A range test for a prefix therefore has to use that
   * prefix's exact first and last values, here 2131820571 and 2131820573 for the three action_
   * fields.
   */
  public static int action_light_pollution = 2131820571;

  public static int action_refresh = 2131820572;

  public static int action_riset = 2131820573;

  public static int ad_action_skip = 2131820574;

  public static int ad_action_skip_seconds = 2131820575;

  public static int ad_close_ad = 2131820576;

  /**
   * Sits after ad_close_ad (2131820576) and before ag_sdk_cbg_root (2131820578) because names here
   * run in character-code order, where the underscore (code 95) sorts below the lowercase letters
   * (codes 97 to 122). So ad_ precedes add_, and ag_ precedes agc_. A new name placed by
   * dictionary order that ignores underscores would break this sequence.
   */
  public static int add_fav = 2131820577;

  public static int ag_sdk_cbg_root = 2131820578;

  /**
   * Starts the agc_ block: 34 fields, 2131820579 through 2131820612, with 64-character uppercase
   * hexadecimal suffixes in ascending order. Digits and uppercase letters sort below lowercase
   * ones, so every agc_ hex name comes ahead of every agc_plugin_ name.
   */
  public static int agc_0692DAD5D21427E7CCE627E8DC1ED71FDB307EBDC4DFB3A554BC60FCCE38E034 = 2131820579;

  public static int agc_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F = 2131820580;

  public static int agc_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8 = 2131820581;

  public static int agc_1F79ACBA9BD8A7666759524C3052C88689CBB5873811854517CBBE65DC268EAA = 2131820582;

  public static int agc_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = 2131820583;

  public static int agc_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = 2131820584;

  public static int agc_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = 2131820585;

  public static int agc_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3 = 2131820586;

  public static int agc_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38 = 2131820587;

  public static int agc_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 = 2131820588;

  public static int agc_55A14C88686718883C90D427958F540EC05210E430ED915D772D8F34C350D08B = 2131820589;

  public static int agc_56BB9FCDF7DAFDC12F18BE8BF765769B14E090D615353A1FF24238CC17EF2F2F = 2131820590;

  public static int agc_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = 2131820591;

  /**
   * Inside the agc_ block a field's value is 2131820579 plus its position in hex order. This
   * entry, whose suffix begins 63F3, is the fourteenth one, index 13, so it holds 2131820579 + 13
   * = 2131820592.
   */
  public static int agc_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544 = 2131820592;

  public static int agc_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4 = 2131820593;

  public static int agc_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = 2131820594;

  public static int agc_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6 = 2131820595;

  public static int agc_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98 = 2131820596;

  public static int agc_7AE336DAB422A03E8E8A5A88C60ACA96939FAAC47AFC07F2870F0CAD9FB9C952 = 2131820597;

  public static int agc_82EF8D63B2BE36159522C21C4D086D73D713FEEEE73A9F1FAF569DFCE12A4EAD = 2131820598;

  public static int agc_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB = 2131820599;

  public static int agc_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F = 2131820600;

  public static int agc_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68 = 2131820601;

  public static int agc_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B = 2131820602;

  public static int agc_A957AA80726AF0C438189B1E3703E5FF6FE072D7AEA1E90C98FC5AD863C11F19 = 2131820603;

  public static int agc_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0 = 2131820604;

  public static int agc_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B = 2131820605;

  public static int agc_B9EAB77AB7FDFB9A9577EEAC5B15C13D00CD198883FD8D2BCF6CD048B1DB8EAC = 2131820606;

  public static int agc_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666 = 2131820607;

  public static int agc_C4330BAE8FC09BD4A959CF04DAEE8EFE115C9EDA57BA69F3289EE86FD4D9202E = 2131820608;

  public static int agc_D96112F0F656550C8068DE16CF313478D253DDAF4E18EEE01F6D94CA6DD5013F = 2131820609;

  public static int agc_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633 = 2131820610;

  public static int agc_F56D9E20C47154729D3F411FD73FA2BDDF0330EB0A9873ACC352CC371FC5A767 = 2131820611;

  public static int agc_F8EBEB2E04C248348C1BA7F1864FC2965663846860E09D6B39E6EA5DE4E88862 = 2131820612;

  /**
   * The agc_plugin_ block starts at 2131820613, which is 2131820579 + 34, and holds 32 fields up
   * to 2131820644. Its suffixes overlap the agc_ suffixes only in part. Four suffixes occur only
   * in agc_ (beginning 1F79, B9EA, D961, F56D), and two occur only here (beginning 20C3, DA2F). So
   * the gap between a suffix's two fields is not constant.
   */
  public static int agc_plugin_0692DAD5D21427E7CCE627E8DC1ED71FDB307EBDC4DFB3A554BC60FCCE38E034 = 2131820613;

  public static int agc_plugin_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F = 2131820614;

  public static int agc_plugin_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8 = 2131820615;

  /**
   * This suffix has no agc_ twin, and it takes slot 2131820616. The agc_ entry beginning 1F79 has
   * no twin either, so the pair gap of 34 holds past this point. For example, the agc_ field
   * beginning 2CF9 is 2131820583 and its agc_plugin_ twin is 2131820617, which is still 34 apart.
   */
  public static int agc_plugin_20C39C427C0DC45EDDE623F1961B39EF8692D82E13D5C53E83B87FE9C2545BE3 = 2131820616;

  public static int agc_plugin_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = 2131820617;

  public static int agc_plugin_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = 2131820618;

  public static int agc_plugin_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = 2131820619;

  public static int agc_plugin_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3 = 2131820620;

  public static int agc_plugin_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38 = 2131820621;

  public static int agc_plugin_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 = 2131820622;

  public static int agc_plugin_55A14C88686718883C90D427958F540EC05210E430ED915D772D8F34C350D08B = 2131820623;

  public static int agc_plugin_56BB9FCDF7DAFDC12F18BE8BF765769B14E090D615353A1FF24238CC17EF2F2F = 2131820624;

  public static int agc_plugin_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = 2131820625;

  public static int agc_plugin_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544 = 2131820626;

  public static int agc_plugin_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4 = 2131820627;

  public static int agc_plugin_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = 2131820628;

  public static int agc_plugin_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6 = 2131820629;

  public static int agc_plugin_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98 = 2131820630;

  public static int agc_plugin_7AE336DAB422A03E8E8A5A88C60ACA96939FAAC47AFC07F2870F0CAD9FB9C952 = 2131820631;

  public static int agc_plugin_82EF8D63B2BE36159522C21C4D086D73D713FEEEE73A9F1FAF569DFCE12A4EAD = 2131820632;

  public static int agc_plugin_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB = 2131820633;

  public static int agc_plugin_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F = 2131820634;

  public static int agc_plugin_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68 = 2131820635;

  public static int agc_plugin_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B = 2131820636;

  public static int agc_plugin_A957AA80726AF0C438189B1E3703E5FF6FE072D7AEA1E90C98FC5AD863C11F19 = 2131820637;

  public static int agc_plugin_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0 = 2131820638;

  /**
   * Last pair with a gap of 34: the agc_ field beginning B306 is 2131820605 and this one is
   * 2131820639. The agc_ entry beginning B9EA, at 2131820606, has no twin here. From C3DE on the
   * gap shrinks to 33, as with 2131820607 and 2131820640.
   */
  public static int agc_plugin_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B = 2131820639;

  public static int agc_plugin_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666 = 2131820640;

  public static int agc_plugin_C4330BAE8FC09BD4A959CF04DAEE8EFE115C9EDA57BA69F3289EE86FD4D9202E = 2131820641;

  /**
   * Another suffix found only in agc_plugin_. The agc_ entries beginning D961 (2131820609) and
   * F56D (2131820611) lack twins. So EB33 pairs at a gap of 33 (2131820610 and 2131820643), and
   * F8EB pairs at a gap of 32 (2131820612 and 2131820644).
   */
  public static int agc_plugin_DA2F073E06F78938166F247273729DFE465BF7E46105C13CE7CC651047BF0CA4 = 2131820642;

  public static int agc_plugin_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633 = 2131820643;

  public static int agc_plugin_F8EBEB2E04C248348C1BA7F1864FC2965663846860E09D6B39E6EA5DE4E88862 = 2131820644;

  /**
   * Follows the last agc_plugin_ value directly. The two agc blocks together span 66 values, since
   * 2131820644 − 2131820579 + 1 = 66.
   */
  public static int androidx_startup = 2131820645;

  public static int animation_image_create_error = 2131820646;

  /**
   * Like its neighbours, this field is not final. Any code could assign it, and every later reader
   * would see the new number, because each access reads the field at run time rather than a copy
   * fixed into the caller.
   */
  public static int app_name = 2131820647;

  public static int appbar_scrolling_view_behavior = 2131820648;

  /**
   * Starts the astro_ block, which runs to astro_wind_speed_hint at 2131820704: 2131820704 −
   * 2131820649 + 1 = 56 fields. The astroweather_ fields that follow sort after it because 'w' is
   * above 'u', the letter after astro_ in astro_utility_ and the other late astro_ names.
   */
  public static int astro_alt_clear_outside = 2131820649;

  public static int astro_alt_meteoblue = 2131820650;

  /**
   * The eight astro_chat_ fields are contiguous, 2131820651 to 2131820658. They are ordered
   * connection_lost, reconnect, report_message_success, room_bar_title, send_message, then the
   * three unable_to_ entries.
   */
  public static int astro_chat_connection_lost = 2131820651;

  public static int astro_chat_reconnect = 2131820652;

  public static int astro_chat_report_message_success = 2131820653;

  public static int astro_chat_room_bar_title = 2131820654;

  public static int astro_chat_send_message = 2131820655;

  public static int astro_chat_unable_to_decode_message = 2131820656;

  public static int astro_chat_unable_to_report_message = 2131820657;

  public static int astro_chat_unable_to_send_message = 2131820658;

  public static int astro_cloud_cover_hint = 2131820659;

  /**
   * The eight moon-phase fields are not contiguous and not in lunar order. new_moon is 2131820666,
   * first_quarter 2131820660, full_moon 2131820663 and last_quarter 2131820665. The four waxing_
   * and waning_ fields sit apart at 2131820699 to 2131820702. Mapping a phase index to an ID needs
   * an explicit table, not an offset from one field.
   */
  public static int astro_first_quarter = 2131820660;

  public static int astro_forecase_astro = 2131820661;

  public static int astro_forecase_civil = 2131820662;

  public static int astro_full_moon = 2131820663;

  public static int astro_humidity_hint = 2131820664;

  public static int astro_last_quarter = 2131820665;

  public static int astro_new_moon = 2131820666;

  public static int astro_next_full_moon_template = 2131820667;

  public static int astro_next_new_moon_template = 2131820668;

  public static int astro_not_available = 2131820669;

  public static int astro_not_up = 2131820670;

  /**
   * The twelve astro_param_ fields span 2131820671 to 2131820682 with no gap: cloud, humidity,
   * instability, precipitation, seeing, temperature, today, tomorrow, transparency, weather,
   * wind_direction, wind_speed. The two day-label fields, today and tomorrow, lie inside this run.
   */
  public static int astro_param_cloud = 2131820671;

  public static int astro_param_humidity = 2131820672;

  public static int astro_param_instability = 2131820673;

  public static int astro_param_precipitation = 2131820674;

  public static int astro_param_seeing = 2131820675;

  public static int astro_param_temperature = 2131820676;

  public static int astro_param_today = 2131820677;

  public static int astro_param_tomorrow = 2131820678;

  public static int astro_param_transparency = 2131820679;

  public static int astro_param_weather = 2131820680;

  public static int astro_param_wind_direction = 2131820681;

  public static int astro_param_wind_speed = 2131820682;

  public static int astro_seeing_hint = 2131820683;

  public static int astro_title_time = 2131820684;

  public static int astro_title_time_no = 2131820685;

  public static int astro_transparency_hint = 2131820686;

  /**
   * The bare astro_utility, at 2131820687, precedes the ten astro_utility_ fields at 2131820688 to
   * 2131820697. A name that is a prefix of another sorts first.
   */
  public static int astro_utility = 2131820687;

  public static int astro_utility_light_pollution = 2131820688;

  public static int astro_utility_moon_phases = 2131820689;

  public static int astro_utility_polar_alignment = 2131820690;

  public static int astro_utility_red_light = 2131820691;

  public static int astro_utility_riset = 2131820692;

  public static int astro_utility_satellite_passes = 2131820693;

  public static int astro_utility_sky_chart = 2131820694;

  public static int astro_utility_sky_chart_exprimental = 2131820695;

  public static int astro_utility_solar_system = 2131820696;

  public static int astro_utility_sun_riset_detail = 2131820697;

  public static int astro_visible_section_title = 2131820698;

  public static int astro_waning_crescent = 2131820699;

  public static int astro_waning_gibbous = 2131820700;

  public static int astro_waxing_crescent = 2131820701;

  public static int astro_waxing_gibbous = 2131820702;

  public static int astro_wind_direction_hint = 2131820703;

  public static int astro_wind_speed_hint = 2131820704;

  /**
   * The three astroweather_ fields hold 2131820705 to 2131820707 and sit after every astro_ field,
   * because 'w' sorts above every letter that follows astro_ in the names above.
   */
  public static int astroweather_fallback_location_beijing_name = 2131820705;

  public static int astroweather_purchase_description = 2131820706;

  public static int astroweather_teaching_card_title = 2131820707;

  /**
   * Holds 2131820708, one below the bottomsheet_ run of 2131820709 to 2131820718. bottom_sheet_
   * sorts first because the underscore is below the letter 's'. The two spellings name distinct
   * IDs.
   */
  public static int bottom_sheet_behavior = 2131820708;

  public static int bottomsheet_action_collapse = 2131820709;

  public static int bottomsheet_action_collapse_description = 2131820710;

  public static int bottomsheet_action_expand = 2131820711;

  public static int bottomsheet_action_expand_description = 2131820712;

  public static int bottomsheet_action_expand_halfway = 2131820713;

  public static int bottomsheet_action_half_expand_description = 2131820714;

  public static int bottomsheet_drag_handle_content_description = 2131820715;

  public static int bottomsheet_state_collapsed = 2131820716;

  public static int bottomsheet_state_expanded = 2131820717;

  public static int bottomsheet_state_half_expanded = 2131820718;

  /**
   * The seven call_notification_ fields hold 2131820719 to 2131820725. The three
   * character_counter_ fields follow at 2131820726 to 2131820728, and
   * clear_text_end_icon_content_description takes 2131820729 just before the common_ block.
   */
  public static int call_notification_answer_action = 2131820719;

  public static int call_notification_answer_video_action = 2131820720;

  public static int call_notification_decline_action = 2131820721;

  public static int call_notification_hang_up_action = 2131820722;

  public static int call_notification_incoming_text = 2131820723;

  public static int call_notification_ongoing_text = 2131820724;

  public static int call_notification_screening_text = 2131820725;

  public static int character_counter_content_description = 2131820726;

  public static int character_counter_overflowed_content_description = 2131820727;

  public static int character_counter_pattern = 2131820728;

  public static int clear_text_end_icon_content_description = 2131820729;

  /**
   * Starts the largest general block, the common_ fields, which runs from 2131820730 to
   * common_unlimited at 2131820784: 55 fields.
   */
  public static int common_add = 2131820730;

  public static int common_add_to_calendar = 2131820731;

  public static int common_arcsecond_formatter = 2131820732;

  public static int common_cancel = 2131820733;

  public static int common_copy = 2131820734;

  public static int common_date = 2131820735;

  public static int common_degree_template = 2131820736;

  public static int common_delete = 2131820737;

  /**
   * The sixteen direction fields occupy 2131820738 to 2131820753 in alphabetical order, not
   * compass order: e, ene, ese, n, ne, nne, nnw, nw, s, se, sse, ssw, sw, w, wnw, wsw. North is
   * 2131820741, not the first value 2131820738. A clockwise index from 0 to 15 has to go through a
   * lookup table.
   */
  public static int common_direction_e = 2131820738;

  public static int common_direction_ene = 2131820739;

  public static int common_direction_ese = 2131820740;

  public static int common_direction_n = 2131820741;

  public static int common_direction_ne = 2131820742;

  public static int common_direction_nne = 2131820743;

  public static int common_direction_nnw = 2131820744;

  public static int common_direction_nw = 2131820745;

  public static int common_direction_s = 2131820746;

  public static int common_direction_se = 2131820747;

  public static int common_direction_sse = 2131820748;

  public static int common_direction_ssw = 2131820749;

  public static int common_direction_sw = 2131820750;

  public static int common_direction_w = 2131820751;

  public static int common_direction_wnw = 2131820752;

  public static int common_direction_wsw = 2131820753;

  public static int common_end_time = 2131820754;

  public static int common_error = 2131820755;

  /**
   * The hemisphere fields are split. North and south latitude hold 2131820756 and 2131820757, then
   * common_long_azimuth_template takes 2131820758, and east and west longitude hold 2131820759 and
   * 2131820760. "long_" sorts before "longitude" because the underscore is below 'i'.
   */
  public static int common_latitude_abbreviated_north = 2131820756;

  public static int common_latitude_abbreviated_south = 2131820757;

  public static int common_long_azimuth_template = 2131820758;

  public static int common_longitude_abbreviated_east = 2131820759;

  public static int common_longitude_abbreviated_west = 2131820760;

  public static int common_longitude_latitude_description = 2131820761;

  public static int common_not_observable = 2131820762;

  public static int common_observable = 2131820763;

  public static int common_ok = 2131820764;

  public static int common_peak_time = 2131820765;

  public static int common_proportion_format = 2131820766;

  /**
   * The three range fields are contiguous: greater_than 2131820767, less_than 2131820768,
   * lower_to_upper 2131820769. Code choosing among open-below, open-above and bounded ranges reads
   * three separate IDs.
   */
  public static int common_range_greater_than = 2131820767;

  public static int common_range_less_than = 2131820768;

  public static int common_range_lower_to_upper = 2131820769;

  public static int common_rename = 2131820770;

  public static int common_report = 2131820771;

  public static int common_request_lang = 2131820772;

  public static int common_rise_time = 2131820773;

  public static int common_search = 2131820774;

  public static int common_select_date = 2131820775;

  public static int common_set_time = 2131820776;

  public static int common_show_moon_phase = 2131820777;

  public static int common_show_sky_chart = 2131820778;

  public static int common_speed_formatter = 2131820779;

  public static int common_start_time = 2131820780;

  public static int common_text_load_more = 2131820781;

  public static int common_time = 2131820782;

  public static int common_unknown_error = 2131820783;

  public static int common_unlimited = 2131820784;

  /**
   * Starts the constellation block: 89 fields from 2131820785 to constellation_name_vulpecula at
   * 2131820873, in alphabetical order with no gap. So andromeda plus k gives the (k+1)-th name
   * alphabetically. For example, orion is 2131820844, which is 2131820785 + 59.
   */
  public static int constellation_name_andromeda = 2131820785;

  public static int constellation_name_antlia = 2131820786;

  public static int constellation_name_apus = 2131820787;

  public static int constellation_name_aquarius = 2131820788;

  public static int constellation_name_aquila = 2131820789;

  public static int constellation_name_ara = 2131820790;

  public static int constellation_name_aries = 2131820791;

  public static int constellation_name_auriga = 2131820792;

  public static int constellation_name_bootes = 2131820793;

  public static int constellation_name_caelum = 2131820794;

  public static int constellation_name_camelopardalis = 2131820795;

  public static int constellation_name_cancer = 2131820796;

  public static int constellation_name_canes_venatici = 2131820797;

  public static int constellation_name_canis_major = 2131820798;

  public static int constellation_name_canis_minor = 2131820799;

  public static int constellation_name_capricornus = 2131820800;

  public static int constellation_name_carina = 2131820801;

  public static int constellation_name_cassiopeia = 2131820802;

  public static int constellation_name_centaurus = 2131820803;

  public static int constellation_name_cepheus = 2131820804;

  public static int constellation_name_cetus = 2131820805;

  public static int constellation_name_chamaeleon = 2131820806;

  public static int constellation_name_circinus = 2131820807;

  public static int constellation_name_columba = 2131820808;

  public static int constellation_name_coma_berenices = 2131820809;

  public static int constellation_name_corona_australis = 2131820810;

  public static int constellation_name_corona_borealis = 2131820811;

  public static int constellation_name_corvus = 2131820812;

  public static int constellation_name_crater = 2131820813;

  public static int constellation_name_crux = 2131820814;

  public static int constellation_name_cygnus = 2131820815;

  public static int constellation_name_delphinus = 2131820816;

  public static int constellation_name_dorado = 2131820817;

  public static int constellation_name_draco = 2131820818;

  public static int constellation_name_equuleus = 2131820819;

  public static int constellation_name_eridanus = 2131820820;

  public static int constellation_name_fornax = 2131820821;

  public static int constellation_name_gemini = 2131820822;

  public static int constellation_name_grus = 2131820823;

  public static int constellation_name_hercules = 2131820824;

  public static int constellation_name_horologium = 2131820825;

  public static int constellation_name_hydra = 2131820826;

  public static int constellation_name_hydrus = 2131820827;

  public static int constellation_name_indus = 2131820828;

  public static int constellation_name_lacerta = 2131820829;

  public static int constellation_name_leo = 2131820830;

  public static int constellation_name_leo_minor = 2131820831;

  public static int constellation_name_lepus = 2131820832;

  public static int constellation_name_libra = 2131820833;

  public static int constellation_name_lupus = 2131820834;

  public static int constellation_name_lynx = 2131820835;

  public static int constellation_name_lyra = 2131820836;

  public static int constellation_name_mensa = 2131820837;

  public static int constellation_name_microscopium = 2131820838;

  public static int constellation_name_monoceros = 2131820839;

  public static int constellation_name_musca = 2131820840;

  public static int constellation_name_norma = 2131820841;

  public static int constellation_name_octans = 2131820842;

  public static int constellation_name_ophiuchus = 2131820843;

  public static int constellation_name_orion = 2131820844;

  public static int constellation_name_pavo = 2131820845;

  public static int constellation_name_pegasus = 2131820846;

  public static int constellation_name_perseus = 2131820847;

  public static int constellation_name_phoenix = 2131820848;

  public static int constellation_name_pictor = 2131820849;

  public static int constellation_name_pisces = 2131820850;

  public static int constellation_name_piscis_austrinus = 2131820851;

  public static int constellation_name_puppis = 2131820852;

  public static int constellation_name_pyxis = 2131820853;

  public static int constellation_name_reticulum = 2131820854;

  public static int constellation_name_sagitta = 2131820855;

  public static int constellation_name_sagittarius = 2131820856;

  public static int constellation_name_scorpius = 2131820857;

  public static int constellation_name_sculptor = 2131820858;

  public static int constellation_name_scutum = 2131820859;

  /**
   * serpens_caput (2131820860) and serpens_cauda (2131820861) are two separate fields, which is
   * why the block has 89 entries. Code that reaches a name by offset counts both.
   */
  public static int constellation_name_serpens_caput = 2131820860;

  public static int constellation_name_serpens_cauda = 2131820861;

  public static int constellation_name_sextans = 2131820862;

  public static int constellation_name_taurus = 2131820863;

  public static int constellation_name_telescopium = 2131820864;

  public static int constellation_name_triangulum = 2131820865;

  public static int constellation_name_triangulum_australe = 2131820866;

  public static int constellation_name_tucana = 2131820867;

  public static int constellation_name_ursa_major = 2131820868;

  public static int constellation_name_ursa_minor = 2131820869;

  public static int constellation_name_vela = 2131820870;

  public static int constellation_name_virgo = 2131820871;

  public static int constellation_name_volans = 2131820872;

  public static int constellation_name_vulpecula = 2131820873;

  /**
   * current_location holds 2131820874, the next value after the constellation block. Error and
   * event fields follow: error_ at 2131820875 and 2131820876, then the eight event_ fields at
   * 2131820877 to 2131820884.
   */
  public static int current_location = 2131820874;

  public static int error_a11y_label = 2131820875;

  public static int error_icon_content_description = 2131820876;

  public static int event_astroweather_event_common_title = 2131820877;

  public static int event_cannot_add_event_system_error = 2131820878;

  public static int event_history_menu = 2131820879;

  public static int event_no_event_hint = 2131820880;

  public static int event_select_end_time = 2131820881;

  public static int event_select_start_time = 2131820882;

  public static int event_select_time_range = 2131820883;

  public static int event_show_details = 2131820884;

  public static int exposed_dropdown_menu_content_description = 2131820885;

  public static int fab_transformation_scrim_behavior = 2131820886;

  public static int fab_transformation_sheet_behavior = 2131820887;

  public static int fail_to_get_data = 2131820888;

  public static int feedback_email_subject = 2131820889;

  public static int feedback_email_title = 2131820890;

  /**
   * help_section_about (2131820891) and help_section_instruction (2131820892) come before the
   * numbered fields. help_section_recommend closes the group at 2131820901.
   */
  public static int help_section_about = 2131820891;

  public static int help_section_instruction = 2131820892;

  /**
   * The numbered instruction fields 1 through 8 hold 2131820893 to 2131820900. Step n is
   * 2131820892 + n; for example, step 5 is 2131820897. Single digits keep character order equal to
   * numeric order here.
   */
  public static int help_section_instruction1 = 2131820893;

  public static int help_section_instruction2 = 2131820894;

  public static int help_section_instruction3 = 2131820895;

  public static int help_section_instruction4 = 2131820896;

  public static int help_section_instruction5 = 2131820897;

  public static int help_section_instruction6 = 2131820898;

  public static int help_section_instruction7 = 2131820899;

  public static int help_section_instruction8 = 2131820900;

  public static int help_section_recommend = 2131820901;

  public static int hide_bottom_view_on_scroll_behavior = 2131820902;

  /**
   * Starts the hms_ block, 29 fields from 2131820903 to 2131820931. The name order puts hms_abort
   * and hms_abort_message first and hms_update_title_new last.
   */
  public static int hms_abort = 2131820903;

  public static int hms_abort_message = 2131820904;

  public static int hms_apk_not_installed_hints = 2131820905;

  public static int hms_bindfaildlg_message = 2131820906;

  public static int hms_bindfaildlg_title = 2131820907;

  public static int hms_cancel = 2131820908;

  public static int hms_cancel_after_cancel = 2131820909;

  public static int hms_cancel_install_message = 2131820910;

  public static int hms_check_failure = 2131820911;

  public static int hms_checking = 2131820912;

  public static int hms_confirm = 2131820913;

  public static int hms_download_failure = 2131820914;

  public static int hms_download_no_space = 2131820915;

  public static int hms_download_retry = 2131820916;

  public static int hms_downloading_loading = 2131820917;

  public static int hms_install = 2131820918;

  public static int hms_install_after_cancel = 2131820919;

  public static int hms_install_confirm_message = 2131820920;

  public static int hms_install_message = 2131820921;

  public static int hms_is_spoof = 2131820922;

  public static int hms_retry = 2131820923;

  public static int hms_spoof_hints = 2131820924;

  public static int hms_update = 2131820925;

  public static int hms_update_continue = 2131820926;

  public static int hms_update_message = 2131820927;

  public static int hms_update_message_new = 2131820928;

  public static int hms_update_nettype = 2131820929;

  public static int hms_update_title = 2131820930;

  public static int hms_update_title_new = 2131820931;

  public static int hwid_huawei_login_button_text = 2131820932;

  public static int icon_content_description = 2131820933;

  public static int icpc_text = 2131820934;

  public static int image_load_failed = 2131820935;

  public static int image_share = 2131820936;

  public static int image_share_error = 2131820937;

  public static int item_view_role_description = 2131820938;

  /**
   * Starts the ksad_ block, 40 fields from 2131820939 to ksad_watch_continue at 2131820978. Their
   * values sit between the fields beginning with i and those beginning with l, and they follow the
   * same character order as the rest of the class.
   */
  public static int ksad_ad_default_username_normal = 2131820939;

  public static int ksad_card_tips_interested = 2131820940;

  public static int ksad_card_tips_pre = 2131820941;

  public static int ksad_click_immediate = 2131820942;

  public static int ksad_data_error_toast = 2131820943;

  public static int ksad_deep_link_dialog_content = 2131820944;

  public static int ksad_default_no_more_tip_or_toast_txt = 2131820945;

  public static int ksad_download_kwai_waiting = 2131820946;

  public static int ksad_half_page_loading_error_tip = 2131820947;

  public static int ksad_install_tips = 2131820948;

  public static int ksad_launch_tips = 2131820949;

  public static int ksad_leave_persist = 2131820950;

  public static int ksad_left_slide_to_next = 2131820951;

  public static int ksad_live_end = 2131820952;

  public static int ksad_network_error_toast = 2131820953;

  public static int ksad_no_title_common_dialog_negativebtn_title = 2131820954;

  public static int ksad_no_title_common_dialog_positivebtn_title = 2131820955;

  public static int ksad_page_load_no_more_tip = 2131820956;

  public static int ksad_page_loading_data_error_sub_title = 2131820957;

  public static int ksad_page_loading_data_error_title = 2131820958;

  public static int ksad_page_loading_error_retry = 2131820959;

  public static int ksad_page_loading_network_error_sub_title = 2131820960;

  public static int ksad_page_loading_network_error_title = 2131820961;

  public static int ksad_request_install_content = 2131820962;

  public static int ksad_request_install_nagative = 2131820963;

  public static int ksad_request_install_positive = 2131820964;

  public static int ksad_request_install_title = 2131820965;

  public static int ksad_reward_playable_load_error_toast = 2131820966;

  public static int ksad_reward_success_tip = 2131820967;

  public static int ksad_right_slide_to_return = 2131820968;

  public static int ksad_see_detail = 2131820969;

  public static int ksad_skip_text = 2131820970;

  public static int ksad_splash_preload_tips_text = 2131820971;

  public static int ksad_splash_rotate_combo_rotate_text = 2131820972;

  public static int ksad_splash_shake_combo_action_text = 2131820973;

  public static int ksad_splash_shake_combo_sub_text = 2131820974;

  public static int ksad_splash_slide_combo_guide_text = 2131820975;

  public static int ksad_splash_slide_combo_sub_text = 2131820976;

  public static int ksad_splash_slide_guide_text = 2131820977;

  public static int ksad_watch_continue = 2131820978;

  public static int light_pollution_about_content = 2131820979;

  public static int light_pollution_about_title = 2131820980;

  public static int light_pollution_info_menu_item_title = 2131820981;

  /**
   * The default teaching-card title holds 2131820982. The fifteen colour titles follow at
   * 2131820983 to 2131820997 in name order: black, blue, the six dark_ variants, gray, green,
   * light_gray, orange, red, white, yellow. Colour order elsewhere does not carry over to these
   * values.
   */
  public static int light_pollution_teaching_card_default_title = 2131820982;

  public static int light_pollution_teaching_card_title_black = 2131820983;

  public static int light_pollution_teaching_card_title_blue = 2131820984;

  public static int light_pollution_teaching_card_title_dark_blue = 2131820985;

  public static int light_pollution_teaching_card_title_dark_gray = 2131820986;

  public static int light_pollution_teaching_card_title_dark_green = 2131820987;

  public static int light_pollution_teaching_card_title_dark_orange = 2131820988;

  public static int light_pollution_teaching_card_title_dark_red = 2131820989;

  public static int light_pollution_teaching_card_title_dark_yellow = 2131820990;

  public static int light_pollution_teaching_card_title_gray = 2131820991;

  public static int light_pollution_teaching_card_title_green = 2131820992;

  public static int light_pollution_teaching_card_title_light_gray = 2131820993;

  public static int light_pollution_teaching_card_title_orange = 2131820994;

  public static int light_pollution_teaching_card_title_red = 2131820995;

  public static int light_pollution_teaching_card_title_white = 2131820996;

  public static int light_pollution_teaching_card_title_yellow = 2131820997;

  /**
   * The six location_ fields hold 2131820998 to 2131821003. The run crosses 2131821000 at
   * location_lon_unit. Values grow steadily here and stay far below Integer.MAX_VALUE
   * (2147483647); even the last value leaves 15661963 of room.
   */
  public static int location_error = 2131820998;

  public static int location_lat_unit = 2131820999;

  public static int location_lon_unit = 2131821000;

  public static int location_name = 2131821001;

  public static int location_permission_prompt_content = 2131821002;

  public static int location_permission_prompt_title = 2131821003;

  /**
   * Starts the m3_ block, 19 fields from 2131821004 to 2131821022, ending with the eleven
   * m3_sys_motion_easing_ fields at 2131821012 to 2131821022.
   */
  public static int m3_exceed_max_badge_text_suffix = 2131821004;

  public static int m3_loading_indicator_content_description = 2131821005;

  public static int m3_overflow_linear_layout_button_content_description = 2131821006;

  public static int m3_overflow_linear_layout_button_tooltip_text = 2131821007;

  public static int m3_ref_typeface_brand_medium = 2131821008;

  public static int m3_ref_typeface_brand_regular = 2131821009;

  public static int m3_ref_typeface_plain_medium = 2131821010;

  public static int m3_ref_typeface_plain_regular = 2131821011;

  public static int m3_sys_motion_easing_emphasized = 2131821012;

  public static int m3_sys_motion_easing_emphasized_accelerate = 2131821013;

  public static int m3_sys_motion_easing_emphasized_decelerate = 2131821014;

  public static int m3_sys_motion_easing_emphasized_path_data = 2131821015;

  public static int m3_sys_motion_easing_legacy = 2131821016;

  public static int m3_sys_motion_easing_legacy_accelerate = 2131821017;

  public static int m3_sys_motion_easing_legacy_decelerate = 2131821018;

  public static int m3_sys_motion_easing_linear = 2131821019;

  public static int m3_sys_motion_easing_standard = 2131821020;

  public static int m3_sys_motion_easing_standard_accelerate = 2131821021;

  public static int m3_sys_motion_easing_standard_decelerate = 2131821022;

  /**
   * The five main_privacy_prompt_ fields hold 2131821023 to 2131821027 in the order agree, detail,
   * disagree, title, view_policy.
   */
  public static int main_privacy_prompt_agree = 2131821023;

  public static int main_privacy_prompt_detail = 2131821024;

  public static int main_privacy_prompt_disagree = 2131821025;

  public static int main_privacy_prompt_title = 2131821026;

  public static int main_privacy_prompt_view_policy = 2131821027;

  /**
   * Starts the material_ block, 27 fields from 2131821028 to 2131821054. Its clock, hour, motion,
   * slider and timepicker groups are adjacent in that order.
   */
  public static int material_clock_display_divider = 2131821028;

  public static int material_clock_toggle_content_description = 2131821029;

  public static int material_hour_24h_suffix = 2131821030;

  public static int material_hour_selection = 2131821031;

  public static int material_hour_suffix = 2131821032;

  public static int material_minute_selection = 2131821033;

  public static int material_minute_suffix = 2131821034;

  public static int material_motion_easing_accelerated = 2131821035;

  public static int material_motion_easing_decelerated = 2131821036;

  public static int material_motion_easing_emphasized = 2131821037;

  public static int material_motion_easing_linear = 2131821038;

  public static int material_motion_easing_standard = 2131821039;

  public static int material_slider_range_end = 2131821040;

  public static int material_slider_range_start = 2131821041;

  public static int material_slider_value = 2131821042;

  public static int material_timepicker_am = 2131821043;

  public static int material_timepicker_clock_mode_description = 2131821044;

  public static int material_timepicker_clock_mode_tooltip = 2131821045;

  public static int material_timepicker_hour = 2131821046;

  public static int material_timepicker_hour_error = 2131821047;

  public static int material_timepicker_hour_error_24h = 2131821048;

  public static int material_timepicker_minute = 2131821049;

  public static int material_timepicker_minute_error = 2131821050;

  public static int material_timepicker_pm = 2131821051;

  public static int material_timepicker_select_time = 2131821052;

  public static int material_timepicker_text_input_mode_description = 2131821053;

  public static int material_timepicker_text_input_mode_tooltip = 2131821054;

  /**
   * The four moonphase_ fields hold 2131821055 to 2131821058. Being separate from the astro_ phase
   * fields, they are a different set of IDs.
   */
  public static int moonphase_date = 2131821055;

  public static int moonphase_history = 2131821056;

  public static int moonphase_template = 2131821057;

  public static int moonphase_time = 2131821058;

  /**
   * Starts the mtrl_ block, 72 fields from 2131821059 to mtrl_timepicker_confirm at 2131821130.
   */
  public static int mtrl_badge_numberless_content_description = 2131821059;

  public static int mtrl_button_collapsed_content_description = 2131821060;

  public static int mtrl_button_expanded_content_description = 2131821061;

  public static int mtrl_button_overflow_icon_content_description = 2131821062;

  public static int mtrl_button_snackbar_close_content_description = 2131821063;

  /**
   * The eleven mtrl_checkbox_ fields hold 2131821064 to 2131821074. They are ordered by the words
   * after the prefix, button_icon_path_, button_path_, then state_description_, with checked,
   * indeterminate and unchecked at 2131821072 to 2131821074.
   */
  public static int mtrl_checkbox_button_icon_path_checked = 2131821064;

  public static int mtrl_checkbox_button_icon_path_group_name = 2131821065;

  public static int mtrl_checkbox_button_icon_path_indeterminate = 2131821066;

  public static int mtrl_checkbox_button_icon_path_name = 2131821067;

  public static int mtrl_checkbox_button_path_checked = 2131821068;

  public static int mtrl_checkbox_button_path_group_name = 2131821069;

  public static int mtrl_checkbox_button_path_name = 2131821070;

  public static int mtrl_checkbox_button_path_unchecked = 2131821071;

  public static int mtrl_checkbox_state_description_checked = 2131821072;

  public static int mtrl_checkbox_state_description_indeterminate = 2131821073;

  public static int mtrl_checkbox_state_description_unchecked = 2131821074;

  public static int mtrl_chip_close_icon_content_description = 2131821075;

  public static int mtrl_exceed_max_badge_number_content_description = 2131821076;

  public static int mtrl_exceed_max_badge_number_suffix = 2131821077;

  /**
   * Starts the 43 mtrl_picker_ fields, 2131821078 to 2131821120. The largest single subgroup in
   * the mtrl_ block, it spans that run without a gap.
   */
  public static int mtrl_picker_a11y_next_month = 2131821078;

  public static int mtrl_picker_a11y_prev_month = 2131821079;

  public static int mtrl_picker_announce_current_range_selection = 2131821080;

  public static int mtrl_picker_announce_current_selection = 2131821081;

  public static int mtrl_picker_announce_current_selection_none = 2131821082;

  public static int mtrl_picker_cancel = 2131821083;

  public static int mtrl_picker_confirm = 2131821084;

  public static int mtrl_picker_date_header_selected = 2131821085;

  public static int mtrl_picker_date_header_title = 2131821086;

  public static int mtrl_picker_date_header_unselected = 2131821087;

  public static int mtrl_picker_day_of_week_column_header = 2131821088;

  public static int mtrl_picker_end_date_description = 2131821089;

  public static int mtrl_picker_invalid_format = 2131821090;

  public static int mtrl_picker_invalid_format_example = 2131821091;

  public static int mtrl_picker_invalid_format_use = 2131821092;

  public static int mtrl_picker_invalid_range = 2131821093;

  public static int mtrl_picker_navigate_to_current_year_description = 2131821094;

  public static int mtrl_picker_navigate_to_year_description = 2131821095;

  public static int mtrl_picker_next_month_tooltip = 2131821096;

  public static int mtrl_picker_out_of_range = 2131821097;

  public static int mtrl_picker_pane_title_calendar_view = 2131821098;

  public static int mtrl_picker_pane_title_year_view = 2131821099;

  public static int mtrl_picker_prev_month_tooltip = 2131821100;

  public static int mtrl_picker_range_header_only_end_selected = 2131821101;

  public static int mtrl_picker_range_header_only_start_selected = 2131821102;

  public static int mtrl_picker_range_header_selected = 2131821103;

  public static int mtrl_picker_range_header_title = 2131821104;

  public static int mtrl_picker_range_header_unselected = 2131821105;

  public static int mtrl_picker_save = 2131821106;

  public static int mtrl_picker_start_date_description = 2131821107;

  public static int mtrl_picker_text_input_date_hint = 2131821108;

  public static int mtrl_picker_text_input_date_range_end_hint = 2131821109;

  public static int mtrl_picker_text_input_date_range_start_hint = 2131821110;

  public static int mtrl_picker_text_input_day_abbr = 2131821111;

  public static int mtrl_picker_text_input_month_abbr = 2131821112;

  public static int mtrl_picker_text_input_year_abbr = 2131821113;

  public static int mtrl_picker_today_description = 2131821114;

  public static int mtrl_picker_toggle_to_calendar_input_mode = 2131821115;

  public static int mtrl_picker_toggle_to_calendar_input_mode_tooltip = 2131821116;

  public static int mtrl_picker_toggle_to_day_selection = 2131821117;

  public static int mtrl_picker_toggle_to_text_input_mode = 2131821118;

  public static int mtrl_picker_toggle_to_text_input_mode_tooltip = 2131821119;

  public static int mtrl_picker_toggle_to_year_selection = 2131821120;

  /**
   * The eight mtrl_switch_ fields hold 2131821121 to 2131821128. The two mtrl_timepicker_ fields
   * close the mtrl_ block at 2131821129 and 2131821130.
   */
  public static int mtrl_switch_thumb_group_name = 2131821121;

  public static int mtrl_switch_thumb_path_checked = 2131821122;

  public static int mtrl_switch_thumb_path_morphing = 2131821123;

  public static int mtrl_switch_thumb_path_name = 2131821124;

  public static int mtrl_switch_thumb_path_pressed = 2131821125;

  public static int mtrl_switch_thumb_path_unchecked = 2131821126;

  public static int mtrl_switch_track_decoration_path = 2131821127;

  public static int mtrl_switch_track_path = 2131821128;

  public static int mtrl_timepicker_cancel = 2131821129;

  public static int mtrl_timepicker_confirm = 2131821130;

  /**
   * The nav_rail_ and navigation_ fields hold 2131821131 to 2131821136. nav_rail_ sorts first
   * because the underscore after "nav" is below the 'i' of "navigation".
   */
  public static int nav_rail_collapsed_a11y_label = 2131821131;

  public static int nav_rail_expanded_a11y_label = 2131821132;

  public static int navigation_drawer_close = 2131821133;

  public static int navigation_drawer_open = 2131821134;

  public static int navigation_title_about = 2131821135;

  public static int navigation_title_setting = 2131821136;

  public static int no_activity_to_handle = 2131821137;

  public static int no_data = 2131821138;

  /**
   * password_toggle_content_description holds 2131821139. The four path_ fields that follow hold
   * 2131821140 to 2131821143; "pat" sorts after "pas" because 't' is above 's'.
   */
  public static int password_toggle_content_description = 2131821139;

  public static int path_password_eye = 2131821140;

  public static int path_password_eye_mask_strike_through = 2131821141;

  public static int path_password_eye_mask_visible = 2131821142;

  public static int path_password_strike_through = 2131821143;

  public static int permission_external_storage_denied = 2131821144;

  public static int permission_location_denied = 2131821145;

  /**
   * The six polarscope_ fields hold 2131821146 to 2131821151: three polarscope_brand_ entries,
   * then choose_polarscope, teaching_card_title and update_time_format.
   */
  public static int polarscope_brand_celestron = 2131821146;

  public static int polarscope_brand_ioptron = 2131821147;

  public static int polarscope_brand_sky_watcher = 2131821148;

  public static int polarscope_choose_polarscope = 2131821149;

  public static int polarscope_teaching_card_title = 2131821150;

  public static int polarscope_update_time_format = 2131821151;

  public static int recommend_astrowether_detail = 2131821152;

  public static int recommend_astrowether_title = 2131821153;

  /**
   * Starts the riset_ block, the longest prefix group: 165 fields from 2131821154 to
   * riset_widget_up at 2131821318.
   */
  public static int riset_altitude_template = 2131821154;

  public static int riset_apparent_magnitude = 2131821155;

  public static int riset_azimuth_template = 2131821156;

  public static int riset_calculating = 2131821157;

  public static int riset_detail_has_peak = 2131821158;

  public static int riset_detail_no_peak = 2131821159;

  public static int riset_filter = 2131821160;

  public static int riset_filter_show_galactic_center = 2131821161;

  public static int riset_filter_show_invisible = 2131821162;

  public static int riset_filter_show_messier_objects = 2131821163;

  public static int riset_filter_show_stars = 2131821164;

  /**
   * The solar-system body fields are scattered through the riset_ block. jupiter, mars and mercury
   * hold 2131821165 to 2131821167; moon and neptune 2131821206 and 2131821207; pluto 2131821211;
   * saturn 2131821213; sun, uranus and venus 2131821312 to 2131821314. Picking one by body needs
   * an explicit mapping.
   */
  public static int riset_jupiter = 2131821165;

  public static int riset_mars = 2131821166;

  public static int riset_mercury = 2131821167;

  /**
   * Starts the 38 riset_messier_object_ fields, 2131821168 to 2131821205. They break up the body
   * fields because "me" then "s" sorts after "mercury" yet before "moon".
   */
  public static int riset_messier_object_andromeda_galaxy = 2131821168;

  public static int riset_messier_object_beehive_cluster_or_praesepe = 2131821169;

  public static int riset_messier_object_black_eye_galaxy = 2131821170;

  public static int riset_messier_object_bodes_galaxy = 2131821171;

  public static int riset_messier_object_butterfly_cluster = 2131821172;

  public static int riset_messier_object_cetus_a = 2131821173;

  public static int riset_messier_object_cigar_galaxy = 2131821174;

  public static int riset_messier_object_cooling_tower = 2131821175;

  public static int riset_messier_object_crab_nebula = 2131821176;

  public static int riset_messier_object_crocs_eye_or_cats_eye = 2131821177;

  public static int riset_messier_object_de_mairans_nebula = 2131821178;

  public static int riset_messier_object_dumbbell_nebula = 2131821179;

  public static int riset_messier_object_eagle_nebula = 2131821180;

  public static int riset_messier_object_great_globular_cluster_in_hercules = 2131821181;

  public static int riset_messier_object_lagoon_nebula = 2131821182;

  public static int riset_messier_object_leo_triplet = 2131821183;

  public static int riset_messier_object_little_dumbbell_nebula = 2131821184;

  public static int riset_messier_object_omega_swan_horseshoe_or_lobster_nebula = 2131821185;

  public static int riset_messier_object_orion_nebula = 2131821186;

  public static int riset_messier_object_owl_nebula = 2131821187;

  public static int riset_messier_object_phantom_galaxy = 2131821188;

  public static int riset_messier_object_pinwheel_galaxy = 2131821189;

  public static int riset_messier_object_pleiades = 2131821190;

  public static int riset_messier_object_ptolemy_cluster = 2131821191;

  public static int riset_messier_object_ring_nebula = 2131821192;

  public static int riset_messier_object_sagittarius_cluster = 2131821193;

  public static int riset_messier_object_small_sagittarius_star_cloud = 2131821194;

  public static int riset_messier_object_sombrero_galaxy = 2131821195;

  public static int riset_messier_object_southern_pinwheel_galaxy = 2131821196;

  public static int riset_messier_object_spindle_galaxy = 2131821197;

  public static int riset_messier_object_starfish_cluster = 2131821198;

  public static int riset_messier_object_sunflower_galaxy = 2131821199;

  public static int riset_messier_object_triangulum_galaxy = 2131821200;

  public static int riset_messier_object_trifid_nebula = 2131821201;

  public static int riset_messier_object_virgo_a = 2131821202;

  public static int riset_messier_object_whirlpool_galaxy = 2131821203;

  public static int riset_messier_object_wild_duck_cluster = 2131821204;

  public static int riset_messier_object_winnecke_4 = 2131821205;

  public static int riset_moon = 2131821206;

  public static int riset_neptune = 2131821207;

  /**
   * The never_rises and never_sets fields here (2131821208, 2131821209) are separate from the
   * riset_widget_ versions at 2131821315 and 2131821316. The two sets have different IDs even
   * where the words after the prefix match.
   */
  public static int riset_never_rises = 2131821208;

  public static int riset_never_sets = 2131821209;

  public static int riset_object_type = 2131821210;

  public static int riset_pluto = 2131821211;

  public static int riset_proper_name = 2131821212;

  public static int riset_saturn = 2131821213;

  /**
   * riset_sort holds 2131821214, and the three options follow: magnitude 2131821215, name
   * 2131821216, non 2131821217. An option index from 0 to 2 maps to 2131821215 + index.
   */
  public static int riset_sort = 2131821214;

  public static int riset_sort_magnitude = 2131821215;

  public static int riset_sort_name = 2131821216;

  public static int riset_sort_non = 2131821217;

  /**
   * Starts the 93 riset_star_ fields, 2131821218 through riset_star_wezen at 2131821310, in
   * alphabetical order.
   */
  public static int riset_star_achernar = 2131821218;

  public static int riset_star_acrab = 2131821219;

  public static int riset_star_acrux = 2131821220;

  public static int riset_star_adharaz = 2131821221;

  public static int riset_star_aldebaran = 2131821222;

  public static int riset_star_algieba = 2131821223;

  public static int riset_star_algol = 2131821224;

  public static int riset_star_alhena = 2131821225;

  public static int riset_star_alioth = 2131821226;

  public static int riset_star_aljanah = 2131821227;

  public static int riset_star_alkaid = 2131821228;

  public static int riset_star_almach = 2131821229;

  public static int riset_star_alnair = 2131821230;

  public static int riset_star_alnilam = 2131821231;

  public static int riset_star_alnitak = 2131821232;

  public static int riset_star_alpha_lupi = 2131821233;

  public static int riset_star_alphard = 2131821234;

  public static int riset_star_alphecca = 2131821235;

  public static int riset_star_alpheratz = 2131821236;

  public static int riset_star_alsephina = 2131821237;

  public static int riset_star_aludra = 2131821238;

  public static int riset_star_ankaa = 2131821239;

  public static int riset_star_antares = 2131821240;

  public static int riset_star_arcturus = 2131821241;

  public static int riset_star_aspidiske = 2131821242;

  public static int riset_star_atair = 2131821243;

  public static int riset_star_atria = 2131821244;

  public static int riset_star_avior = 2131821245;

  public static int riset_star_bellatrix = 2131821246;

  public static int riset_star_betelgeuse = 2131821247;

  public static int riset_star_canopus = 2131821248;

  public static int riset_star_capella = 2131821249;

  public static int riset_star_caph = 2131821250;

  public static int riset_star_castor = 2131821251;

  public static int riset_star_deneb = 2131821252;

  public static int riset_star_denebola = 2131821253;

  public static int riset_star_diphda = 2131821254;

  public static int riset_star_dschubba = 2131821255;

  public static int riset_star_dubhe = 2131821256;

  public static int riset_star_elnath = 2131821257;

  public static int riset_star_eltanin = 2131821258;

  public static int riset_star_enif = 2131821259;

  public static int riset_star_epsilon_cen = 2131821260;

  public static int riset_star_eta_centauri = 2131821261;

  public static int riset_star_fomalhaut = 2131821262;

  public static int riset_star_gacrux = 2131821263;

  /**
   * riset_star_galactic_center sits inside the star run at 2131821264. It is a different field
   * from riset_filter_show_galactic_center at 2131821161, so a filter flag and a list entry use
   * different IDs.
   */
  public static int riset_star_galactic_center = 2131821264;

  public static int riset_star_gamma_cassiopeiae = 2131821265;

  public static int riset_star_hadar = 2131821266;

  public static int riset_star_hamal = 2131821267;

  public static int riset_star_izar = 2131821268;

  public static int riset_star_kappa_scorpii = 2131821269;

  public static int riset_star_kaus_australis = 2131821270;

  public static int riset_star_kochab = 2131821271;

  public static int riset_star_larawag = 2131821272;

  public static int riset_star_markab = 2131821273;

  public static int riset_star_markeb = 2131821274;

  public static int riset_star_menkalinan = 2131821275;

  public static int riset_star_menkent = 2131821276;

  public static int riset_star_merak = 2131821277;

  public static int riset_star_miaplacidus = 2131821278;

  public static int riset_star_mimosa = 2131821279;

  public static int riset_star_mintaka = 2131821280;

  public static int riset_star_mirach = 2131821281;

  public static int riset_star_mirfak = 2131821282;

  public static int riset_star_mirzam = 2131821283;

  public static int riset_star_mizar = 2131821284;

  public static int riset_star_muhlifain = 2131821285;

  public static int riset_star_naos = 2131821286;

  public static int riset_star_nunki = 2131821287;

  public static int riset_star_peacock = 2131821288;

  public static int riset_star_phecda = 2131821289;

  public static int riset_star_polaris = 2131821290;

  public static int riset_star_pollux = 2131821291;

  public static int riset_star_procyon = 2131821292;

  public static int riset_star_rasalhague = 2131821293;

  public static int riset_star_regor = 2131821294;

  public static int riset_star_regulus = 2131821295;

  public static int riset_star_rigel = 2131821296;

  public static int riset_star_rigil_kent = 2131821297;

  public static int riset_star_sabik = 2131821298;

  public static int riset_star_sadr = 2131821299;

  public static int riset_star_saiph = 2131821300;

  public static int riset_star_sargas = 2131821301;

  public static int riset_star_scheat = 2131821302;

  public static int riset_star_schedar = 2131821303;

  public static int riset_star_shaula = 2131821304;

  public static int riset_star_sirius = 2131821305;

  public static int riset_star_spica = 2131821306;

  public static int riset_star_suhail = 2131821307;

  public static int riset_star_tiaki = 2131821308;

  public static int riset_star_vega = 2131821309;

  public static int riset_star_wezen = 2131821310;

  /**
   * Holds 2131821311, right after the last riset_star_ field. All riset_star_ names come first
   * because the underscore in "star_" is below the 's' in "stars".
   */
  public static int riset_stars_or_dsos = 2131821311;

  public static int riset_sun = 2131821312;

  public static int riset_uranus = 2131821313;

  public static int riset_venus = 2131821314;

  /**
   * The four riset_widget_ fields close the riset_ block: never_rises 2131821315, never_sets
   * 2131821316, not_up 2131821317, up 2131821318.
   */
  public static int riset_widget_never_rises = 2131821315;

  public static int riset_widget_never_sets = 2131821316;

  public static int riset_widget_not_up = 2131821317;

  public static int riset_widget_up = 2131821318;

  /**
   * Starts the satellite_ block, 137 fields from 2131821319 to 2131821455, which is also the
   * largest prefix group in the class.
   */
  public static int satellite_animated_images_title = 2131821319;

  public static int satellite_area_china = 2131821320;

  public static int satellite_area_east_asia = 2131821321;

  public static int satellite_area_europe = 2131821322;

  public static int satellite_area_full_disk = 2131821323;

  public static int satellite_area_sun = 2131821324;

  public static int satellite_area_united_states = 2131821325;

  /**
   * The satellite_pass_ fields hold 2131821326 to 2131821332. The single satellite_passes_ field
   * follows at 2131821333, since the underscore after "pass" sorts below 'e'.
   */
  public static int satellite_pass_azimuth = 2131821326;

  public static int satellite_pass_azimuth_altitude = 2131821327;

  public static int satellite_pass_azimuth_altitude_format = 2131821328;

  public static int satellite_pass_event_title = 2131821329;

  public static int satellite_pass_not_observable_event_description = 2131821330;

  public static int satellite_pass_observable_event_description = 2131821331;

  public static int satellite_pass_only_observable = 2131821332;

  public static int satellite_passes_fail_to_get_satellite_status = 2131821333;

  /**
   * Starts the 122 satellite_type_ fields, 2131821334 to 2131821455, which run to the end of the
   * satellite_ block.
   */
  public static int satellite_type_aurora = 2131821334;

  public static int satellite_type_aurora_north = 2131821335;

  public static int satellite_type_aurora_south = 2131821336;

  public static int satellite_type_bw_infrared = 2131821337;

  public static int satellite_type_bw_infrared_himawari = 2131821338;

  public static int satellite_type_c2 = 2131821339;

  public static int satellite_type_c3 = 2131821340;

  public static int satellite_type_eit171 = 2131821341;

  public static int satellite_type_eit195 = 2131821342;

  public static int satellite_type_eit284 = 2131821343;

  public static int satellite_type_eit304 = 2131821344;

  /**
   * The seven geo_color fields hold 2131821345 to 2131821351. Names compare character by
   * character, so the suffix ending in 9 (2131821351) comes after those ending in 10 and 12
   * (2131821349, 2131821350), because '1' sorts below '9'.
   */
  public static int satellite_type_geo_color = 2131821345;

  public static int satellite_type_geo_color_goes18 = 2131821346;

  public static int satellite_type_geo_color_goes19 = 2131821347;

  public static int satellite_type_geo_color_himawari = 2131821348;

  public static int satellite_type_geo_color_meteosat10 = 2131821349;

  public static int satellite_type_geo_color_meteosat12 = 2131821350;

  public static int satellite_type_geo_color_meteosat9 = 2131821351;

  public static int satellite_type_hmiigr = 2131821352;

  public static int satellite_type_hmimag = 2131821353;

  /**
   * The bare infrared field holds 2131821354, and its 35 country variants follow at 2131821355 to
   * 2131821389 in alphabetical country order. The visual block repeats the same 35 countries.
   */
  public static int satellite_type_infrared_sat24 = 2131821354;

  public static int satellite_type_infrared_sat24_albania = 2131821355;

  public static int satellite_type_infrared_sat24_austria = 2131821356;

  public static int satellite_type_infrared_sat24_belgium = 2131821357;

  public static int satellite_type_infrared_sat24_bosnia_and_herzegovina = 2131821358;

  public static int satellite_type_infrared_sat24_bulgaria = 2131821359;

  public static int satellite_type_infrared_sat24_croatia = 2131821360;

  public static int satellite_type_infrared_sat24_czech_republic = 2131821361;

  public static int satellite_type_infrared_sat24_denmark = 2131821362;

  public static int satellite_type_infrared_sat24_estonia = 2131821363;

  public static int satellite_type_infrared_sat24_finland = 2131821364;

  public static int satellite_type_infrared_sat24_france = 2131821365;

  public static int satellite_type_infrared_sat24_germany = 2131821366;

  public static int satellite_type_infrared_sat24_greece = 2131821367;

  public static int satellite_type_infrared_sat24_hungary = 2131821368;

  public static int satellite_type_infrared_sat24_ireland = 2131821369;

  public static int satellite_type_infrared_sat24_italy = 2131821370;

  public static int satellite_type_infrared_sat24_latvia = 2131821371;

  public static int satellite_type_infrared_sat24_lithuania = 2131821372;

  public static int satellite_type_infrared_sat24_luxembourg = 2131821373;

  public static int satellite_type_infrared_sat24_moldova = 2131821374;

  public static int satellite_type_infrared_sat24_montenegro = 2131821375;

  public static int satellite_type_infrared_sat24_netherlands = 2131821376;

  public static int satellite_type_infrared_sat24_north_macedonia = 2131821377;

  public static int satellite_type_infrared_sat24_norway = 2131821378;

  public static int satellite_type_infrared_sat24_poland = 2131821379;

  public static int satellite_type_infrared_sat24_portugal = 2131821380;

  public static int satellite_type_infrared_sat24_romania = 2131821381;

  public static int satellite_type_infrared_sat24_serbia = 2131821382;

  public static int satellite_type_infrared_sat24_slovakia = 2131821383;

  public static int satellite_type_infrared_sat24_slovenia = 2131821384;

  public static int satellite_type_infrared_sat24_spain = 2131821385;

  public static int satellite_type_infrared_sat24_sweden = 2131821386;

  public static int satellite_type_infrared_sat24_switzerland = 2131821387;

  public static int satellite_type_infrared_sat24_ukraine = 2131821388;

  public static int satellite_type_infrared_sat24_united_kingdom = 2131821389;

  public static int satellite_type_natural_color_fy4b = 2131821390;

  /**
   * The twelve nmc_ fields hold 2131821391 to 2131821402. In the report group the 24-hour field
   * (2131821399) comes before the 6-hour field (2131821400) because '2' sorts below '6'.
   */
  public static int satellite_type_nmc_observation_gale = 2131821391;

  public static int satellite_type_nmc_observation_hail = 2131821392;

  public static int satellite_type_nmc_observation_heavyrain = 2131821393;

  public static int satellite_type_nmc_observation_hourly_precipitation = 2131821394;

  public static int satellite_type_nmc_observation_hourly_temperature = 2131821395;

  public static int satellite_type_nmc_observation_hourly_winds = 2131821396;

  public static int satellite_type_nmc_observation_lighting = 2131821397;

  public static int satellite_type_nmc_observation_seeing = 2131821398;

  public static int satellite_type_nmc_report_precipitation_24_hours = 2131821399;

  public static int satellite_type_nmc_report_precipitation_6_hours = 2131821400;

  public static int satellite_type_nmc_report_temperature_high = 2131821401;

  public static int satellite_type_nmc_report_temperature_low = 2131821402;

  /**
   * The bare radar field holds 2131821403. The seven directional radar fields follow at 2131821404
   * to 2131821410 in name order: center, east, north, north_east, north_west, south, south_west.
   */
  public static int satellite_type_radar = 2131821403;

  public static int satellite_type_radar_center = 2131821404;

  public static int satellite_type_radar_east = 2131821405;

  public static int satellite_type_radar_north = 2131821406;

  public static int satellite_type_radar_north_east = 2131821407;

  public static int satellite_type_radar_north_west = 2131821408;

  public static int satellite_type_radar_south = 2131821409;

  public static int satellite_type_radar_south_west = 2131821410;

  public static int satellite_type_rgb_infrared = 2131821411;

  public static int satellite_type_rgb_infrared_enhanced = 2131821412;

  public static int satellite_type_rgb_infrared_enhanced_himawari = 2131821413;

  public static int satellite_type_rgb_infrared_himawari = 2131821414;

  public static int satellite_type_sandwich_fy4b = 2131821415;

  public static int satellite_type_sunspot = 2131821416;

  public static int satellite_type_true_color_fy4b = 2131821417;

  public static int satellite_type_visible_spectrum = 2131821418;

  public static int satellite_type_visible_spectrum_himawari = 2131821419;

  /**
   * The bare visual field holds 2131821420, and its country variants hold 2131821421 to
   * 2131821455. Each country's visual ID is exactly 66 above its infrared ID. For example, albania
   * is 2131821355 and 2131821421, and spain is 2131821385 and 2131821451. An offset mapping
   * between the two blocks depends on both lists staying the same length and order.
   */
  public static int satellite_type_visual_sat24 = 2131821420;

  public static int satellite_type_visual_sat24_albania = 2131821421;

  public static int satellite_type_visual_sat24_austria = 2131821422;

  public static int satellite_type_visual_sat24_belgium = 2131821423;

  public static int satellite_type_visual_sat24_bosnia_and_herzegovina = 2131821424;

  public static int satellite_type_visual_sat24_bulgaria = 2131821425;

  public static int satellite_type_visual_sat24_croatia = 2131821426;

  public static int satellite_type_visual_sat24_czech_republic = 2131821427;

  public static int satellite_type_visual_sat24_denmark = 2131821428;

  public static int satellite_type_visual_sat24_estonia = 2131821429;

  public static int satellite_type_visual_sat24_finland = 2131821430;

  public static int satellite_type_visual_sat24_france = 2131821431;

  public static int satellite_type_visual_sat24_germany = 2131821432;

  public static int satellite_type_visual_sat24_greece = 2131821433;

  public static int satellite_type_visual_sat24_hungary = 2131821434;

  public static int satellite_type_visual_sat24_ireland = 2131821435;

  public static int satellite_type_visual_sat24_italy = 2131821436;

  public static int satellite_type_visual_sat24_latvia = 2131821437;

  public static int satellite_type_visual_sat24_lithuania = 2131821438;

  public static int satellite_type_visual_sat24_luxembourg = 2131821439;

  public static int satellite_type_visual_sat24_moldova = 2131821440;

  public static int satellite_type_visual_sat24_montenegro = 2131821441;

  public static int satellite_type_visual_sat24_netherlands = 2131821442;

  public static int satellite_type_visual_sat24_north_macedonia = 2131821443;

  public static int satellite_type_visual_sat24_norway = 2131821444;

  public static int satellite_type_visual_sat24_poland = 2131821445;

  public static int satellite_type_visual_sat24_portugal = 2131821446;

  public static int satellite_type_visual_sat24_romania = 2131821447;

  public static int satellite_type_visual_sat24_serbia = 2131821448;

  public static int satellite_type_visual_sat24_slovakia = 2131821449;

  public static int satellite_type_visual_sat24_slovenia = 2131821450;

  public static int satellite_type_visual_sat24_spain = 2131821451;

  public static int satellite_type_visual_sat24_sweden = 2131821452;

  public static int satellite_type_visual_sat24_switzerland = 2131821453;

  public static int satellite_type_visual_sat24_ukraine = 2131821454;

  public static int satellite_type_visual_sat24_united_kingdom = 2131821455;

  /**
   * search_menu_title holds 2131821456, searchbar_ 2131821457, and the searchview_ pair 2131821458
   * and 2131821459. "search_" sorts first because the underscore is below 'b' and 'v'.
   */
  public static int search_menu_title = 2131821456;

  public static int searchbar_scrolling_view_behavior = 2131821457;

  public static int searchview_clear_text_content_description = 2131821458;

  public static int searchview_navigation_content_description = 2131821459;

  public static int service_unavailable_use_clear_sky = 2131821460;

  /**
   * Starts the 26 setting_ fields, 2131821461 to setting_version at 2131821486. The 28 settings_
   * fields follow at 2131821487 to 2131821514, because the underscore sorts below 's'.
   */
  public static int setting_about = 2131821461;

  public static int setting_about_7timer_header = 2131821462;

  public static int setting_about_7timer_info = 2131821463;

  public static int setting_about_riset_header = 2131821464;

  public static int setting_about_riset_info = 2131821465;

  public static int setting_about_translator_list = 2131821466;

  public static int setting_about_translators = 2131821467;

  public static int setting_hide_ads = 2131821468;

  public static int setting_hide_ads_detail = 2131821469;

  public static int setting_hide_ads_title = 2131821470;

  public static int setting_instructions = 2131821471;

  public static int setting_item_maximum_frame_count = 2131821472;

  public static int setting_recommend_to_friend = 2131821473;

  public static int setting_remove_cache = 2131821474;

  public static int setting_remove_cache_failed = 2131821475;

  public static int setting_remove_cache_success = 2131821476;

  public static int setting_section_images = 2131821477;

  public static int setting_section_info = 2131821478;

  public static int setting_section_preferences = 2131821479;

  public static int setting_section_tools = 2131821480;

  public static int setting_submit_feedback = 2131821481;

  public static int setting_theme = 2131821482;

  /**
   * The three theme fields hold dark 2131821483, light 2131821484 and system 2131821485. A
   * three-way index from 0 to 2 in that alphabetical order maps to 2131821483 + index.
   */
  public static int setting_theme_dark = 2131821483;

  public static int setting_theme_light = 2131821484;

  public static int setting_theme_system = 2131821485;

  public static int setting_version = 2131821486;

  public static int settings_astroweather_pro = 2131821487;

  public static int settings_astroweather_pro_available = 2131821488;

  public static int settings_astroweather_pro_iap_failed = 2131821489;

  public static int settings_astroweather_pro_iap_success = 2131821490;

  public static int settings_astroweather_pro_iap_transaction_cancelled = 2131821491;

  public static int settings_astroweather_pro_iap_unknown_failure = 2131821492;

  public static int settings_astroweather_pro_iap_unsupported_detail = 2131821493;

  public static int settings_astroweather_pro_iap_unsupported_title = 2131821494;

  public static int settings_astroweather_pro_purchase = 2131821495;

  public static int settings_astroweather_pro_purchase_button = 2131821496;

  public static int settings_astroweather_pro_unavailable = 2131821497;

  public static int settings_azimuth_zero_option_north = 2131821498;

  public static int settings_azimuth_zero_option_south = 2131821499;

  public static int settings_azimuth_zero_title = 2131821500;

  public static int settings_customized_ads = 2131821501;

  public static int settings_privacy_policy_entry = 2131821502;

  /**
   * The nine riset widget configuration fields hold 2131821503 to 2131821511. Background options
   * and title come first, then text colour options and title, then the section title.
   */
  public static int settings_riset_widget_configuration_item_background_color_option_dynamic = 2131821503;

  public static int settings_riset_widget_configuration_item_background_option_blue_black = 2131821504;

  public static int settings_riset_widget_configuration_item_background_option_transparent = 2131821505;

  public static int settings_riset_widget_configuration_item_background_title = 2131821506;

  public static int settings_riset_widget_configuration_item_text_color_option_black = 2131821507;

  public static int settings_riset_widget_configuration_item_text_color_option_dynamic = 2131821508;

  public static int settings_riset_widget_configuration_item_text_color_option_white = 2131821509;

  public static int settings_riset_widget_configuration_item_text_color_title = 2131821510;

  public static int settings_riset_widget_configuration_section_title = 2131821511;

  /**
   * The temperature-unit title holds 2131821512, with the celcius option at 2131821513 and the
   * fahrenheit option at 2131821514. The field names keep the spelling written in the code.
   */
  public static int settings_temperature_unit = 2131821512;

  public static int settings_temperature_unit_option_celcius = 2131821513;

  public static int settings_temperature_unit_option_fahrenheit = 2131821514;

  public static int share_method_system = 2131821515;

  public static int share_method_wechat = 2131821516;

  public static int side_sheet_accessibility_pane_title = 2131821517;

  public static int side_sheet_behavior = 2131821518;

  /**
   * Starts the 14 sky_chart_ fields, 2131821519 to 2131821532. Eleven are configuration entries
   * (2131821519 to 2131821529), then observer_location and the two teaching-card fields.
   */
  public static int sky_chart_configuration_select_location = 2131821519;

  public static int sky_chart_configuration_select_time = 2131821520;

  public static int sky_chart_configuration_show_bright_star_names = 2131821521;

  public static int sky_chart_configuration_show_bright_stars = 2131821522;

  public static int sky_chart_configuration_show_constellation_lines = 2131821523;

  public static int sky_chart_configuration_show_constellation_names = 2131821524;

  public static int sky_chart_configuration_show_constellations = 2131821525;

  public static int sky_chart_configuration_show_messier_object_names = 2131821526;

  public static int sky_chart_configuration_show_messier_objects = 2131821527;

  public static int sky_chart_configuration_show_solar_system_object_names = 2131821528;

  public static int sky_chart_configuration_show_solar_system_objects = 2131821529;

  public static int sky_chart_observer_location = 2131821530;

  public static int sky_chart_teaching_card_detail = 2131821531;

  public static int sky_chart_teaching_card_title = 2131821532;

  public static int spacecraft_passes_sky_chart_not_visible_info_text = 2131821533;

  public static int spacecraft_passes_sky_chart_visible_info_text = 2131821534;

  public static int spacecraft_passes_teaching_card_detail = 2131821535;

  public static int spacecraft_passes_teaching_card_title = 2131821536;

  public static int status_bar_notification_info_overflow = 2131821537;

  /**
   * Starts the 16 sun_position_ fields, 2131821538 to sun_position_range_template at 2131821553.
   * Each twilight kind comes as dusk, twilight, then unknown where present, for example the
   * astronomical set at 2131821539 to 2131821541.
   */
  public static int sun_position_activity_title = 2131821538;

  public static int sun_position_astronomical_dusk = 2131821539;

  public static int sun_position_astronomical_twilight = 2131821540;

  public static int sun_position_astronomical_unknown = 2131821541;

  public static int sun_position_blue_hour_dusk = 2131821542;

  public static int sun_position_blue_hour_twilight = 2131821543;

  public static int sun_position_blue_hour_unknown = 2131821544;

  public static int sun_position_civil_dusk = 2131821545;

  public static int sun_position_civil_twilight = 2131821546;

  public static int sun_position_day = 2131821547;

  public static int sun_position_golden_hour = 2131821548;

  public static int sun_position_nautical_dusk = 2131821549;

  public static int sun_position_nautical_twilight = 2131821550;

  public static int sun_position_nautical_unknown = 2131821551;

  public static int sun_position_night = 2131821552;

  public static int sun_position_range_template = 2131821553;

  /**
   * The four sun_riset_ fields hold 2131821554 to 2131821557. They are the last fields in pure
   * character order before the calrizo_ block.
   */
  public static int sun_riset_detail_button_title = 2131821554;

  public static int sun_riset_detail_format = 2131821555;

  public static int sun_riset_detail_teaching_card_detail = 2131821556;

  public static int sun_riset_detail_teaching_card_title = 2131821557;

  /**
   * Starts the 65 calrizo_ fields, 2131821558 to 2131821622. By character order they would fall
   * among the c names, yet they are declared here and numbered in sequence. So values follow
   * declaration order, not name order, and a lookup by name range cannot assume both orders agree.
   */
  public static int calrizo_app_detail = 2131821558;

  public static int calrizo_app_do_not_remind = 2131821559;

  public static int calrizo_app_install_now = 2131821560;

  public static int calrizo_app_not_installed = 2131821561;

  public static int calrizo_cancel = 2131821562;

  public static int calrizo_confirm = 2131821563;

  public static int calrizo_custom_ad_ad_target = 2131821564;

  public static int calrizo_custom_ad_application_permissions = 2131821565;

  public static int calrizo_custom_ad_check_details = 2131821566;

  public static int calrizo_custom_ad_content = 2131821567;

  public static int calrizo_custom_ad_download_give_up = 2131821568;

  public static int calrizo_custom_ad_download_now = 2131821569;

  public static int calrizo_custom_ad_download_now2 = 2131821570;

  public static int calrizo_custom_ad_download_status_pause = 2131821571;

  public static int calrizo_custom_ad_download_status_start = 2131821572;

  public static int calrizo_custom_ad_open_now = 2131821573;

  public static int calrizo_custom_ad_platform_target = 2131821574;

  public static int calrizo_custom_ad_privacy_policy = 2131821575;

  public static int calrizo_custom_ad_title = 2131821576;

  public static int calrizo_custom_ad_video_continue_exit = 2131821577;

  public static int calrizo_custom_ad_video_keep_watch = 2131821578;

  public static int calrizo_custom_click_to_view_more = 2131821579;

  public static int calrizo_dialog_notice_apply_message = 2131821580;

  public static int calrizo_dialog_notice_apply_title = 2131821581;

  public static int calrizo_interaction_jump_tips = 2131821582;

  public static int calrizo_interaction_shake_the_phone = 2131821583;

  public static int calrizo_interaction_slide_up = 2131821584;

  public static int calrizo_interaction_slide_up2 = 2131821585;

  public static int calrizo_interaction_turn_the_phone = 2131821586;

  public static int calrizo_interaction_turn_the_phone2 = 2131821587;

  public static int calrizo_page_exception = 2131821588;

  public static int calrizo_page_exception_please_close = 2131821589;

  public static int calrizo_reward_achieve = 2131821590;

  public static int calrizo_reward_achieve_count_down = 2131821591;

  public static int calrizo_reward_congratulations_browse_receive_reward = 2131821592;

  public static int calrizo_reward_congratulations_browse_receive_reward_tips = 2131821593;

  public static int calrizo_reward_congratulations_download_receive_reward = 2131821594;

  public static int calrizo_reward_congratulations_download_receive_reward_tips = 2131821595;

  public static int calrizo_reward_congratulations_jump_receive_reward = 2131821596;

  public static int calrizo_reward_congratulations_jump_receive_reward_tips = 2131821597;

  public static int calrizo_reward_congratulations_receive_reward = 2131821598;

  public static int calrizo_reward_quit_browse_action = 2131821599;

  public static int calrizo_reward_quit_browse_desc1 = 2131821600;

  public static int calrizo_reward_quit_browse_desc2 = 2131821601;

  public static int calrizo_reward_quit_browse_exit = 2131821602;

  public static int calrizo_reward_quit_browse_title = 2131821603;

  public static int calrizo_slide_to_learn_more = 2131821604;

  public static int calrizo_slide_to_right_check = 2131821605;

  public static int calrizo_slide_to_right_check2 = 2131821606;

  public static int calrizo_slide_to_right_check3 = 2131821607;

  public static int calrizo_slide_to_see_details = 2131821608;

  public static int calrizo_string_countdown_accelerate = 2131821609;

  public static int calrizo_string_countdown_tv1 = 2131821610;

  public static int calrizo_string_countdown_tv2 = 2131821611;

  public static int calrizo_string_notify_default_description = 2131821612;

  public static int calrizo_string_notify_default_title = 2131821613;

  public static int calrizo_string_now = 2131821614;

  public static int calrizo_target_view_feedback = 2131821615;

  public static int calrizo_use_web_browser_open = 2131821616;

  public static int calrizo_video_continue_play = 2131821617;

  public static int calrizo_video_error_message = 2131821618;

  public static int calrizo_video_replay = 2131821619;

  public static int calrizo_video_retry = 2131821620;

  public static int calrizo_video_wifi_tip = 2131821621;

  public static int calrizo_wipe_to_see_details = 2131821622;

  /**
   * After the calrizo_ block, character order resumes with the 15 title_ fields at 2131821623 to
   * 2131821637, followed by to_download (2131821638) and update_available (2131821639).
   */
  public static int title_activity_light_pollution = 2131821623;

  public static int title_activity_location_picker = 2131821624;

  public static int title_activity_meteoblue = 2131821625;

  public static int title_activity_satellite = 2131821626;

  public static int title_activity_solar_riset = 2131821627;

  public static int title_astroweather = 2131821628;

  public static int title_event = 2131821629;

  public static int title_light_pollution = 2131821630;

  public static int title_navigation_quanzi = 2131821631;

  public static int title_pick_location = 2131821632;

  public static int title_quanzi = 2131821633;

  public static int title_riset = 2131821634;

  public static int title_satellite = 2131821635;

  public static int title_set_name = 2131821636;

  public static int title_setting = 2131821637;

  public static int to_download = 2131821638;

  public static int update_available = 2131821639;

  /**
   * Starts the 22 upsdk_ fields, 2131821640 to 2131821661. Then utility_flat_field_helper
   * (2131821662) and webview_not_installed_hint (2131821663) precede the widget_ block.
   */
  public static int upsdk_app_download_info_new = 2131821640;

  public static int upsdk_app_download_installing = 2131821641;

  public static int upsdk_app_size = 2131821642;

  public static int upsdk_app_version = 2131821643;

  public static int upsdk_appstore_install = 2131821644;

  public static int upsdk_cancel = 2131821645;

  public static int upsdk_checking_update_prompt = 2131821646;

  public static int upsdk_choice_update = 2131821647;

  public static int upsdk_detail = 2131821648;

  public static int upsdk_getting_message_fail_prompt_toast = 2131821649;

  public static int upsdk_mobile_dld_warn = 2131821650;

  public static int upsdk_no_available_network_prompt_toast = 2131821651;

  public static int upsdk_ota_app_name = 2131821652;

  public static int upsdk_ota_cancel = 2131821653;

  public static int upsdk_ota_force_cancel_new = 2131821654;

  public static int upsdk_ota_notify_updatebtn = 2131821655;

  public static int upsdk_ota_title = 2131821656;

  public static int upsdk_storage_utils = 2131821657;

  public static int upsdk_third_app_dl_cancel_download_prompt_ex = 2131821658;

  public static int upsdk_third_app_dl_install_failed = 2131821659;

  public static int upsdk_third_app_dl_sure_cancel_download = 2131821660;

  public static int upsdk_update_check_no_new_version = 2131821661;

  public static int utility_flat_field_helper = 2131821662;

  public static int webview_not_installed_hint = 2131821663;

  /**
   * Starts the 20 widget_ fields, 2131821664 to widget_unable_to_update at 2131821683. Its name
   * order puts widget_astroweather_label first and the two widget_unable_to_ entries last.
   */
  public static int widget_astroweather_label = 2131821664;

  public static int widget_choose_location_title = 2131821665;

  public static int widget_choose_planet_title = 2131821666;

  public static int widget_choose_spacecraft_title = 2131821667;

  public static int widget_failed_to_get_location = 2131821668;

  public static int widget_failed_to_get_save_data = 2131821669;

  public static int widget_loading = 2131821670;

  public static int widget_location_chooser_empty_list = 2131821671;

  public static int widget_next_spacecraft_pass_label = 2131821672;

  public static int widget_next_spacecraft_pass_no_pass_in_24hours = 2131821673;

  public static int widget_next_spacecraft_pass_time_range = 2131821674;

  public static int widget_notification_content = 2131821675;

  public static int widget_notification_title = 2131821676;

  public static int widget_observable_passes = 2131821677;

  public static int widget_report_fetching_chanel = 2131821678;

  public static int widget_riset_label = 2131821679;

  public static int widget_satellite_label = 2131821680;

  public static int widget_satellite_map_chooser_title = 2131821681;

  public static int widget_unable_to_get_location = 2131821682;

  public static int widget_unable_to_update = 2131821683;

  /**
   * Last field and highest value. 2131821684 − 2131820544 = 1140, so the class holds 1141
   * consecutive IDs, matching the count of declared fields.
   */
  public static int wrong_format = 2131821684;
}
