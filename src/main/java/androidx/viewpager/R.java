package androidx.viewpager;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int alpha = 2130903092;
        public static int font = 2130903629;
        public static int fontProviderAuthority = 2130903631;
        public static int fontProviderCerts = 2130903632;
        public static int fontProviderFetchStrategy = 2130903634;
        public static int fontProviderFetchTimeout = 2130903635;
        public static int fontProviderPackage = 2130903636;
        public static int fontProviderQuery = 2130903637;
        public static int fontStyle = 2130903639;
        public static int fontVariationSettings = 2130903640;
        public static int fontWeight = 2130903641;
        public static int ttcIndex = 2130904671;

        private attr() {
        }
    }

    public static final class color {
        public static int notification_action_color_filter = 2131035135;
        public static int notification_icon_bg_color = 2131035136;
        public static int ripple_material_light = 2131035166;
        public static int secondary_text_default_material_light = 2131035178;

        private color() {
        }
    }

    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 2131099770;
        public static int compat_button_inset_vertical_material = 2131099771;
        public static int compat_button_padding_horizontal_material = 2131099772;
        public static int compat_button_padding_vertical_material = 2131099773;
        public static int compat_control_corner_material = 2131099774;
        public static int compat_notification_large_icon_max_height = 2131099775;
        public static int compat_notification_large_icon_max_width = 2131099776;
        public static int notification_action_icon_size = 2131101081;
        public static int notification_action_text_size = 2131101082;
        public static int notification_big_circle_margin = 2131101083;
        public static int notification_content_margin_start = 2131101084;
        public static int notification_large_icon_height = 2131101085;
        public static int notification_large_icon_width = 2131101086;
        public static int notification_main_column_padding_top = 2131101087;
        public static int notification_media_narrow_margin = 2131101088;
        public static int notification_right_icon_size = 2131101089;
        public static int notification_right_side_padding_top = 2131101090;
        public static int notification_small_icon_background_padding = 2131101091;
        public static int notification_small_icon_size_as_large = 2131101092;
        public static int notification_subtext_size = 2131101093;
        public static int notification_top_pad = 2131101094;
        public static int notification_top_pad_large_text = 2131101095;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int notification_action_background = 2131165870;
        public static int notification_bg = 2131165871;
        public static int notification_bg_low = 2131165872;
        public static int notification_bg_low_normal = 2131165873;
        public static int notification_bg_low_pressed = 2131165874;
        public static int notification_bg_normal = 2131165875;
        public static int notification_bg_normal_pressed = 2131165876;
        public static int notification_icon_background = 2131165877;
        public static int notification_template_icon_bg = 2131165879;
        public static int notification_template_icon_low_bg = 2131165880;
        public static int notification_tile_bg = 2131165881;
        public static int notify_panel_notification_icon_bg = 2131165882;

        private drawable() {
        }
    }

    public static final class id {
        public static int action_container = 2131230784;
        public static int action_divider = 2131230786;
        public static int action_image = 2131230787;
        public static int action_text = 2131230793;
        public static int actions = 2131230794;
        public static int async = 2131230903;
        public static int blocking = 2131230920;
        public static int chronometer = 2131230954;
        public static int forever = 2131231072;
        public static int icon = 2131231110;
        public static int icon_group = 2131231111;
        public static int info = 2131231120;
        public static int italic = 2131231128;
        public static int line1 = 2131231862;
        public static int line3 = 2131231863;
        public static int normal = 2131231979;
        public static int notification_background = 2131231981;
        public static int notification_main_column = 2131231982;
        public static int notification_main_column_container = 2131231983;
        public static int right_icon = 2131232052;
        public static int right_side = 2131232053;
        public static int tag_transition_group = 2131232199;
        public static int tag_unhandled_key_event_manager = 2131232200;
        public static int tag_unhandled_key_listeners = 2131232201;
        public static int text = 2131232207;
        public static int text2 = 2131232208;
        public static int time = 2131232464;
        public static int title = 2131232467;

        private id() {
        }
    }

    public static final class integer {
        public static int status_bar_notification_info_maxnum = 2131296330;

        private integer() {
        }
    }

    public static final class layout {
        public static int notification_action = 2131427724;
        public static int notification_action_tombstone = 2131427725;
        public static int notification_template_custom_big = 2131427732;
        public static int notification_template_icon_group = 2131427733;
        public static int notification_template_part_chronometer = 2131427737;
        public static int notification_template_part_time = 2131427738;

        private layout() {
        }
    }

    public static final class string {
        public static int status_bar_notification_info_overflow = 2131821537;

        private string() {
        }
    }

    public static final class style {
        public static int TextAppearance_Compat_Notification = 2131886713;
        public static int TextAppearance_Compat_Notification_Info = 2131886714;
        public static int TextAppearance_Compat_Notification_Line2 = 2131886716;
        public static int TextAppearance_Compat_Notification_Time = 2131886719;
        public static int TextAppearance_Compat_Notification_Title = 2131886721;
        public static int Widget_Compat_NotificationActionContainer = 2131887260;
        public static int Widget_Compat_NotificationActionText = 2131887261;

        private style() {
        }
    }

    public static final class styleable {
        public static int ColorStateListItem_alpha = 3;
        public static int ColorStateListItem_android_alpha = 1;
        public static int ColorStateListItem_android_color = 0;
        public static int ColorStateListItem_android_lStar = 2;
        public static int ColorStateListItem_lStar = 4;
        public static int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130903092, 2130903925};
        public static int FontFamilyFont_android_font = 0;
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_android_ttcIndex = 3;
        public static int FontFamilyFont_font = 5;
        public static int FontFamilyFont_fontStyle = 6;
        public static int FontFamilyFont_fontVariationSettings = 7;
        public static int FontFamilyFont_fontWeight = 8;
        public static int FontFamilyFont_ttcIndex = 9;
        public static int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903629, 2130903639, 2130903640, 2130903641, 2130904671};
        public static int FontFamily_fontProviderAuthority = 0;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFallbackQuery = 2;
        public static int FontFamily_fontProviderFetchStrategy = 3;
        public static int FontFamily_fontProviderFetchTimeout = 4;
        public static int FontFamily_fontProviderPackage = 5;
        public static int FontFamily_fontProviderQuery = 6;
        public static int FontFamily_fontProviderSystemFontFamily = 7;
        public static int[] FontFamily = {2130903631, 2130903632, 2130903633, 2130903634, 2130903635, 2130903636, 2130903637, 2130903638};
        public static int GradientColorItem_android_color = 0;
        public static int GradientColorItem_android_offset = 1;
        public static int[] GradientColorItem = {16843173, 16844052};
        public static int GradientColor_android_centerColor = 7;
        public static int GradientColor_android_centerX = 3;
        public static int GradientColor_android_centerY = 4;
        public static int GradientColor_android_endColor = 1;
        public static int GradientColor_android_endX = 10;
        public static int GradientColor_android_endY = 11;
        public static int GradientColor_android_gradientRadius = 5;
        public static int GradientColor_android_startColor = 0;
        public static int GradientColor_android_startX = 8;
        public static int GradientColor_android_startY = 9;
        public static int GradientColor_android_tileMode = 6;
        public static int GradientColor_android_type = 2;
        public static int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};

        private styleable() {
        }
    }
}
