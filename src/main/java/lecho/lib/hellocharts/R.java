package lecho.lib.hellocharts;

public final class R {

	private R() {
	}

	public final static class attr {
		public final static int font = 2130903158;
		public final static int fontProviderAuthority = 2130903161;
		public final static int fontProviderCerts = 2130903162;
		public final static int fontProviderFetchStrategy = 2130903163;
		public final static int fontProviderFetchTimeout = 2130903164;
		public final static int fontProviderPackage = 2130903165;
		public final static int fontProviderQuery = 2130903166;
		public final static int fontStyle = 2130903167;
		public final static int fontWeight = 2130903168;

		private attr() {
		}
	}

	public final static class layout {
		public final static int notification_action = 2131361873;
		public final static int notification_action_tombstone = 2131361874;
		public final static int notification_media_action = 2131361875;
		public final static int notification_media_cancel_action = 2131361876;
		public final static int notification_template_big_media = 2131361877;
		public final static int notification_template_big_media_custom = 2131361878;
		public final static int notification_template_big_media_narrow = 2131361879;
		public final static int notification_template_big_media_narrow_custom = 2131361880;
		public final static int notification_template_custom_big = 2131361881;
		public final static int notification_template_icon_group = 2131361882;
		public final static int notification_template_lines_media = 2131361883;
		public final static int notification_template_media = 2131361884;
		public final static int notification_template_media_custom = 2131361885;
		public final static int notification_template_part_chronometer = 2131361886;
		public final static int notification_template_part_time = 2131361887;

		private layout() {
		}
	}

	public final static class string {
		public final static int status_bar_notification_info_overflow = 2131493202;

		private string() {
		}
	}

	public final static class drawable {
		public final static int notification_action_background = 2131165368;
		public final static int notification_bg = 2131165369;
		public final static int notification_bg_low = 2131165370;
		public final static int notification_bg_low_normal = 2131165371;
		public final static int notification_bg_low_pressed = 2131165372;
		public final static int notification_bg_normal = 2131165373;
		public final static int notification_bg_normal_pressed = 2131165374;
		public final static int notification_icon_background = 2131165375;
		public final static int notification_template_icon_bg = 2131165376;
		public final static int notification_template_icon_low_bg = 2131165377;
		public final static int notification_tile_bg = 2131165378;
		public final static int notify_panel_notification_icon_bg = 2131165379;

		private drawable() {
		}
	}

	public final static class dimen {
		public final static int compat_button_inset_horizontal_material = 2131099725;
		public final static int compat_button_inset_vertical_material = 2131099726;
		public final static int compat_button_padding_horizontal_material = 2131099727;
		public final static int compat_button_padding_vertical_material = 2131099728;
		public final static int compat_control_corner_material = 2131099729;
		public final static int notification_action_icon_size = 2131099749;
		public final static int notification_action_text_size = 2131099750;
		public final static int notification_big_circle_margin = 2131099751;
		public final static int notification_content_margin_start = 2131099752;
		public final static int notification_large_icon_height = 2131099753;
		public final static int notification_large_icon_width = 2131099754;
		public final static int notification_main_column_padding_top = 2131099755;
		public final static int notification_media_narrow_margin = 2131099756;
		public final static int notification_right_icon_size = 2131099757;
		public final static int notification_right_side_padding_top = 2131099758;
		public final static int notification_small_icon_background_padding = 2131099759;
		public final static int notification_small_icon_size_as_large = 2131099760;
		public final static int notification_subtext_size = 2131099761;
		public final static int notification_top_pad = 2131099762;
		public final static int notification_top_pad_large_text = 2131099763;

		private dimen() {
		}
	}

	public final static class color {
		public final static int notification_action_color_filter = 2131034197;
		public final static int notification_icon_bg_color = 2131034198;
		public final static int notification_material_background_media_default_color = 2131034199;
		public final static int primary_text_default_material_dark = 2131034205;
		public final static int ripple_material_light = 2131034212;
		public final static int secondary_text_default_material_dark = 2131034213;
		public final static int secondary_text_default_material_light = 2131034214;

		private color() {
		}
	}

	public final static class bool {
		public final static int abc_action_bar_embed_tabs = 2130968576;

		private bool() {
		}
	}

	public final static class id {
		public final static int action0 = 2131230727;
		public final static int action_container = 2131230735;
		public final static int action_divider = 2131230737;
		public final static int action_image = 2131230738;
		public final static int action_text = 2131230744;
		public final static int actions = 2131230747;
		public final static int async = 2131230773;
		public final static int blocking = 2131230776;
		public final static int cancel_action = 2131230789;
		public final static int chronometer = 2131230864;
		public final static int end_padder = 2131230922;
		public final static int forever = 2131230925;
		public final static int icon = 2131230930;
		public final static int icon_group = 2131230931;
		public final static int info = 2131230941;
		public final static int italic = 2131230942;
		public final static int line1 = 2131230949;
		public final static int line3 = 2131230950;
		public final static int media_actions = 2131230953;
		public final static int normal = 2131230961;
		public final static int notification_background = 2131230962;
		public final static int notification_main_column = 2131230968;
		public final static int notification_main_column_container = 2131230969;
		public final static int right_icon = 2131230989;
		public final static int right_side = 2131230990;
		public final static int status_bar_latest_event_content = 2131231052;
		public final static int text = 2131231069;
		public final static int text2 = 2131231070;
		public final static int time = 2131231077;
		public final static int title = 2131231113;

		private id() {
		}
	}

	public final static class integer {
		public final static int cancel_button_image_alpha = 2131296258;
		public final static int status_bar_notification_info_maxnum = 2131296261;

		private integer() {
		}
	}

	public final static class style {
		public final static int TextAppearance_Compat_Notification = 2131558666;
		public final static int TextAppearance_Compat_Notification_Info = 2131558667;
		public final static int TextAppearance_Compat_Notification_Info_Media = 2131558668;
		public final static int TextAppearance_Compat_Notification_Line2 = 2131558669;
		public final static int TextAppearance_Compat_Notification_Line2_Media = 2131558670;
		public final static int TextAppearance_Compat_Notification_Media = 2131558671;
		public final static int TextAppearance_Compat_Notification_Time = 2131558672;
		public final static int TextAppearance_Compat_Notification_Time_Media = 2131558673;
		public final static int TextAppearance_Compat_Notification_Title = 2131558674;
		public final static int TextAppearance_Compat_Notification_Title_Media = 2131558675;
		public final static int Widget_Compat_NotificationActionContainer = 2131558781;
		public final static int Widget_Compat_NotificationActionText = 2131558782;

		private style() {
		}
	}

	public static final class styleable {
		public static final int FontFamilyFont_android_font = 0x00000000;
		public static final int FontFamilyFont_android_fontStyle = 0x00000002;
		public static final int FontFamilyFont_android_fontWeight = 0x00000001;
		public static final int FontFamilyFont_font = 0x00000003;
		public static final int FontFamilyFont_fontStyle = 0x00000004;
		public static final int FontFamilyFont_fontWeight = 0x00000005;
		public static final int[] FontFamilyFont = {
				0x01010532, 0x01010533, 0x0101053f, 0x7f030076,
				0x7f03007f, 0x7f030080
		};
		public static final int FontFamily_fontProviderAuthority = 0x00000000;
		public static final int FontFamily_fontProviderCerts = 0x00000001;
		public static final int FontFamily_fontProviderFetchStrategy = 0x00000002;
		public static final int FontFamily_fontProviderFetchTimeout = 0x00000003;
		public static final int FontFamily_fontProviderPackage = 0x00000004;
		public static final int FontFamily_fontProviderQuery = 0x00000005;
		public static final int[] FontFamily = {
				0x7f030079, 0x7f03007a, 0x7f03007b, 0x7f03007c,
				0x7f03007d, 0x7f03007e
		};

		private styleable() {
		}
	}
}
