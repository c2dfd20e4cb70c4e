package com.android.databinding.library;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int font = 2130903255;
        public static final int fontProviderAuthority = 2130903257;
        public static final int fontProviderCerts = 2130903258;
        public static final int fontProviderFetchStrategy = 2130903259;
        public static final int fontProviderFetchTimeout = 2130903260;
        public static final int fontProviderPackage = 2130903261;
        public static final int fontProviderQuery = 2130903262;
        public static final int fontStyle = 2130903263;
        public static final int fontWeight = 2130903265;

        private attr() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2130968576;

        private bool() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131034234;
        public static final int notification_icon_bg_color = 2131034235;
        public static final int ripple_material_light = 2131034252;
        public static final int secondary_text_default_material_light = 2131034260;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131099726;
        public static final int compat_button_inset_vertical_material = 2131099727;
        public static final int compat_button_padding_horizontal_material = 2131099728;
        public static final int compat_button_padding_vertical_material = 2131099729;
        public static final int compat_control_corner_material = 2131099730;
        public static final int notification_action_icon_size = 2131099840;
        public static final int notification_action_text_size = 2131099841;
        public static final int notification_big_circle_margin = 2131099842;
        public static final int notification_content_margin_start = 2131099843;
        public static final int notification_large_icon_height = 2131099844;
        public static final int notification_large_icon_width = 2131099845;
        public static final int notification_main_column_padding_top = 2131099846;
        public static final int notification_media_narrow_margin = 2131099847;
        public static final int notification_right_icon_size = 2131099848;
        public static final int notification_right_side_padding_top = 2131099849;
        public static final int notification_small_icon_background_padding = 2131099850;
        public static final int notification_small_icon_size_as_large = 2131099851;
        public static final int notification_subtext_size = 2131099852;
        public static final int notification_top_pad = 2131099853;
        public static final int notification_top_pad_large_text = 2131099854;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131165307;
        public static final int notification_bg = 2131165308;
        public static final int notification_bg_low = 2131165309;
        public static final int notification_bg_low_normal = 2131165310;
        public static final int notification_bg_low_pressed = 2131165311;
        public static final int notification_bg_normal = 2131165312;
        public static final int notification_bg_normal_pressed = 2131165313;
        public static final int notification_icon_background = 2131165314;
        public static final int notification_template_icon_bg = 2131165315;
        public static final int notification_template_icon_low_bg = 2131165316;
        public static final int notification_tile_bg = 2131165317;
        public static final int notify_panel_notification_icon_bg = 2131165318;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_container = 2131230734;
        public static final int action_divider = 2131230736;
        public static final int action_image = 2131230737;
        public static final int action_text = 2131230743;
        public static final int actions = 2131230744;
        public static final int async = 2131230751;
        public static final int blocking = 2131230758;
        public static final int chronometer = 2131230784;
        public static final int dataBinding = 2131230796;
        public static final int forever = 2131230827;
        public static final int icon = 2131230834;
        public static final int icon_group = 2131230835;
        public static final int info = 2131230838;
        public static final int italic = 2131230840;
        public static final int line1 = 2131230847;
        public static final int line3 = 2131230848;
        public static final int normal = 2131230877;
        public static final int notification_background = 2131230878;
        public static final int notification_main_column = 2131230879;
        public static final int notification_main_column_container = 2131230880;
        public static final int right_icon = 2131230899;
        public static final int right_side = 2131230900;
        public static final int text = 2131230953;
        public static final int text2 = 2131230954;
        public static final int time = 2131230963;
        public static final int title = 2131230964;

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131296270;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131427385;
        public static final int notification_action_tombstone = 2131427386;
        public static final int notification_template_custom_big = 2131427393;
        public static final int notification_template_icon_group = 2131427394;
        public static final int notification_template_part_chronometer = 2131427398;
        public static final int notification_template_part_time = 2131427399;

        private layout() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131623991;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131689750;
        public static final int TextAppearance_Compat_Notification_Info = 2131689751;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131689753;
        public static final int TextAppearance_Compat_Notification_Time = 2131689756;
        public static final int TextAppearance_Compat_Notification_Title = 2131689758;
        public static final int Widget_Compat_NotificationActionContainer = 2131689925;
        public static final int Widget_Compat_NotificationActionText = 2131689926;

        private style() {
        }
    }

    public static final class styleable {
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamily = {2130903257, 2130903258, 2130903259, 2130903260, 2130903261, 2130903262};
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903255, 2130903263, 2130903264, 2130903265, 2130903569};

        private styleable() {
        }
    }
}
