package com.calbevik.common;

public final class R {
	private R() {} // cannot be instantiated


	public static final class animator {
		private animator() {}

		public static final int press_zoom = 2130837537;
	}

	public static final class attr {
		private attr() {}

		public static final int roundRadius = 2130904171;
	}

	public static final class color {
		private color() {}

		public static final int teal_200 = 2131034811;
	}

	public static final class dimen {
		private dimen() {}

		public static final int base_dp_20 = 2131099735;

		public static final int base_dp_56 = 2131099736;

		public static final int base_dp_8 = 2131099737;
	}

	public static final class drawable {
		private drawable() {}

		public static final int add_time_bg = 2131165269;

		public static final int add_word_dialog_bg = 2131165270;

		public static final int anim_voice_play = 2131165274;

		public static final int bg_password_box = 2131165375;

		public static final int btn_bg_blue = 2131165379;

		public static final int btn_bg_red = 2131165380;

		public static final int btn_buy_vip_bg = 2131165381;

		public static final int btn_buy_vip_bg_2 = 2131165382;

		public static final int btn_pricacy_policy_enter_bg = 2131165387;

		public static final int btn_public_bg = 2131165388;

		public static final int btn_public_bg_2 = 2131165389;

		public static final int btn_send_normal_ai_bg = 2131165394;

		public static final int btn_send_press_ai_bg = 2131165395;

		public static final int btn_set_bg = 2131165396;

		public static final int btn_vip_ali_normal_bg = 2131165397;

		public static final int btn_vip_wechart_check_bg = 2131165398;

		public static final int dialog_edit_bg = 2131165412;

		public static final int dialog_upate_bg = 2131165413;

		public static final int dialog_upate_bg_1 = 2131165414;

		public static final int dislike_icon = 2131165415;

		public static final int edt_ai_bg = 2131165417;

		public static final int icon_user_photo_bg = 2131165436;

		public static final int inputed_bg_password_box = 2131165437;

		public static final int item_vip_check_bg = 2131165441;

		public static final int item_vip_normal_bg = 2131165442;

		public static final int item_word_check_bg = 2131165443;

		public static final int item_word_normal_bg = 2131165444;

		public static final int little_icon_vip_item = 2131165690;

		public static final int ll_pay_bg = 2131165693;

		public static final int mediation_btn_bg_creative = 2131165712;

		public static final int pg = 2131165740;

		public static final int pricacy_policy_title_bg = 2131165742;

		public static final int public_fff_fff_10_bg = 2131165805;

		public static final int public_fff_fff_12_bg = 2131165806;

		public static final int public_fff_fff_16_bg = 2131165807;

		public static final int shape_bbb = 2131165836;

		public static final int shape_bor = 2131165837;

		public static final int shape_hong = 2131165840;

		public static final int shape_jj = 2131165841;

		public static final int shape_l = 2131165843;

		public static final int shape_vbip = 2131165844;

		public static final int shape_www = 2131165846;

		public static final int tt_ad_cover_btn_begin_bg = 2131165852;

		public static final int unlock_ad_bg = 2131166030;

		public static final int vip_activity_bg = 2131166032;

		public static final int vip_item_bg = 2131166033;

		public static final int web_ad_time_bg = 2131166036;

		public static final int word_btn_buy_bg = 2131166037;

		public static final int word_buy_text_bg = 2131166038;

		public static final int word_buy_text_uncheck_bg = 2131166039;
	}

	public static final class id {
		private id() {}

		public static final int ad_contentPanel = 2131230820;

		public static final int ad_title_creative_btn_layout = 2131230828;

		public static final int app_info = 2131230856;

		public static final int app_logo = 2131230858;

		public static final int app_name = 2131230859;

		public static final int author_name = 2131230867;

		public static final int banner = 2131230877;

		public static final int btn_buy_vip = 2131230919;

		public static final int btn_cancel = 2131230920;

		public static final int btn_listitem_creative = 2131230922;

		public static final int btn_listitem_remove = 2131230923;

		public static final int btn_listitem_stop = 2131230924;

		public static final int btn_open_ad = 2131230926;

		public static final int btn_send_ai_message = 2131230931;

		public static final int btn_submit = 2131230932;

		public static final int btn_update = 2131230933;

		public static final int edt_ai = 2131231041;

		public static final int edt_content = 2131231042;

		public static final int edt_password = 2131231046;

		public static final int fl_ddd = 2131231071;

		public static final int fl_content = 2131231070;

		public static final int icon = 2131231103;

		public static final int icon_source_layout = 2131231106;

		public static final int img_back = 2131231111;

		public static final int img_back_1 = 2131231112;

		public static final int img_close = 2131231113;

		public static final int img_close_dialog = 2131231114;

		public static final int img_privacy = 2131231118;

		public static final int img_progress = 2131231119;

		public static final int img_tq = 2131231123;

		public static final int iv_ali_pay = 2131231151;

		public static final int iv_buy_type_switch = 2131231157;

		public static final int iv_close = 2131231158;

		public static final int iv_exit = 2131231160;

		public static final int iv_icon = 2131231164;

		public static final int iv_jb = 2131231166;

		public static final int iv_listitem_dislike = 2131231168;

		public static final int iv_listitem_dislike_layout = 2131231169;

		public static final int iv_listitem_icon = 2131231171;

		public static final int iv_listitem_image = 2131231172;

		public static final int iv_listitem_image1 = 2131231173;

		public static final int iv_listitem_image2 = 2131231174;

		public static final int iv_listitem_image3 = 2131231175;

		public static final int iv_listitem_video = 2131231176;

		public static final int iv_pic = 2131231183;

		public static final int iv_title = 2131231198;

		public static final int iv_view_1 = 2131231201;

		public static final int iv_voice_speak = 2131231203;

		public static final int iv_wechat_pay = 2131231204;

		public static final int layout_image_group = 2131231881;

		public static final int layout_title = 2131231885;

		public static final int ll_above_bottom = 2131231903;

		public static final int ll_ali_pay = 2131231904;

		public static final int ll_bottom = 2131231907;

		public static final int ll_corner = 2131231910;

		public static final int ll_item_bg = 2131231914;

		public static final int ll_login = 2131231915;

		public static final int ll_login_qq = 2131231916;

		public static final int ll_title_bg = 2131231926;

		public static final int ll_vip_buy_type_1 = 2131231935;

		public static final int ll_vip_buy_type_2 = 2131231936;

		public static final int ll_word_item = 2131231939;

		public static final int ll_wx_pay = 2131231940;

		public static final int logo_area = 2131231949;

		public static final int package_size = 2131232062;

		public static final int permissions_content = 2131232076;

		public static final int permissions_url = 2131232077;

		public static final int privacy_agreement = 2131232089;

		public static final int progressBar1 = 2131232093;

		public static final int reg_url = 2131232132;

		public static final int rv_list = 2131232182;

		public static final int rv_word_list = 2131232186;

		public static final int splash_ad_container = 2131232249;

		public static final int toastText = 2131232326;

		public static final int tt_ad_logo = 2131232342;

		public static final int tv_1 = 2131232374;

		public static final int tv_2 = 2131232375;

		public static final int tv_3 = 2131232376;

		public static final int tv_4 = 2131232377;

		public static final int tv_5 = 2131232378;

		public static final int tv_agree = 2131232379;

		public static final int tv_ai_content = 2131232380;

		public static final int tv_buy = 2131232390;

		public static final int tv_buy_word = 2131232391;

		public static final int tv_confirm = 2131232395;

		public static final int tv_content = 2131232397;

		public static final int tv_dialog_cancel = 2131232403;

		public static final int tv_dialog_cancle = 2131232404;

		public static final int tv_dialog_content = 2131232405;

		public static final int tv_dialog_enter = 2131232406;

		public static final int tv_dialog_title = 2131232407;

		public static final int tv_disagree = 2131232408;

		public static final int tv_enter = 2131232411;

		public static final int tv_leave = 2131232415;

		public static final int tv_listitem_ad_desc = 2131232416;

		public static final int tv_listitem_ad_source = 2131232417;

		public static final int tv_listitem_ad_title = 2131232418;

		public static final int tv_m = 2131232419;

		public static final int tv_message = 2131232421;

		public static final int tv_more_text = 2131232422;

		public static final int tv_ms = 2131232423;

		public static final int tv_new_price = 2131232424;

		public static final int tv_old_price = 2131232426;

		public static final int tv_price = 2131232430;

		public static final int tv_progress_content = 2131232432;

		public static final int tv_progress_title = 2131232433;

		public static final int tv_qq_login = 2131232435;

		public static final int tv_reward_number = 2131232436;

		public static final int tv_right = 2131232437;

		public static final int tv_s = 2131232438;

		public static final int tv_source_desc_layout = 2131232446;

		public static final int tv_text = 2131232449;

		public static final int tv_time = 2131232452;

		public static final int tv_tips = 2131232453;

		public static final int tv_title = 2131232454;

		public static final int tv_token_description = 2131232455;

		public static final int tv_tourist_login = 2131232458;

		public static final int tv_user_content = 2131232459;

		public static final int tv_vip_name = 2131232464;

		public static final int tv_wechart_login = 2131232466;

		public static final int version_name = 2131232492;

		public static final int webview1 = 2131232519;

		public static final int wv_content = 2131232526;
	}

	public static final class layout {
		private layout() {}

		public static final int activity_aiactivity = 2131427357;

		public static final int activity_splash_ad_show = 2131427369;

		public static final int activity_splash_web_ad = 2131427370;

		public static final int activity_vip = 2131427374;

		public static final int activity_web = 2131427375;

		public static final int dialog_buy_word_count = 2131427400;

		public static final int dialog_disaccount = 2131427404;

		public static final int dialog_eidt_layout = 2131427405;

		public static final int dialog_interstital_ad_layout = 2131427406;

		public static final int dialog_login_layout = 2131427407;

		public static final int dialog_open_vip_layout = 2131427409;

		public static final int dialog_password_layout = 2131427410;

		public static final int dialog_privacy_policy_layout = 2131427412;

		public static final int dialog_progress_layout = 2131427413;

		public static final int dialog_public_text_layout = 2131427414;

		public static final int dialog_retent = 2131427415;

		public static final int dialog_reward = 2131427416;

		public static final int dialog_reward_web_ad_layout = 2131427417;

		public static final int dialog_unlock_ad_layout = 2131427419;

		public static final int dialog_update_layout = 2131427420;

		public static final int dialog_welcome_layout = 2131427421;

		public static final int en_floating_view = 2131427422;

		public static final int item_ai_layout = 2131427430;

		public static final int item_ai_user_layout = 2131427431;

		public static final int item_vip_layout = 2131427438;

		public static final int item_vip_layout_1 = 2131427439;

		public static final int item_vip_tq_layout = 2131427440;

		public static final int layout_header_ai = 2131427645;

		public static final int layout_toast = 2131427666;

		public static final int layout_word_product_item = 2131427667;

		public static final int mediation_listitem_ad_download_btn_layout = 2131427687;

		public static final int mediation_listitem_ad_group_pic = 2131427688;

		public static final int mediation_listitem_ad_icon_source_layout = 2131427689;

		public static final int mediation_listitem_ad_large_pic = 2131427690;

		public static final int mediation_listitem_ad_large_video = 2131427691;

		public static final int mediation_listitem_ad_small_pic = 2131427692;

		public static final int mediation_listitem_ad_title_creative_btn_layout = 2131427693;

		public static final int mediation_listitem_ad_vertical_pic = 2131427694;

		public static final int title_layout = 2131427786;
	}

	public static final class mipmap {
		private mipmap() {}

		public static final int close_ad_bg = 2131492925;

		public static final int dialog_reward = 2131492926;

		public static final int ic_voice_gif_1 = 2131492959;

		public static final int ic_voice_gif_2 = 2131492960;

		public static final int ic_voice_gif_3 = 2131492961;

		public static final int ic_voice_gif_4 = 2131492962;

		public static final int icon_ai_bottom = 2131492966;

		public static final int icon_ali_pay_new = 2131492967;

		public static final int icon_book = 2131492971;

		public static final int icon_check_privacy_bg = 2131492977;

		public static final int icon_close_ad_dialog = 2131492978;

		public static final int icon_close_dialog = 2131492979;

		public static final int icon_close_login_bg = 2131492980;

		public static final int icon_copy = 2131492982;

		public static final int icon_delete = 2131492984;

		public static final int icon_dialog_vip_not_show = 2131492985;

		public static final int icon_dialog_vip_show = 2131492986;

		public static final int icon_hyd = 2131493006;

		public static final int icon_hyxq = 2131493007;

		public static final int icon_jxgm = 2131493011;

		public static final int icon_llgm = 2131493013;

		public static final int icon_login_bg = 2131493014;

		public static final int icon_logo_bg = 2131493015;

		public static final int icon_normal_privacy_bg = 2131493024;

		public static final int icon_open_vip_bg = 2131493025;

		public static final int icon_pri = 2131493032;

		public static final int icon_progress_bg = 2131493033;

		public static final int icon_qq_bg = 2131493034;

		public static final int icon_refresh = 2131493035;

		public static final int icon_shzs = 2131493045;

		public static final int icon_speak_voice = 2131493049;

		public static final int icon_speak_voice_bg = 2131493050;

		public static final int icon_splash = 2131493051;

		public static final int icon_to_ad = 2131493060;

		public static final int icon_to_vip = 2131493064;

		public static final int icon_to_vip_bg = 2131493065;

		public static final int icon_unlock_bg = 2131493075;

		public static final int icon_update_bg = 2131493076;

		public static final int icon_v_dialog = 2131493080;

		public static final int icon_vip_ali_pay_bg = 2131493081;

		public static final int icon_vip_dia_4 = 2131493082;

		public static final int icon_vip_pay_normal_ali = 2131493083;

		public static final int icon_vip_pay_normal_wx = 2131493084;

		public static final int icon_vip_pay_noselect = 2131493085;

		public static final int icon_vip_pay_select = 2131493086;

		public static final int icon_vip_pay_select_ali = 2131493087;

		public static final int icon_vip_pay_select_wx = 2131493088;

		public static final int icon_vip_text_bg = 2131493089;

		public static final int icon_wechat_pay_new = 2131493091;

		public static final int icon_wehcart_pay_bg = 2131493092;

		public static final int icon_weichart_bg = 2131493093;

		public static final int icon_yjjb = 2131493094;

		public static final int img_back_black_bg = 2131493096;

		public static final int img_back_white_bg = 2131493097;

		public static final int img_tuifei_description = 2131493103;

		public static final int img_vip_quanyi = 2131493104;

		public static final int ionc_vip_vip = 2131493105;

		public static final int iv_vip_bg_1 = 2131493106;

		public static final int iv_vip_bg_2 = 2131493107;

		public static final int ll_vip_buy_type_1 = 2131493138;

		public static final int ll_vip_buy_type_2 = 2131493139;

		public static final int plash_ad_bg = 2131493140;

		public static final int title_buy_count = 2131493141;

		public static final int vip_activity_bg_2 = 2131493155;

		public static final int vip_icon_banner_1 = 2131493156;

		public static final int vip_icon_banner_2 = 2131493157;

		public static final int vip_icon_banner_3 = 2131493158;

		public static final int voice_status_2 = 2131493161;

		public static final int word_buy_pic_1 = 2131493190;
	}

	public static final class string {
		private string() {}

		public static final int aliyun_device_key = 2131689502;

		public static final int app_id = 2131689505;

		public static final int bei_an = 2131689513;

		public static final int company = 2131689526;

		public static final int email = 2131689527;

		public static final int my_app_name = 2131689666;

		public static final int privacy_url = 2131689672;

		public static final int qq_id = 2131689749;

		public static final int taku_app_id = 2131689755;

		public static final int umeng_key = 2131689930;

		public static final int user_agreement_url = 2131689931;

		public static final int vip_url = 2131689932;

		public static final int wx_app_id = 2131689933;

		public static final int wx_app_key = 2131689934;
	}

	public static final class style {
		private style() {}

		public static final int Theme_NewBrain = 2131755642;

		public static final int mydialog = 2131756115;
	}

	public static final class styleable {
		private styleable() {}

		public static final int CircleImage_roundRadius = 0;

		public static final int[] CircleImage = {
			0x7f03046b
		};
	}
}
