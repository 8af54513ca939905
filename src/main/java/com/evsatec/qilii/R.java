package com.evsatec.qilii;

public final class R {

    private R() {
    }

    public static final class attr {
        public static final int animTime = 2130903120;
        public static final int antiAlias = 2130903124;
        public static final int arcColor1 = 2130903127;
        public static final int arcColor2 = 2130903128;
        public static final int arcColor3 = 2130903129;
        public static final int arcColors = 2130903130;
        public static final int arcWidth = 2130903132;
        public static final int bgArcColor = 2130903201;
        public static final int bgArcWidth = 2130903202;
        public static final int bgCircleColor = 2130903203;
        public static final int circleColor = 2130903291;
        public static final int circleWidth = 2130903293;
        public static final int darkWaveAnimTime = 2130903426;
        public static final int darkWaveColor = 2130903427;
        public static final int dialColor = 2130903438;
        public static final int dialIntervalDegree = 2130903439;
        public static final int dialWidth = 2130903440;
        public static final int hint = 2130903592;
        public static final int hintColor = 2130903594;
        public static final int hintSize = 2130903596;
        public static final int lightWaveAnimTime = 2130903902;
        public static final int lightWaveColor = 2130903903;
        public static final int lightWaveDirect = 2130903904;
        public static final int lockWave = 2130903924;
        public static final int maxValue = 2130903975;
        public static final int precision = 2130904088;
        public static final int showLightWave = 2130904197;
        public static final int startAngle = 2130904225;
        public static final int sweepAngle = 2130904258;
        public static final int textOffsetPercentInRadius = 2130904352;
        public static final int unit = 2130904464;
        public static final int unitColor = 2130904465;
        public static final int unitSize = 2130904466;
        public static final int value = 2130904470;
        public static final int valueColor = 2130904471;
        public static final int valueSize = 2130904472;
        public static final int waveHeight = 2130904486;
        public static final int waveNum = 2130904487;

        private attr() {
        }
    }

    public static final class color {
        public static final int radio_text_selector = 2131034794;
        public static final int teal_200 = 2131034811;
        public static final int white = 2131034900;

        private color() {
        }
    }

    public static final class drawable {
        public static final int ai_chat_send_text = 2131165271;
        public static final int ai_chat_top_left = 2131165272;
        public static final int ai_chat_top_right = 2131165273;
        public static final int bg_dialog_card = 2131165373;
        public static final int boy_girl_select_normal = 2131165376;
        public static final int chat_setting_item_bg = 2131165401;
        public static final int edittext_bg = 2131165416;
        public static final int edt_feedback_bg = 2131165418;
        public static final int fm_list_bg = 2131165420;
        public static final int more_setting_item_bg = 2131165713;
        public static final int password_confirm_btn_bg = 2131165738;
        public static final int password_dialog_bg = 2131165739;
        public static final int radio_bg_checked = 2131165808;
        public static final int radio_bg_unchecked = 2131165809;
        public static final int radiobutton_bg = 2131165813;
        public static final int reset_bg = 2131165832;
        public static final int sentence_bg = 2131165834;
        public static final int set_vip_bg = 2131165835;
        public static final int shape_cursor = 2131165838;
        public static final int shape_kaitong = 2131165842;
        public static final int shape_vf = 2131165845;
        public static final int switch_track_bg = 2131165847;
        public static final int wave_running_bg = 2131166034;
        public static final int wave_stop_bg = 2131166035;

        private drawable() {
        }
    }

    public static final class id {
        public static final int L2R = 2131230739;
        public static final int R2L = 2131230746;
        public static final int avatar = 2131230872;
        public static final int avatar2 = 2131230873;
        public static final int avatar_small = 2131230874;
        public static final int backward = 2131230876;
        public static final int banner = 2131230877;
        public static final int btnCancel = 2131230914;
        public static final int btnConfirm = 2131230916;
        public static final int carousel = 2131230948;
        public static final int confirm = 2131230977;
        public static final int edt_content = 2131231042;
        public static final int edt_feedback_constract = 2131231043;
        public static final int edt_feedback_content = 2131231044;
        public static final int edt_feedback_title = 2131231045;
        public static final int et_character = 2131231054;
        public static final int et_nickname = 2131231056;
        public static final int forward = 2131231076;
        public static final int fragment_bg = 2131231077;
        public static final int fragment_container = 2131231078;
        public static final int greeting = 2131231090;
        public static final int hot = 2131231102;
        public static final int img_back = 2131231111;
        public static final int img_close = 2131231113;
        public static final int img_set = 2131231120;
        public static final int img_start_webView = 2131231121;
        public static final int img_user_photo = 2131231124;
        public static final int img_vip = 2131231125;
        public static final int item0 = 2131231134;
        public static final int item1 = 2131231135;
        public static final int item2 = 2131231136;
        public static final int item3 = 2131231137;
        public static final int iv_1 = 2131231147;
        public static final int iv_2 = 2131231148;
        public static final int iv_3 = 2131231149;
        public static final int iv_ad = 2131231150;
        public static final int iv_back = 2131231153;
        public static final int iv_badge = 2131231154;
        public static final int iv_bg = 2131231155;
        public static final int iv_boy = 2131231156;
        public static final int iv_close = 2131231158;
        public static final int iv_fm_or_chat = 2131231161;
        public static final int iv_girl = 2131231162;
        public static final int iv_hold_record = 2131231163;
        public static final int iv_icon_text = 2131231165;
        public static final int iv_jump = 2131231167;
        public static final int iv_local_profile = 2131231177;
        public static final int iv_mic_keyboard = 2131231178;
        public static final int iv_mode = 2131231179;
        public static final int iv_music_collect = 2131231180;
        public static final int iv_next = 2131231181;
        public static final int iv_pause = 2131231182;
        public static final int iv_preview = 2131231187;
        public static final int iv_role_icon = 2131231190;
        public static final int iv_send = 2131231191;
        public static final int iv_show_inspiration = 2131231192;
        public static final int iv_show_reset = 2131231193;
        public static final int iv_show_text = 2131231194;
        public static final int iv_songlist = 2131231195;
        public static final int iv_teenager = 2131231197;
        public static final int iv_to_chat_list = 2131231199;
        public static final int iv_to_recentMsg = 2131231200;
        public static final int iv_vip = 2131231202;
        public static final int last_msg = 2131231878;
        public static final int ll = 2131231899;
        public static final int ll_1 = 2131231900;
        public static final int ll_2 = 2131231901;
        public static final int ll_about = 2131231902;
        public static final int ll_avatar = 2131231905;
        public static final int ll_avatar2 = 2131231906;
        public static final int ll_bottom_dialog = 2131231908;
        public static final int ll_boy = 2131231909;
        public static final int ll_girl = 2131231912;
        public static final int ll_inspiration = 2131231913;
        public static final int ll_no_message = 2131231917;
        public static final int ll_pingjia = 2131231918;
        public static final int ll_reset = 2131231920;
        public static final int ll_sskf = 2131231921;
        public static final int ll_teenager = 2131231924;
        public static final int ll_text = 2131231925;
        public static final int ll_to_buy_vip = 2131231927;
        public static final int ll_to_login = 2131231928;
        public static final int ll_to_more_settings = 2131231929;
        public static final int ll_user_agreement = 2131231930;
        public static final int ll_user_delete_user = 2131231931;
        public static final int ll_user_feedback = 2131231932;
        public static final int ll_user_loginout = 2131231933;
        public static final int ll_user_privacy = 2131231934;
        public static final int ll_voice_wave_bg = 2131231937;
        public static final int ll_word_count_show = 2131231938;
        public static final int main = 2131231951;
        public static final int motionLayout = 2131231987;
        public static final int name = 2131232016;
        public static final int native_ad_view = 2131232017;
        public static final int navigationBar = 2131232018;
        public static final int next = 2131232033;
        public static final int passwordView = 2131232069;
        public static final int previous = 2131232088;
        public static final int progressBar = 2131232092;
        public static final int radioGroup = 2131232115;
        public static final int rb_dontknow = 2131232126;
        public static final int rb_female = 2131232127;
        public static final int rb_male = 2131232128;
        public static final int rl_title = 2131232166;
        public static final int role_name = 2131232168;
        public static final int rv = 2131232181;
        public static final int rv_list = 2131232182;
        public static final int rv_paragraph = 2131232183;
        public static final int rv_reply = 2131232184;
        public static final int rv_songlist = 2131232185;
        public static final int seekBar = 2131232210;
        public static final int slide_rv = 2131232226;
        public static final int sm_auto_send_message = 2131232233;
        public static final int sm_auto_voice_play = 2131232234;
        public static final int sm_teenager = 2131232235;
        public static final int song_list_long = 2131232240;
        public static final int song_list_name = 2131232241;
        public static final int start = 2131232265;
        public static final int time = 2131232318;
        public static final int title = 2131232319;
        public static final int tvText = 2131232372;
        public static final int tv_author = 2131232387;
        public static final int tv_beian = 2131232388;
        public static final int tv_btn = 2131232389;
        public static final int tv_cancel = 2131232392;
        public static final int tv_character_count = 2131232393;
        public static final int tv_company = 2131232394;
        public static final int tv_contact = 2131232396;
        public static final int tv_data = 2131232400;
        public static final int tv_description = 2131232402;
        public static final int tv_favourite_list = 2131232412;
        public static final int tv_nickname_show = 2131232425;
        public static final int tv_press_to_speak = 2131232429;
        public static final int tv_right = 2131232437;
        public static final int tv_sentence_show = 2131232440;
        public static final int tv_sex_show = 2131232441;
        public static final int tv_song_author = 2131232442;
        public static final int tv_song_name = 2131232443;
        public static final int tv_song_time_left = 2131232444;
        public static final int tv_song_time_right = 2131232445;
        public static final int tv_submit_feedback = 2131232447;
        public static final int tv_text_author = 2131232450;
        public static final int tv_text_title = 2131232451;
        public static final int tv_tips = 2131232453;
        public static final int tv_title = 2131232454;
        public static final int tv_total_list = 2131232457;
        public static final int tv_user_id = 2131232460;
        public static final int tv_user_nickname = 2131232461;
        public static final int tv_vip = 2131232462;
        public static final int tv_vip_date = 2131232463;
        public static final int tv_vip_type = 2131232465;
        public static final int tv_whoami_show = 2131232467;
        public static final int tv_word_count = 2131232468;
        public static final int v_close_dialog = 2131232488;
        public static final int v_favor_list_bg = 2131232489;
        public static final int v_total_list_bg = 2131232490;
        public static final int view_boy = 2131232498;
        public static final int view_girl = 2131232502;
        public static final int view_start_activity = 2131232505;
        public static final int waveView = 2131232516;
        public static final int webview = 2131232518;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_about = 2131427356;
        public static final int activity_chat = 2131427358;
        public static final int activity_chat_list = 2131427359;
        public static final int activity_feedback = 2131427360;
        public static final int activity_free_vip = 2131427361;
        public static final int activity_guide = 2131427362;
        public static final int activity_main_new = 2131427363;
        public static final int activity_mine = 2131427366;
        public static final int activity_more_setting_layout = 2131427367;
        public static final int activity_welcome = 2131427376;
        public static final int activity_wxentry = 2131427377;
        public static final int activity_wxpay_entry = 2131427378;
        public static final int dialog_ad_for_free = 2131427399;
        public static final int dialog_mobile = 2131427408;
        public static final int dialog_password_layout = 2131427410;
        public static final int dialog_play_song_list = 2131427411;
        public static final int dialog_sync_confirm = 2131427418;
        public static final int fragment_boyfriend = 2131427424;
        public static final int fragment_fm = 2131427425;
        public static final int fragment_mine = 2131427426;
        public static final int fragment_new_list_chat = 2131427427;
        public static final int fragment_recent_message = 2131427428;
        public static final int item_chat_list = 2131427432;
        public static final int item_feedback_layout = 2131427435;
        public static final int item_free_vip = 2131427436;
        public static final int item_paragraph = 2131427437;
        public static final int layout_custom_dialog = 2131427628;
        public static final int layout_custom_voice_message = 2131427629;
        public static final int layout_sentences_item = 2131427655;
        public static final int music_list_item = 2131427725;
        public static final int recent_list_item = 2131427766;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ad_for_free_bg = 2131492864;
        public static final int ad_for_free_fm_bg = 2131492865;
        public static final int bg_mine = 2131492866;
        public static final int bg_show_word_count = 2131492867;
        public static final int bg_wel = 2131492868;
        public static final int boyfriend_bg_1 = 2131492869;
        public static final int boyfriend_bg_10 = 2131492870;
        public static final int boyfriend_bg_11 = 2131492871;
        public static final int boyfriend_bg_12 = 2131492872;
        public static final int boyfriend_bg_13 = 2131492873;
        public static final int boyfriend_bg_14 = 2131492874;
        public static final int boyfriend_bg_2 = 2131492875;
        public static final int boyfriend_bg_3 = 2131492876;
        public static final int boyfriend_bg_4 = 2131492877;
        public static final int boyfriend_bg_5 = 2131492878;
        public static final int boyfriend_bg_6 = 2131492879;
        public static final int boyfriend_bg_7 = 2131492880;
        public static final int boyfriend_bg_8 = 2131492881;
        public static final int boyfriend_bg_9 = 2131492882;
        public static final int boyfriend_small_bg_1 = 2131492883;
        public static final int boyfriend_small_bg_10 = 2131492884;
        public static final int boyfriend_small_bg_11 = 2131492885;
        public static final int boyfriend_small_bg_12 = 2131492886;
        public static final int boyfriend_small_bg_13 = 2131492887;
        public static final int boyfriend_small_bg_14 = 2131492888;
        public static final int boyfriend_small_bg_2 = 2131492889;
        public static final int boyfriend_small_bg_3 = 2131492890;
        public static final int boyfriend_small_bg_4 = 2131492891;
        public static final int boyfriend_small_bg_5 = 2131492892;
        public static final int boyfriend_small_bg_6 = 2131492893;
        public static final int boyfriend_small_bg_7 = 2131492894;
        public static final int boyfriend_small_bg_8 = 2131492895;
        public static final int boyfriend_small_bg_9 = 2131492896;
        public static final int character_boy_list_bg_1 = 2131492897;
        public static final int character_boy_list_bg_10 = 2131492898;
        public static final int character_boy_list_bg_11 = 2131492899;
        public static final int character_boy_list_bg_12 = 2131492900;
        public static final int character_boy_list_bg_13 = 2131492901;
        public static final int character_boy_list_bg_14 = 2131492902;
        public static final int character_boy_list_bg_2 = 2131492903;
        public static final int character_boy_list_bg_3 = 2131492904;
        public static final int character_boy_list_bg_4 = 2131492905;
        public static final int character_boy_list_bg_5 = 2131492906;
        public static final int character_boy_list_bg_6 = 2131492907;
        public static final int character_boy_list_bg_7 = 2131492908;
        public static final int character_boy_list_bg_8 = 2131492909;
        public static final int character_boy_list_bg_9 = 2131492910;
        public static final int character_girl_list_bg_1 = 2131492911;
        public static final int character_girl_list_bg_10 = 2131492912;
        public static final int character_girl_list_bg_11 = 2131492913;
        public static final int character_girl_list_bg_12 = 2131492914;
        public static final int character_girl_list_bg_13 = 2131492915;
        public static final int character_girl_list_bg_14 = 2131492916;
        public static final int character_girl_list_bg_2 = 2131492917;
        public static final int character_girl_list_bg_3 = 2131492918;
        public static final int character_girl_list_bg_4 = 2131492919;
        public static final int character_girl_list_bg_5 = 2131492920;
        public static final int character_girl_list_bg_6 = 2131492921;
        public static final int character_girl_list_bg_7 = 2131492922;
        public static final int character_girl_list_bg_8 = 2131492923;
        public static final int character_girl_list_bg_9 = 2131492924;
        public static final int fm_fragment_bg = 2131492927;
        public static final int girlfriend_bg_1 = 2131492928;
        public static final int girlfriend_bg_10 = 2131492929;
        public static final int girlfriend_bg_11 = 2131492930;
        public static final int girlfriend_bg_12 = 2131492931;
        public static final int girlfriend_bg_13 = 2131492932;
        public static final int girlfriend_bg_14 = 2131492933;
        public static final int girlfriend_bg_2 = 2131492934;
        public static final int girlfriend_bg_3 = 2131492935;
        public static final int girlfriend_bg_4 = 2131492936;
        public static final int girlfriend_bg_5 = 2131492937;
        public static final int girlfriend_bg_6 = 2131492938;
        public static final int girlfriend_bg_7 = 2131492939;
        public static final int girlfriend_bg_8 = 2131492940;
        public static final int girlfriend_bg_9 = 2131492941;
        public static final int girlfriend_small_bg_1 = 2131492942;
        public static final int girlfriend_small_bg_10 = 2131492943;
        public static final int girlfriend_small_bg_11 = 2131492944;
        public static final int girlfriend_small_bg_12 = 2131492945;
        public static final int girlfriend_small_bg_13 = 2131492946;
        public static final int girlfriend_small_bg_14 = 2131492947;
        public static final int girlfriend_small_bg_2 = 2131492948;
        public static final int girlfriend_small_bg_3 = 2131492949;
        public static final int girlfriend_small_bg_4 = 2131492950;
        public static final int girlfriend_small_bg_5 = 2131492951;
        public static final int girlfriend_small_bg_6 = 2131492952;
        public static final int girlfriend_small_bg_7 = 2131492953;
        public static final int girlfriend_small_bg_8 = 2131492954;
        public static final int girlfriend_small_bg_9 = 2131492955;
        public static final int guide_activity_bg = 2131492956;
        public static final int guide_btn_bg = 2131492957;
        public static final int guide_text_bg = 2131492958;
        public static final int icon_back = 2131492968;
        public static final int icon_back_black = 2131492969;
        public static final int icon_bg_global = 2131492970;
        public static final int icon_boy_normal = 2131492972;
        public static final int icon_boy_select = 2131492973;
        public static final int icon_c = 2131492974;
        public static final int icon_chat_1 = 2131492975;
        public static final int icon_chat_activity_settings = 2131492976;
        public static final int icon_close_vip_dialog = 2131492981;
        public static final int icon_daishenhe = 2131492983;
        public static final int icon_edit_sentence = 2131492987;
        public static final int icon_email = 2131492988;
        public static final int icon_first_normal_bg = 2131492989;
        public static final int icon_first_select_bg = 2131492990;
        public static final int icon_fourth_normal_bg = 2131492991;
        public static final int icon_fourth_select_bg = 2131492992;
        public static final int icon_free_1 = 2131492993;
        public static final int icon_free_2 = 2131492994;
        public static final int icon_free_vip_top = 2131492995;
        public static final int icon_gender_female = 2131492996;
        public static final int icon_gender_female_normal = 2131492997;
        public static final int icon_gender_female_select = 2131492998;
        public static final int icon_gender_male = 2131492999;
        public static final int icon_gender_male_normal = 2131493000;
        public static final int icon_gender_male_select = 2131493001;
        public static final int icon_girl_normal = 2131493002;
        public static final int icon_girl_select = 2131493003;
        public static final int icon_haop = 2131493004;
        public static final int icon_hold_record = 2131493005;
        public static final int icon_inspiration = 2131493008;
        public static final int icon_inspiration_yellow = 2131493009;
        public static final int icon_jujue = 2131493010;
        public static final int icon_keyboard = 2131493012;
        public static final int icon_message_more = 2131493016;
        public static final int icon_message_more_yellow = 2131493017;
        public static final int icon_mic = 2131493018;
        public static final int icon_mine_logout = 2131493019;
        public static final int icon_mine_zhuxiao = 2131493020;
        public static final int icon_music_profile_local = 2131493021;
        public static final int icon_next_song = 2131493022;
        public static final int icon_no_message = 2131493023;
        public static final int icon_pause_or_play = 2131493026;
        public static final int icon_pingjia = 2131493027;
        public static final int icon_play_mode_0 = 2131493028;
        public static final int icon_play_mode_1 = 2131493029;
        public static final int icon_play_or_pause = 2131493030;
        public static final int icon_preview_song = 2131493031;
        public static final int icon_reset = 2131493036;
        public static final int icon_right_bg = 2131493037;
        public static final int icon_rr = 2131493038;
        public static final int icon_second_normal_bg = 2131493039;
        public static final int icon_second_select_bg = 2131493040;
        public static final int icon_send = 2131493041;
        public static final int icon_settings_right = 2131493042;
        public static final int icon_show_pic = 2131493043;
        public static final int icon_show_text = 2131493044;
        public static final int icon_song_favorite = 2131493046;
        public static final int icon_song_list = 2131493047;
        public static final int icon_song_unfavorite = 2131493048;
        public static final int icon_splash = 2131493051;
        public static final int icon_sskf = 2131493052;
        public static final int icon_start_chatactivity = 2131493053;
        public static final int icon_teenager = 2131493054;
        public static final int icon_teenager_close = 2131493055;
        public static final int icon_teenager_open = 2131493056;
        public static final int icon_third_normal_bg = 2131493057;
        public static final int icon_third_select_bg = 2131493058;
        public static final int icon_tijiaosh = 2131493059;
        public static final int icon_to_all_list = 2131493061;
        public static final int icon_to_character_list = 2131493062;
        public static final int icon_to_recentmsg = 2131493063;
        public static final int icon_to_vipactivity = 2131493066;
        public static final int icon_tongg = 2131493067;
        public static final int icon_topleft_vip = 2131493068;
        public static final int icon_topleft_wbcl = 2131493069;
        public static final int icon_ty1 = 2131493070;
        public static final int icon_ty_2 = 2131493071;
        public static final int icon_ty_3 = 2131493072;
        public static final int icon_ty_4 = 2131493073;
        public static final int icon_un_vip_bg = 2131493074;
        public static final int icon_user_bg = 2131493077;
        public static final int icon_user_photo_bg = 2131493078;
        public static final int icon_user_text_bg = 2131493079;
        public static final int icon_vip_wx_pay_bg = 2131493090;
        public static final int icon_zp = 2131493095;
        public static final int img_back_black_bg = 2131493096;
        public static final int img_back_white_bg = 2131493097;
        public static final int iv_vip_bg_2 = 2131493107;
        public static final int list_boyfriend_icon_1 = 2131493108;
        public static final int list_boyfriend_icon_10 = 2131493109;
        public static final int list_boyfriend_icon_11 = 2131493110;
        public static final int list_boyfriend_icon_12 = 2131493111;
        public static final int list_boyfriend_icon_13 = 2131493112;
        public static final int list_boyfriend_icon_14 = 2131493113;
        public static final int list_boyfriend_icon_2 = 2131493114;
        public static final int list_boyfriend_icon_3 = 2131493115;
        public static final int list_boyfriend_icon_4 = 2131493116;
        public static final int list_boyfriend_icon_5 = 2131493117;
        public static final int list_boyfriend_icon_6 = 2131493118;
        public static final int list_boyfriend_icon_7 = 2131493119;
        public static final int list_boyfriend_icon_8 = 2131493120;
        public static final int list_boyfriend_icon_9 = 2131493121;
        public static final int list_girlfriend_icon_1 = 2131493122;
        public static final int list_girlfriend_icon_10 = 2131493123;
        public static final int list_girlfriend_icon_11 = 2131493124;
        public static final int list_girlfriend_icon_12 = 2131493125;
        public static final int list_girlfriend_icon_13 = 2131493126;
        public static final int list_girlfriend_icon_14 = 2131493127;
        public static final int list_girlfriend_icon_2 = 2131493128;
        public static final int list_girlfriend_icon_3 = 2131493129;
        public static final int list_girlfriend_icon_4 = 2131493130;
        public static final int list_girlfriend_icon_5 = 2131493131;
        public static final int list_girlfriend_icon_6 = 2131493132;
        public static final int list_girlfriend_icon_7 = 2131493133;
        public static final int list_girlfriend_icon_8 = 2131493134;
        public static final int list_girlfriend_icon_9 = 2131493135;
        public static final int voice_layout_bottom_bg = 2131493159;
        public static final int voice_message_dialog_bg = 2131493160;
        public static final int vp_character_boy_1 = 2131493162;
        public static final int vp_character_boy_10 = 2131493163;
        public static final int vp_character_boy_11 = 2131493164;
        public static final int vp_character_boy_12 = 2131493165;
        public static final int vp_character_boy_13 = 2131493166;
        public static final int vp_character_boy_14 = 2131493167;
        public static final int vp_character_boy_2 = 2131493168;
        public static final int vp_character_boy_3 = 2131493169;
        public static final int vp_character_boy_4 = 2131493170;
        public static final int vp_character_boy_5 = 2131493171;
        public static final int vp_character_boy_6 = 2131493172;
        public static final int vp_character_boy_7 = 2131493173;
        public static final int vp_character_boy_8 = 2131493174;
        public static final int vp_character_boy_9 = 2131493175;
        public static final int vp_character_girl_1 = 2131493176;
        public static final int vp_character_girl_10 = 2131493177;
        public static final int vp_character_girl_11 = 2131493178;
        public static final int vp_character_girl_12 = 2131493179;
        public static final int vp_character_girl_13 = 2131493180;
        public static final int vp_character_girl_14 = 2131493181;
        public static final int vp_character_girl_2 = 2131493182;
        public static final int vp_character_girl_3 = 2131493183;
        public static final int vp_character_girl_4 = 2131493184;
        public static final int vp_character_girl_5 = 2131493185;
        public static final int vp_character_girl_6 = 2131493186;
        public static final int vp_character_girl_7 = 2131493187;
        public static final int vp_character_girl_8 = 2131493188;
        public static final int vp_character_girl_9 = 2131493189;

        private mipmap() {
        }
    }

    public static final class raw {
        public static final int fm_catalogue = 2131623936;
        public static final int fm_placeholder = 2131623937;

        private raw() {
        }
    }

    public static final class string {
        public static final int app_name = 2131689472;
        public static final int pact = 2131689473;
        public static final int politics = 2131689474;
        public static final int wechat_id = 2131689475;

        private string() {
        }
    }

    public static final class xml {
        public static final int anythink_bk_tt_file_path = 2131886080;
        public static final int backup_rules = 2131886081;
        public static final int data_extraction_rules = 2131886083;
        public static final int file_paths_public = 2131886084;
        public static final int scene_carousel = 2131886088;

        private xml() {
        }
    }

    public static final class styleable {
        public static final int CircleProgressBar_animTime = 0;
        public static final int CircleProgressBar_antiAlias = 1;
        public static final int CircleProgressBar_arcColors = 2;
        public static final int CircleProgressBar_arcWidth = 3;
        public static final int CircleProgressBar_bgArcColor = 4;
        public static final int CircleProgressBar_bgArcWidth = 5;
        public static final int CircleProgressBar_hint = 6;
        public static final int CircleProgressBar_hintColor = 7;
        public static final int CircleProgressBar_hintSize = 8;
        public static final int CircleProgressBar_maxValue = 9;
        public static final int CircleProgressBar_precision = 10;
        public static final int CircleProgressBar_startAngle = 11;
        public static final int CircleProgressBar_sweepAngle = 12;
        public static final int CircleProgressBar_textOffsetPercentInRadius = 13;
        public static final int CircleProgressBar_unit = 14;
        public static final int CircleProgressBar_unitColor = 15;
        public static final int CircleProgressBar_unitSize = 16;
        public static final int CircleProgressBar_value = 17;
        public static final int CircleProgressBar_valueColor = 18;
        public static final int CircleProgressBar_valueSize = 19;
        public static final int DialProgress_animTime = 0;
        public static final int DialProgress_antiAlias = 1;
        public static final int DialProgress_arcColors = 2;
        public static final int DialProgress_arcWidth = 3;
        public static final int DialProgress_bgArcColor = 4;
        public static final int DialProgress_dialColor = 5;
        public static final int DialProgress_dialIntervalDegree = 6;
        public static final int DialProgress_dialWidth = 7;
        public static final int DialProgress_hint = 8;
        public static final int DialProgress_hintColor = 9;
        public static final int DialProgress_hintSize = 10;
        public static final int DialProgress_maxValue = 11;
        public static final int DialProgress_precision = 12;
        public static final int DialProgress_startAngle = 13;
        public static final int DialProgress_sweepAngle = 14;
        public static final int DialProgress_textOffsetPercentInRadius = 15;
        public static final int DialProgress_unit = 16;
        public static final int DialProgress_unitColor = 17;
        public static final int DialProgress_unitSize = 18;
        public static final int DialProgress_value = 19;
        public static final int DialProgress_valueColor = 20;
        public static final int DialProgress_valueSize = 21;
        public static final int WaveProgress_antiAlias = 0;
        public static final int WaveProgress_bgCircleColor = 1;
        public static final int WaveProgress_circleColor = 2;
        public static final int WaveProgress_circleWidth = 3;
        public static final int WaveProgress_darkWaveAnimTime = 4;
        public static final int WaveProgress_darkWaveColor = 5;
        public static final int WaveProgress_hint = 6;
        public static final int WaveProgress_hintColor = 7;
        public static final int WaveProgress_hintSize = 8;
        public static final int WaveProgress_lightWaveAnimTime = 9;
        public static final int WaveProgress_lightWaveColor = 10;
        public static final int WaveProgress_lightWaveDirect = 11;
        public static final int WaveProgress_lockWave = 12;
        public static final int WaveProgress_maxValue = 13;
        public static final int WaveProgress_showLightWave = 14;
        public static final int WaveProgress_value = 15;
        public static final int WaveProgress_valueColor = 16;
        public static final int WaveProgress_valueSize = 17;
        public static final int WaveProgress_waveHeight = 18;
        public static final int WaveProgress_waveNum = 19;
        public static final int[] CircleProgressBar = {R.attr.animTime, R.attr.antiAlias, R.attr.arcColors, R.attr.arcWidth, R.attr.bgArcColor, R.attr.bgArcWidth, R.attr.hint, R.attr.hintColor, R.attr.hintSize, R.attr.maxValue, R.attr.precision, R.attr.startAngle, R.attr.sweepAngle, R.attr.textOffsetPercentInRadius, R.attr.unit, R.attr.unitColor, R.attr.unitSize, R.attr.value, R.attr.valueColor, R.attr.valueSize};
        public static final int[] DialProgress = {R.attr.animTime, R.attr.antiAlias, R.attr.arcColors, R.attr.arcWidth, R.attr.bgArcColor, R.attr.dialColor, R.attr.dialIntervalDegree, R.attr.dialWidth, R.attr.hint, R.attr.hintColor, R.attr.hintSize, R.attr.maxValue, R.attr.precision, R.attr.startAngle, R.attr.sweepAngle, R.attr.textOffsetPercentInRadius, R.attr.unit, R.attr.unitColor, R.attr.unitSize, R.attr.value, R.attr.valueColor, R.attr.valueSize};
        public static final int[] WaveProgress = {R.attr.antiAlias, R.attr.bgCircleColor, R.attr.circleColor, R.attr.circleWidth, R.attr.darkWaveAnimTime, R.attr.darkWaveColor, R.attr.hint, R.attr.hintColor, R.attr.hintSize, R.attr.lightWaveAnimTime, R.attr.lightWaveColor, R.attr.lightWaveDirect, R.attr.lockWave, R.attr.maxValue, R.attr.showLightWave, R.attr.value, R.attr.valueColor, R.attr.valueSize, R.attr.waveHeight, R.attr.waveNum};

        private styleable() {
        }
    }

    public static final class style {
        public static final int BaseDialogStyle = 2131755284;

        private style() {
        }
    }
}
