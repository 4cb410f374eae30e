package com.alrorex.android.tracker;

public final class R {
    private R() {}



    public static final class array {
        private array() {}


        public static final int development_servers_list_names=0x7f030000;


        public static final int development_servers_list_values=0x7f030001;


        public static final int filters_list_names=0x7f030002;


        public static final int filters_list_values=0x7f030003;


        public static final int production_servers_list_names=0x7f030004;


        public static final int production_servers_list_values=0x7f030005;


        public static final int settings_provider_names=0x7f030006;


        public static final int settings_provider_values=0x7f030007;


        public static final int tabs_names=0x7f030008;
    }
    public static final class color {
        private color() {}


        public static final int accent = 0x7f060019;


        public static final int black_85_transparent = 0x7f060022;


        public static final int ic_launcher_background = 0x7f06006a;


        public static final int material_amber100 = 0x7f060207;


        public static final int material_amber200 = 0x7f060208;


        public static final int material_amber300 = 0x7f060209;


        public static final int material_amber400 = 0x7f06020a;


        public static final int material_amber50 = 0x7f06020b;


        public static final int material_amber500 = 0x7f06020c;


        public static final int material_amber600 = 0x7f06020d;


        public static final int material_amber700 = 0x7f06020e;


        public static final int material_amber800 = 0x7f06020f;


        public static final int material_amber900 = 0x7f060210;


        public static final int material_amberA100 = 0x7f060211;


        public static final int material_amberA200 = 0x7f060212;


        public static final int material_amberA400 = 0x7f060213;


        public static final int material_amberA700 = 0x7f060214;


        public static final int material_black = 0x7f060215;


        public static final int material_blue100 = 0x7f060216;


        public static final int material_blue200 = 0x7f060217;


        public static final int material_blue300 = 0x7f060218;


        public static final int material_blue400 = 0x7f060219;


        public static final int material_blue50 = 0x7f06021a;


        public static final int material_blue500 = 0x7f06021b;


        public static final int material_blue600 = 0x7f06021c;


        public static final int material_blue700 = 0x7f06021d;


        public static final int material_blue800 = 0x7f06021e;


        public static final int material_blue900 = 0x7f06021f;


        public static final int material_blueA100 = 0x7f060220;


        public static final int material_blueA200 = 0x7f060221;


        public static final int material_blueA400 = 0x7f060222;


        public static final int material_blueA700 = 0x7f060223;


        public static final int material_bluegrey100 = 0x7f060227;


        public static final int material_bluegrey200 = 0x7f060228;


        public static final int material_bluegrey300 = 0x7f060229;


        public static final int material_bluegrey400 = 0x7f06022a;


        public static final int material_bluegrey50 = 0x7f06022b;


        public static final int material_bluegrey500 = 0x7f06022c;


        public static final int material_bluegrey600 = 0x7f06022d;


        public static final int material_bluegrey700 = 0x7f06022e;


        public static final int material_bluegrey800 = 0x7f06022f;


        public static final int material_bluegrey900 = 0x7f060230;


        public static final int material_brown100 = 0x7f060231;


        public static final int material_brown200 = 0x7f060232;


        public static final int material_brown300 = 0x7f060233;


        public static final int material_brown400 = 0x7f060234;


        public static final int material_brown50 = 0x7f060235;


        public static final int material_brown500 = 0x7f060236;


        public static final int material_brown600 = 0x7f060237;


        public static final int material_brown700 = 0x7f060238;


        public static final int material_brown800 = 0x7f060239;


        public static final int material_brown900 = 0x7f06023a;


        public static final int material_cyan100 = 0x7f06023c;


        public static final int material_cyan200 = 0x7f06023d;


        public static final int material_cyan300 = 0x7f06023e;


        public static final int material_cyan400 = 0x7f06023f;


        public static final int material_cyan50 = 0x7f060240;


        public static final int material_cyan500 = 0x7f060241;


        public static final int material_cyan600 = 0x7f060242;


        public static final int material_cyan700 = 0x7f060243;


        public static final int material_cyan800 = 0x7f060244;


        public static final int material_cyan900 = 0x7f060245;


        public static final int material_cyanA100 = 0x7f060246;


        public static final int material_cyanA200 = 0x7f060247;


        public static final int material_cyanA400 = 0x7f060248;


        public static final int material_cyanA700 = 0x7f060249;


        public static final int material_deeporange100 = 0x7f06024c;


        public static final int material_deeporange200 = 0x7f06024d;


        public static final int material_deeporange300 = 0x7f06024e;


        public static final int material_deeporange400 = 0x7f06024f;


        public static final int material_deeporange50 = 0x7f060250;


        public static final int material_deeporange500 = 0x7f060251;


        public static final int material_deeporange600 = 0x7f060252;


        public static final int material_deeporange700 = 0x7f060253;


        public static final int material_deeporange800 = 0x7f060254;


        public static final int material_deeporange900 = 0x7f060255;


        public static final int material_deeporangeA100 = 0x7f060256;


        public static final int material_deeporangeA200 = 0x7f060257;


        public static final int material_deeporangeA400 = 0x7f060258;


        public static final int material_deeporangeA700 = 0x7f060259;


        public static final int material_deeppurple100 = 0x7f06025a;


        public static final int material_deeppurple200 = 0x7f06025b;


        public static final int material_deeppurple300 = 0x7f06025c;


        public static final int material_deeppurple400 = 0x7f06025d;


        public static final int material_deeppurple50 = 0x7f06025e;


        public static final int material_deeppurple500 = 0x7f06025f;


        public static final int material_deeppurple600 = 0x7f060260;


        public static final int material_deeppurple700 = 0x7f060261;


        public static final int material_deeppurple800 = 0x7f060262;


        public static final int material_deeppurple900 = 0x7f060263;


        public static final int material_deeppurpleA100 = 0x7f060264;


        public static final int material_deeppurpleA200 = 0x7f060265;


        public static final int material_deeppurpleA400 = 0x7f060266;


        public static final int material_deeppurpleA700 = 0x7f060267;


        public static final int material_green100 = 0x7f0602aa;


        public static final int material_green200 = 0x7f0602ab;


        public static final int material_green300 = 0x7f0602ac;


        public static final int material_green400 = 0x7f0602ad;


        public static final int material_green50 = 0x7f0602ae;


        public static final int material_green500 = 0x7f0602af;


        public static final int material_green600 = 0x7f0602b0;


        public static final int material_green700 = 0x7f0602b1;


        public static final int material_green800 = 0x7f0602b2;


        public static final int material_green900 = 0x7f0602b3;


        public static final int material_greenA100 = 0x7f0602b4;


        public static final int material_greenA200 = 0x7f0602b5;


        public static final int material_greenA400 = 0x7f0602b6;


        public static final int material_greenA700 = 0x7f0602b7;


        public static final int material_grey100 = 0x7f0602b8;


        public static final int material_grey200 = 0x7f0602b9;


        public static final int material_grey300 = 0x7f0602ba;


        public static final int material_grey400 = 0x7f0602bb;


        public static final int material_grey50 = 0x7f0602bc;


        public static final int material_grey500 = 0x7f0602bd;


        public static final int material_grey600 = 0x7f0602be;


        public static final int material_grey700 = 0x7f0602bf;


        public static final int material_grey800 = 0x7f0602c0;


        public static final int material_grey900 = 0x7f0602c1;


        public static final int material_indigo100 = 0x7f0602cd;


        public static final int material_indigo200 = 0x7f0602ce;


        public static final int material_indigo300 = 0x7f0602cf;


        public static final int material_indigo400 = 0x7f0602d0;


        public static final int material_indigo50 = 0x7f0602d1;


        public static final int material_indigo500 = 0x7f0602d2;


        public static final int material_indigo600 = 0x7f0602d3;


        public static final int material_indigo700 = 0x7f0602d4;


        public static final int material_indigo800 = 0x7f0602d5;


        public static final int material_indigo900 = 0x7f0602d6;


        public static final int material_indigoA100 = 0x7f0602d7;


        public static final int material_indigoA200 = 0x7f0602d8;


        public static final int material_indigoA400 = 0x7f0602d9;


        public static final int material_indigoA700 = 0x7f0602da;


        public static final int material_lightblue100 = 0x7f0602db;


        public static final int material_lightblue200 = 0x7f0602dc;


        public static final int material_lightblue300 = 0x7f0602dd;


        public static final int material_lightblue400 = 0x7f0602de;


        public static final int material_lightblue50 = 0x7f0602df;


        public static final int material_lightblue500 = 0x7f0602e0;


        public static final int material_lightblue600 = 0x7f0602e1;


        public static final int material_lightblue700 = 0x7f0602e2;


        public static final int material_lightblue800 = 0x7f0602e3;


        public static final int material_lightblue900 = 0x7f0602e4;


        public static final int material_lightblueA100 = 0x7f0602e5;


        public static final int material_lightblueA200 = 0x7f0602e6;


        public static final int material_lightblueA400 = 0x7f0602e7;


        public static final int material_lightblueA700 = 0x7f0602e8;


        public static final int material_lightgreen100 = 0x7f0602e9;


        public static final int material_lightgreen200 = 0x7f0602ea;


        public static final int material_lightgreen300 = 0x7f0602eb;


        public static final int material_lightgreen400 = 0x7f0602ec;


        public static final int material_lightgreen50 = 0x7f0602ed;


        public static final int material_lightgreen500 = 0x7f0602ee;


        public static final int material_lightgreen600 = 0x7f0602ef;


        public static final int material_lightgreen700 = 0x7f0602f0;


        public static final int material_lightgreen800 = 0x7f0602f1;


        public static final int material_lightgreen900 = 0x7f0602f2;


        public static final int material_lightgreenA100 = 0x7f0602f3;


        public static final int material_lightgreenA200 = 0x7f0602f4;


        public static final int material_lightgreenA400 = 0x7f0602f5;


        public static final int material_lightgreenA700 = 0x7f0602f6;


        public static final int material_lime100 = 0x7f0602f7;


        public static final int material_lime200 = 0x7f0602f8;


        public static final int material_lime300 = 0x7f0602f9;


        public static final int material_lime400 = 0x7f0602fa;


        public static final int material_lime50 = 0x7f0602fb;


        public static final int material_lime500 = 0x7f0602fc;


        public static final int material_lime600 = 0x7f0602fd;


        public static final int material_lime700 = 0x7f0602fe;


        public static final int material_lime800 = 0x7f0602ff;


        public static final int material_lime900 = 0x7f060300;


        public static final int material_limeA100 = 0x7f060301;


        public static final int material_limeA200 = 0x7f060302;


        public static final int material_limeA400 = 0x7f060303;


        public static final int material_limeA700 = 0x7f060304;


        public static final int material_orange100 = 0x7f06030f;


        public static final int material_orange200 = 0x7f060310;


        public static final int material_orange300 = 0x7f060311;


        public static final int material_orange400 = 0x7f060312;


        public static final int material_orange50 = 0x7f060313;


        public static final int material_orange500 = 0x7f060314;


        public static final int material_orange600 = 0x7f060315;


        public static final int material_orange700 = 0x7f060316;


        public static final int material_orange800 = 0x7f060317;


        public static final int material_orange900 = 0x7f060318;


        public static final int material_orangeA100 = 0x7f060319;


        public static final int material_orangeA200 = 0x7f06031a;


        public static final int material_orangeA400 = 0x7f06031b;


        public static final int material_orangeA700 = 0x7f06031c;


        public static final int material_pink100 = 0x7f060351;


        public static final int material_pink200 = 0x7f060352;


        public static final int material_pink300 = 0x7f060353;


        public static final int material_pink400 = 0x7f060354;


        public static final int material_pink50 = 0x7f060355;


        public static final int material_pink500 = 0x7f060356;


        public static final int material_pink600 = 0x7f060357;


        public static final int material_pink700 = 0x7f060358;


        public static final int material_pink800 = 0x7f060359;


        public static final int material_pink900 = 0x7f06035a;


        public static final int material_pinkA100 = 0x7f06035b;


        public static final int material_pinkA200 = 0x7f06035c;


        public static final int material_pinkA400 = 0x7f06035d;


        public static final int material_pinkA700 = 0x7f06035e;


        public static final int material_purple100 = 0x7f06035f;


        public static final int material_purple200 = 0x7f060360;


        public static final int material_purple300 = 0x7f060361;


        public static final int material_purple400 = 0x7f060362;


        public static final int material_purple50 = 0x7f060363;


        public static final int material_purple500 = 0x7f060364;


        public static final int material_purple600 = 0x7f060365;


        public static final int material_purple700 = 0x7f060366;


        public static final int material_purple800 = 0x7f060367;


        public static final int material_purple900 = 0x7f060368;


        public static final int material_purpleA100 = 0x7f060369;


        public static final int material_purpleA200 = 0x7f06036a;


        public static final int material_purpleA400 = 0x7f06036b;


        public static final int material_purpleA700 = 0x7f06036c;


        public static final int material_red100 = 0x7f06036d;


        public static final int material_red200 = 0x7f06036e;


        public static final int material_red300 = 0x7f06036f;


        public static final int material_red400 = 0x7f060370;


        public static final int material_red50 = 0x7f060371;


        public static final int material_red500 = 0x7f060372;


        public static final int material_red600 = 0x7f060373;


        public static final int material_red700 = 0x7f060374;


        public static final int material_red800 = 0x7f060375;


        public static final int material_red900 = 0x7f060376;


        public static final int material_redA100 = 0x7f060377;


        public static final int material_redA200 = 0x7f060378;


        public static final int material_redA400 = 0x7f060379;


        public static final int material_redA700 = 0x7f06037a;


        public static final int material_teal100 = 0x7f060381;


        public static final int material_teal200 = 0x7f060382;


        public static final int material_teal300 = 0x7f060383;


        public static final int material_teal400 = 0x7f060384;


        public static final int material_teal50 = 0x7f060385;


        public static final int material_teal500 = 0x7f060386;


        public static final int material_teal600 = 0x7f060387;


        public static final int material_teal700 = 0x7f060388;


        public static final int material_teal800 = 0x7f060389;


        public static final int material_teal900 = 0x7f06038a;


        public static final int material_tealA100 = 0x7f06038b;


        public static final int material_tealA200 = 0x7f06038c;


        public static final int material_tealA400 = 0x7f06038d;


        public static final int material_tealA700 = 0x7f06038e;


        public static final int material_white = 0x7f060394;


        public static final int material_yellow100 = 0x7f060395;


        public static final int material_yellow200 = 0x7f060396;


        public static final int material_yellow300 = 0x7f060397;


        public static final int material_yellow400 = 0x7f060398;


        public static final int material_yellow50 = 0x7f060399;


        public static final int material_yellow500 = 0x7f06039a;


        public static final int material_yellow600 = 0x7f06039b;


        public static final int material_yellow700 = 0x7f06039c;


        public static final int material_yellow800 = 0x7f06039d;


        public static final int material_yellow900 = 0x7f06039e;


        public static final int material_yellowA100 = 0x7f06039f;


        public static final int material_yellowA200 = 0x7f0603a0;


        public static final int material_yellowA400 = 0x7f0603a1;


        public static final int material_yellowA700 = 0x7f0603a2;


        public static final int primary = 0x7f0603e4;


        public static final int primary_dark = 0x7f0603e5;


        public static final int primary_light = 0x7f0603e8;


        public static final int transparentBlack = 0x7f0603fd;


        public static final int transparentWhite = 0x7f0603fe;


        public static final int white = 0x7f0603ff;
    }
    public static final class dimen {
        private dimen() {}


        public static final int about_margin = 0x7f070051;


        public static final int about_spacing = 0x7f070052;


        public static final int activity_horizontal_margin = 0x7f070053;


        public static final int activity_vertical_margin = 0x7f070054;


        public static final int spacing_normal = 0x7f070324;


        public static final int text_size_large = 0x7f070329;


        public static final int text_size_medium = 0x7f07032a;


        public static final int text_size_small = 0x7f07032b;


        public static final int text_size_xsmall = 0x7f07032c;
    }
    public static final class drawable {
        private drawable() {}


        public static final int background_blue_rounded = 0x7f080079;


        public static final int background_blue_with_no_border = 0x7f08007a;


        public static final int background_grey_rounded = 0x7f08007b;


        public static final int background_white_rounded_with_grey_border = 0x7f08007c;


        public static final int background_white_with_grey_border = 0x7f08007d;


        public static final int background_white_with_grey_border_no_top_border = 0x7f08007e;


        public static final int background_white_with_no_border = 0x7f08007f;


        public static final int battery = 0x7f080080;


        public static final int btn_green_rounded_background = 0x7f080085;


        public static final int btn_red_rounded_background = 0x7f08008a;


        public static final int dashboard_logo = 0x7f08009e;


        public static final int ic_camera = 0x7f0800a7;


        public static final int ic_chat_2 = 0x7f0800a8;


        public static final int ic_checkbox = 0x7f0800a9;


        public static final int ic_checkbox_checked = 0x7f0800aa;


        public static final int ic_checkbox_checked_new = 0x7f0800ab;


        public static final int ic_checkbox_unchecked = 0x7f0800ac;


        public static final int ic_checkbox_unchecked_new = 0x7f0800ad;


        public static final int ic_database = 0x7f0800b0;


        public static final int ic_device = 0x7f0800b1;


        public static final int ic_filter = 0x7f0800b2;


        public static final int ic_gps_sygnal = 0x7f0800b3;


        public static final int ic_left = 0x7f0800b5;


        public static final int ic_location = 0x7f0800b6;


        public static final int ic_location_pin = 0x7f0800b7;


        public static final int ic_lock = 0x7f0800b8;


        public static final int ic_notification = 0x7f0800c0;


        public static final int ic_pause = 0x7f0800c1;


        public static final int ic_phone = 0x7f0800c2;


        public static final int ic_play = 0x7f0800c3;


        public static final int ic_power = 0x7f0800c4;


        public static final int ic_privacy_policy = 0x7f0800c5;


        public static final int ic_right = 0x7f0800c6;


        public static final int ic_settings_manual = 0x7f0800c8;


        public static final int ic_space = 0x7f0800c9;


        public static final int ic_stat_battery_full = 0x7f0800ca;


        public static final int ic_stat_ic_settings_black_24px = 0x7f0800cb;


        public static final int ic_stat_ic_track_changes_black_24px = 0x7f0800cc;


        public static final int ic_stopwatch = 0x7f0800cd;


        public static final int ic_subdirectory = 0x7f0800ce;


        public static final int ic_support = 0x7f0800cf;


        public static final int ic_switch = 0x7f0800d0;


        public static final int ic_tab_chats = 0x7f0800d1;


        public static final int ic_tab_map = 0x7f0800d2;


        public static final int ic_tab_settings = 0x7f0800d3;


        public static final int ic_tab_tasks = 0x7f0800d4;


        public static final int ic_time = 0x7f0800d5;


        public static final int ic_truck = 0x7f0800d6;


        public static final int login_logo = 0x7f0800d7;


        public static final int logo = 0x7f0800d8;


        public static final int play48 = 0x7f08012c;


        public static final int roundrect = 0x7f08012d;


        public static final int roundrect2 = 0x7f08012e;


        public static final int roundrect3 = 0x7f08012f;


        public static final int settings = 0x7f080130;


        public static final int white_rounded_background_with_grey_border = 0x7f080134;


        public static final int whitebutton = 0x7f080135;
    }
    public static final class font {
        private font() {}


        public static final int opensans_bold = 0x7f090000;


        public static final int opensans_bolditalic = 0x7f090001;


        public static final int opensans_extrabold = 0x7f090002;


        public static final int opensans_extrabolditalic = 0x7f090003;


        public static final int opensans_italic = 0x7f090004;


        public static final int opensans_light = 0x7f090005;


        public static final int opensans_lightitalic = 0x7f090006;


        public static final int opensans_regular = 0x7f090007;


        public static final int opensans_semibold = 0x7f090008;


        public static final int opensans_semibolditalic = 0x7f090009;
    }
    public static final class id {
        private id() {}


        public static final int about = 0x7f0a000e;


        public static final int btn_sos = 0x7f0a005c;


        public static final int button_clear = 0x7f0a005e;


        public static final int button_connect = 0x7f0a005f;


        public static final int button_failure = 0x7f0a0060;


        public static final int button_info_server = 0x7f0a0061;


        public static final int button_info_tracker_id = 0x7f0a0062;


        public static final int button_load_earlier_messages = 0x7f0a0063;


        public static final int button_play = 0x7f0a0064;


        public static final int button_send_message = 0x7f0a0065;


        public static final int button_server = 0x7f0a0066;


        public static final int button_submit = 0x7f0a0067;


        public static final int button_success = 0x7f0a0068;


        public static final int checkBox_remember_me = 0x7f0a0072;


        public static final int clear = 0x7f0a0077;


        public static final int constraintLayout_bottom_message_container = 0x7f0a007f;


        public static final int constraintLayout_details_bottom_buttons_container = 0x7f0a0080;


        public static final int constraintLayout_details_delivery_location_container_deliver = 0x7f0a0081;


        public static final int constraintLayout_details_delivery_time_container = 0x7f0a0082;


        public static final int constraintLayout_details_location_container_pick = 0x7f0a0083;


        public static final int constraintLayout_details_pick_up_time_container = 0x7f0a0084;


        public static final int constraintLayout_device_identifier_container = 0x7f0a0085;


        public static final int constraintLayout_location_provider_container = 0x7f0a0086;


        public static final int constraintLayout_logout_container = 0x7f0a0087;


        public static final int constraintLayout_my_message_container = 0x7f0a0088;


        public static final int constraintLayout_pass_container = 0x7f0a0089;


        public static final int constraintLayout_selected_server_container = 0x7f0a008a;


        public static final int constraintLayout_support_container = 0x7f0a008b;


        public static final int constraintLayout_toggle_tracking_container = 0x7f0a008c;


        public static final int constraintLayout_tracker_frequency_container = 0x7f0a008d;


        public static final int constraintLayout_tracker_privacy_policy_container = 0x7f0a008e;


        public static final int constraintLayout_video_container = 0x7f0a008f;


        public static final int contentFrame = 0x7f0a0092;


        public static final int coordinatorLayout = 0x7f0a0096;


        public static final int drawerLayout = 0x7f0a00b6;


        public static final int drawer_layout = 0x7f0a00b7;


        public static final int editText_input_code = 0x7f0a00bd;


        public static final int editText_message = 0x7f0a00be;


        public static final int frameLayout_container = 0x7f0a00d9;


        public static final int frameLayout_details_container = 0x7f0a00da;


        public static final int frameLayout_details_location_middle_grey_divider_container = 0x7f0a00db;


        public static final int frameLayout_details_time_middle_grey_divider_container = 0x7f0a00dc;


        public static final int frameLayout_device_identifier_grey_divider_container = 0x7f0a00dd;


        public static final int frameLayout_enable_tracker_grey_divider_container = 0x7f0a00de;


        public static final int frameLayout_map = 0x7f0a00df;


        public static final int frameLayout_pass_container = 0x7f0a00e0;


        public static final int frameLayout_tracker_frequency_divider_container = 0x7f0a00e1;


        public static final int frameLayout_tracker_privacy_policy_divider_container = 0x7f0a00e2;


        public static final int frameLayout_video_container = 0x7f0a00e3;


        public static final int imageView1 = 0x7f0a00f9;


        public static final int imageView_arrow_right = 0x7f0a00fa;


        public static final int imageView_arrow_video_right = 0x7f0a00fb;


        public static final int imageView_change_icon = 0x7f0a00fc;


        public static final int imageView_connected_to_server_icon = 0x7f0a00fd;


        public static final int imageView_details_location_pin_icon = 0x7f0a00fe;


        public static final int imageView_details_time_icon = 0x7f0a00ff;


        public static final int imageView_details_truck_icon = 0x7f0a0100;


        public static final int imageView_device_identifier_icon = 0x7f0a0101;


        public static final int imageView_enable_tracker_icon = 0x7f0a0102;


        public static final int imageView_filter = 0x7f0a0103;


        public static final int imageView_location = 0x7f0a0104;


        public static final int imageView_location_provider_icon = 0x7f0a0105;


        public static final int imageView_logo = 0x7f0a0106;


        public static final int imageView_logout_icon = 0x7f0a0107;


        public static final int imageView_privacy_policy_arrow_right = 0x7f0a0108;


        public static final int imageView_support_icon = 0x7f0a0109;


        public static final int imageView_time = 0x7f0a010a;


        public static final int imageView_tracker_frequency_icon = 0x7f0a010b;


        public static final int imageView_tracker_privacy_policy_icon = 0x7f0a010c;


        public static final int imageView_video_icon = 0x7f0a010d;


        public static final int linearLayout = 0x7f0a011f;


        public static final int linearLayout2 = 0x7f0a0120;


        public static final int linearLayout_buttons_container = 0x7f0a0121;


        public static final int linearLayout_completed_container = 0x7f0a0122;


        public static final int linearLayout_failed_container = 0x7f0a0123;


        public static final int linearLayout_in_progress_container = 0x7f0a0124;


        public static final int linearLayout_inputs = 0x7f0a0125;


        public static final int linearLayout_open_container = 0x7f0a0126;


        public static final int linearLayout_server_container = 0x7f0a0127;


        public static final int linearLayout_signature = 0x7f0a0128;


        public static final int logo = 0x7f0a012c;


        public static final int main_content = 0x7f0a012e;


        public static final int main_login_layout = 0x7f0a012f;


        public static final int mapView_map = 0x7f0a0130;


        public static final int nestedScrollView = 0x7f0a0185;


        public static final int progressBar = 0x7f0a01a0;


        public static final int recyclerView_completed = 0x7f0a01a6;


        public static final int recyclerView_failed = 0x7f0a01a7;


        public static final int recyclerView_in_progress = 0x7f0a01a8;


        public static final int recyclerView_messages_list = 0x7f0a01a9;


        public static final int recyclerView_open = 0x7f0a01aa;


        public static final int relativeLayout1 = 0x7f0a01ab;


        public static final int relativeLayout_battery_main = 0x7f0a01ac;


        public static final int scrollView_settings_main = 0x7f0a01be;


        public static final int scrollableViewPager_container = 0x7f0a01c0;


        public static final int seekBar_play_timer = 0x7f0a01d9;


        public static final int seekBar_volume = 0x7f0a01da;


        public static final int server = 0x7f0a01de;


        public static final int settings = 0x7f0a01df;


        public static final int status = 0x7f0a01fc;


        public static final int swipeRefreshLayout_container = 0x7f0a0202;


        public static final int tabLayout = 0x7f0a0203;


        public static final int textView1 = 0x7f0a021a;


        public static final int textView2 = 0x7f0a021b;


        public static final int textView3 = 0x7f0a021c;


        public static final int textView_change_label = 0x7f0a021d;


        public static final int textView_completed_label = 0x7f0a021e;


        public static final int textView_connected_to_server_label = 0x7f0a021f;


        public static final int textView_contact_us = 0x7f0a0220;


        public static final int textView_delivery_address = 0x7f0a0221;


        public static final int textView_delivery_status = 0x7f0a0222;


        public static final int textView_delivery_time_to = 0x7f0a0223;


        public static final int textView_demo = 0x7f0a0224;


        public static final int textView_details_delivery_location_content_text = 0x7f0a0225;


        public static final int textView_details_delivery_location_label = 0x7f0a0226;


        public static final int textView_details_delivery_time_content_from_text = 0x7f0a0227;


        public static final int textView_details_delivery_time_content_to_text = 0x7f0a0228;


        public static final int textView_details_delivery_time_label = 0x7f0a0229;


        public static final int textView_details_delivery_time_to_content_time_left_text = 0x7f0a022a;


        public static final int textView_details_details_label = 0x7f0a022b;


        public static final int textView_details_location_label = 0x7f0a022c;


        public static final int textView_details_pick_up_location_content_text = 0x7f0a022d;


        public static final int textView_details_pick_up_location_label = 0x7f0a022e;


        public static final int textView_details_pick_up_time_content_from_text = 0x7f0a022f;


        public static final int textView_details_pick_up_time_label = 0x7f0a0230;


        public static final int textView_details_pick_up_time_to_content_time_left_text = 0x7f0a0231;


        public static final int textView_details_pick_up_time_to_content_to_text = 0x7f0a0232;


        public static final int textView_details_time_label = 0x7f0a0233;


        public static final int textView_device_identifier_label = 0x7f0a0234;


        public static final int textView_device_identifier_status = 0x7f0a0235;


        public static final int textView_enable_tracker_label = 0x7f0a0236;


        public static final int textView_failed_label = 0x7f0a0237;


        public static final int textView_failed_to_download_data = 0x7f0a0238;


        public static final int textView_fine_location = 0x7f0a0239;


        public static final int textView_gpswox = 0x7f0a023a;


        public static final int textView_in_progress_label = 0x7f0a023b;


        public static final int textView_label_device = 0x7f0a023c;


        public static final int textView_location_provider_label = 0x7f0a023d;


        public static final int textView_location_provider_status = 0x7f0a023e;


        public static final int textView_logout_label = 0x7f0a023f;


        public static final int textView_manual = 0x7f0a0240;


        public static final int textView_message = 0x7f0a0241;


        public static final int textView_no_data = 0x7f0a0242;


        public static final int textView_open_label = 0x7f0a0243;


        public static final int textView_popup = 0x7f0a0244;


        public static final int textView_powered_by = 0x7f0a0245;


        public static final int textView_remember_me = 0x7f0a0246;


        public static final int textView_selected_server_status = 0x7f0a0247;


        public static final int textView_sender_email = 0x7f0a0248;


        public static final int textView_subtitletitle_tracker_disable = 0x7f0a0249;


        public static final int textView_support_content_label = 0x7f0a024a;


        public static final int textView_support_label = 0x7f0a024b;


        public static final int textView_take_signature_label = 0x7f0a024c;


        public static final int textView_title = 0x7f0a024d;


        public static final int textView_title_tracker_disable = 0x7f0a024e;


        public static final int textView_tracker_frequency_label = 0x7f0a024f;


        public static final int textView_tracker_frequency_status = 0x7f0a0250;


        public static final int textView_tracker_label = 0x7f0a0251;


        public static final int textView_tracker_privacy_policy_label = 0x7f0a0252;


        public static final int textView_tracker_privacy_policy_status = 0x7f0a0253;


        public static final int textView_utilities_label = 0x7f0a0254;


        public static final int textView_video_label = 0x7f0a0255;


        public static final int tintableSwitch_toggle_tracking = 0x7f0a0260;


        public static final int title = 0x7f0a0261;


        public static final int toolbar = 0x7f0a0265;


        public static final int toolbar_title = 0x7f0a0266;


        public static final int videoPlayer = 0x7f0a0278;


        public static final int videoPlayer_container = 0x7f0a0279;


        public static final int view_bottom_grey_border = 0x7f0a027a;


        public static final int view_details_bottom_buttons_grey_divider = 0x7f0a027b;


        public static final int view_details_delivery_location_bottom_grey_divider = 0x7f0a027c;


        public static final int view_details_details_bottom_grey_divider = 0x7f0a027d;


        public static final int view_details_details_top_grey_divider = 0x7f0a027e;


        public static final int view_details_location_middle_grey_divider = 0x7f0a027f;


        public static final int view_details_location_top_grey_divider = 0x7f0a0280;


        public static final int view_details_time_bottom_grey_divider = 0x7f0a0281;


        public static final int view_details_time_middle_grey_divider = 0x7f0a0282;


        public static final int view_details_time_top_grey_divider = 0x7f0a0283;


        public static final int view_device_identifier_grey_divider = 0x7f0a0284;


        public static final int view_device_top_grey_divider = 0x7f0a0285;


        public static final int view_enable_tracker_grey_divider = 0x7f0a0286;


        public static final int view_grey_border = 0x7f0a0287;


        public static final int view_location_provider_bottom_grey_divider = 0x7f0a0288;


        public static final int view_pass_grey_divider = 0x7f0a028a;


        public static final int view_space = 0x7f0a028b;


        public static final int view_support_bottom_grey_divider = 0x7f0a028c;


        public static final int view_support_top_grey_divider = 0x7f0a028d;


        public static final int view_tracker_bottom_grey_divider = 0x7f0a028e;


        public static final int view_tracker_frequency_grey_divider = 0x7f0a028f;


        public static final int view_tracker_privacy_policy_grey_divider = 0x7f0a0290;


        public static final int view_tracker_top_grey_divider = 0x7f0a0291;


        public static final int view_utilities_bottom_grey_divider = 0x7f0a0296;


        public static final int view_utilities_top_grey_divider = 0x7f0a0297;


        public static final int view_video_grey_divider = 0x7f0a0298;
    }
    public static final class layout {
        private layout() {}


        public static final int about = 0x7f0d001c;


        public static final int activity_login = 0x7f0d001d;


        public static final int activity_navigation = 0x7f0d001e;


        public static final int activity_startup = 0x7f0d001f;


        public static final int battery = 0x7f0d0020;


        public static final int fragment_chat = 0x7f0d0031;


        public static final int fragment_login = 0x7f0d0032;


        public static final int fragment_map = 0x7f0d0033;


        public static final int fragment_settings = 0x7f0d0034;


        public static final int fragment_take_signature = 0x7f0d0035;


        public static final int fragment_task_details = 0x7f0d0036;


        public static final int fragment_tasks_list = 0x7f0d0037;


        public static final int fragment_tasks_navigation = 0x7f0d0038;


        public static final int item_my_message = 0x7f0d0039;


        public static final int item_others_message = 0x7f0d003a;


        public static final int item_popup_text = 0x7f0d003b;


        public static final int item_startup_disabled_screen = 0x7f0d003c;


        public static final int item_task = 0x7f0d003d;


        public static final int item_video_player = 0x7f0d003e;


        public static final int list = 0x7f0d003f;


        public static final int preferences_bottom = 0x7f0d008c;


        public static final int status = 0x7f0d0090;
    }
    public static final class menu {
        private menu() {}


        public static final int main = 0x7f0f0000;


        public static final int status = 0x7f0f0001;
    }
    public static final class mipmap {
        private mipmap() {}


        public static final int ic_launcher = 0x7f100000;


        public static final int ic_launcher_foreground = 0x7f100001;


        public static final int ic_launcher_round = 0x7f100002;
    }
    public static final class raw {
        private raw() {}


        public static final int trackeri_torial = 0x7f120000;
    }
    public static final class string {
        private string() {}


        public static final int PRIVACY_POLICY = 0x7f130000;


        public static final int about_description = 0x7f13001c;


        public static final int about_license = 0x7f13001d;


        public static final int about_web = 0x7f13001e;


        public static final int accept = 0x7f13001f;


        public static final int alarmParameter = 0x7f130020;


        public static final int alarmResponseOk = 0x7f130021;


        public static final int alarmSosButtonEnable = 0x7f130022;


        public static final int alarmSosDialogText = 0x7f130023;


        public static final int alarmSosDialogTitle = 0x7f130024;


        public static final int alarmType = 0x7f130025;


        public static final int all_data_loaded = 0x7f130026;


        public static final int angle_in_degress = 0x7f130028;


        public static final int angle_in_degress_placeholder = 0x7f130029;


        public static final int app_logo = 0x7f13002a;


        public static final int app_name = 0x7f13002b;


        public static final int app_works_foreground = 0x7f13002c;


        public static final int askQue = 0x7f13002e;


        public static final int askQuetwo = 0x7f13002f;


        public static final int attention = 0x7f130030;


        public static final int cancel = 0x7f130037;


        public static final int changePassscode = 0x7f130038;


        public static final int change_passcode = 0x7f130039;


        public static final int change_phone_number = 0x7f13003a;


        public static final int channel_default = 0x7f13003b;


        public static final int chat = 0x7f13003f;


        public static final int check_network_connection = 0x7f130040;


        public static final int clear = 0x7f130041;


        public static final int close = 0x7f130043;


        public static final int comment = 0x7f130044;


        public static final int complete = 0x7f130057;


        public static final int connect = 0x7f130058;


        public static final int contact_us = 0x7f130059;


        public static final int custom_server = 0x7f13005a;


        public static final int custom_server_with_http = 0x7f13005b;


        public static final int days_placeholder = 0x7f13005c;


        public static final int decline = 0x7f13005d;


        public static final int deliver_to_placeholder = 0x7f13005e;


        public static final int delivery_location = 0x7f13005f;


        public static final int delivery_time = 0x7f130060;


        public static final int details = 0x7f130061;


        public static final int device = 0x7f130062;


        public static final int device_identifier = 0x7f130063;


        public static final int distance = 0x7f130064;


        public static final int distance_in_meters = 0x7f130065;


        public static final int distance_in_meters_placeholder = 0x7f130066;


        public static final int email = 0x7f130067;


        public static final int empty = 0x7f130068;


        public static final int enable_tracker = 0x7f130069;


        public static final int enter_custom_server = 0x7f13006a;


        public static final int error_check_network_connection = 0x7f13006c;


        public static final int error_connecting = 0x7f13006d;


        public static final int error_empty_server = 0x7f13006e;


        public static final int error_happened = 0x7f13006f;


        public static final int error_msg_invalid_url = 0x7f130071;


        public static final int error_wrong_device_identifier = 0x7f130072;


        public static final int error_wrong_server = 0x7f130073;


        public static final int error_wrong_value = 0x7f130074;


        public static final int fail = 0x7f130078;


        public static final int failed_to_download_data = 0x7f130079;


        public static final int frequency = 0x7f13007a;


        public static final int frequency_in_seconds = 0x7f13007b;


        public static final int frequency_in_seconds_placeholder = 0x7f13007c;


        public static final int from_placeholder = 0x7f13007d;


        public static final int get_an_invitation_code = 0x7f13007e;


        public static final int get_directions = 0x7f13007f;


        public static final int google_maps_key = 0x7f130080;


        public static final int gpswox = 0x7f130081;


        public static final int help = 0x7f130082;


        public static final int hidden_alert = 0x7f130083;


        public static final int hidden_app_name = 0x7f130084;


        public static final int hours_placeholder = 0x7f130086;


        public static final int howto = 0x7f130087;


        public static final int howtobottom = 0x7f130088;


        public static final int howtosummary = 0x7f130089;


        public static final int https_on = 0x7f13008a;


        public static final int inputCode = 0x7f13008c;


        public static final int inputCustomServer = 0x7f13008d;


        public static final int input_your_device_identifier_here = 0x7f13008e;


        public static final int insert_passcode_text = 0x7f13008f;


        public static final int insert_phone_number_text = 0x7f130090;


        public static final int ip = 0x7f130091;


        public static final int load_earlier_messages = 0x7f130093;


        public static final int location = 0x7f130094;


        public static final int location_permission_needed_message = 0x7f130095;


        public static final int location_permission_needed_title = 0x7f130096;


        public static final int login_scheme = 0x7f130097;


        public static final int logout = 0x7f130098;


        public static final int menu_about = 0x7f1300be;


        public static final int menu_clear = 0x7f1300bf;


        public static final int menu_shortcuts = 0x7f1300c0;


        public static final int menu_status = 0x7f1300c1;


        public static final int minutes_placeholder = 0x7f1300c2;


        public static final int new_message = 0x7f130101;


        public static final int no_email_client = 0x7f130102;


        public static final int no_messages = 0x7f130103;


        public static final int no_tasks = 0x7f130104;


        public static final int ok = 0x7f130105;


        public static final int open_google_maps_permission = 0x7f130106;


        public static final int permission_denied = 0x7f13010c;


        public static final int permission_fine_location = 0x7f13010d;


        public static final int pick_up_from_placeholder = 0x7f13010e;


        public static final int pick_up_location = 0x7f13010f;


        public static final int pick_up_time = 0x7f130110;


        public static final int please_sign_below = 0x7f130111;


        public static final int powered_by = 0x7f130112;


        public static final int prefPasscode = 0x7f130113;


        public static final int progress_dialog_content = 0x7f130114;


        public static final int progress_dialog_title = 0x7f130115;


        public static final int quest = 0x7f130116;


        public static final int remember_me = 0x7f130117;


        public static final int reopen = 0x7f130118;


        public static final int save = 0x7f130119;


        public static final int saved = 0x7f13011a;


        public static final int seconds_placeholder = 0x7f13011f;


        public static final int select_filter_message = 0x7f130120;


        public static final int select_filter_title = 0x7f130121;


        public static final int select_server = 0x7f130122;


        public static final int selected_server_placeholder = 0x7f130123;


        public static final int send = 0x7f130124;


        public static final int server = 0x7f130125;


        public static final int server_info_popup_text = 0x7f130126;


        public static final int server_url_hint = 0x7f130127;


        public static final int set_angle = 0x7f130128;


        public static final int set_custom_server = 0x7f130129;


        public static final int set_distance = 0x7f13012a;


        public static final int set_frequency = 0x7f13012b;


        public static final int set_passcode = 0x7f13012c;


        public static final int set_phone_number = 0x7f13012d;


        public static final int settings = 0x7f13012e;


        public static final int settings_angle_summary = 0x7f13012f;


        public static final int settings_angle_title = 0x7f130130;


        public static final int settings_distance_summary = 0x7f130131;


        public static final int settings_distance_title = 0x7f130132;


        public static final int settings_foreground_summary = 0x7f130133;


        public static final int settings_foreground_title = 0x7f130134;


        public static final int settings_id_title = 0x7f130135;


        public static final int settings_interval_summary = 0x7f130136;


        public static final int settings_interval_title = 0x7f130137;


        public static final int settings_provider_gps = 0x7f130138;


        public static final int settings_provider_mixed = 0x7f130139;


        public static final int settings_provider_network = 0x7f13013a;


        public static final int settings_provider_summary = 0x7f13013b;


        public static final int settings_provider_title = 0x7f13013c;


        public static final int settings_status_off = 0x7f13013d;


        public static final int settings_status_off_summary = 0x7f13013e;


        public static final int settings_status_on = 0x7f13013f;


        public static final int settings_status_on_summary = 0x7f130140;


        public static final int settings_status_title = 0x7f130141;


        public static final int settings_url_default_value = 0x7f130142;


        public static final int settings_url_summary = 0x7f130143;


        public static final int settings_url_title = 0x7f130144;


        public static final int shortcut_sos = 0x7f130145;


        public static final int shortcut_start = 0x7f130146;


        public static final int shortcut_stop = 0x7f130147;


        public static final int signOut = 0x7f13014a;


        public static final int status_completed = 0x7f13014c;


        public static final int status_connectivity_change = 0x7f13014d;


        public static final int status_failed = 0x7f13014e;


        public static final int status_in_progress = 0x7f13014f;


        public static final int status_location_update = 0x7f130150;


        public static final int status_open = 0x7f130151;


        public static final int status_send_fail = 0x7f130152;


        public static final int status_send_success = 0x7f130153;


        public static final int status_service_create = 0x7f130154;


        public static final int status_service_destroy = 0x7f130155;


        public static final int submit = 0x7f130156;


        public static final int support = 0x7f130157;


        public static final int support_email = 0x7f130158;


        public static final int task_details_confirmation_text = 0x7f130159;


        public static final int tasks_list = 0x7f13015a;


        public static final int text_how_it_works = 0x7f13015b;


        public static final int text_live_demo = 0x7f13015c;


        public static final int text_next = 0x7f13015d;


        public static final int text_no_thanks = 0x7f13015e;


        public static final int text_open_in_internet_browser = 0x7f13015f;


        public static final int text_open_settings = 0x7f130160;


        public static final int text_permission_all_the_time = 0x7f130161;


        public static final int text_privacy_policy = 0x7f130162;


        public static final int text_prominent_disclosure_text = 0x7f130163;


        public static final int text_send_mail = 0x7f130164;


        public static final int text_tracker_disabled = 0x7f130165;


        public static final int text_update_location_settings = 0x7f130166;


        public static final int text_url_link_not_valid = 0x7f130167;


        public static final int text_use_your_location = 0x7f130168;


        public static final int time = 0x7f130169;


        public static final int time_left_placeholder = 0x7f13016a;


        public static final int to_placeholder = 0x7f13016b;


        public static final int tracker = 0x7f13016c;


        public static final int utilities = 0x7f13016d;


        public static final int watchYou = 0x7f13016e;


        public static final int welcome = 0x7f13016f;


        public static final int welcomehint = 0x7f130170;


        public static final int wrongPasscode = 0x7f130171;
    }
    public static final class style {
        private style() {}


        public static final int AppTheme = 0x7f140009;


        public static final int ChatButton = 0x7f14011d;


        public static final int ChatMessageTextView = 0x7f14011e;


        public static final int ChatMessageTextView_My = 0x7f14011f;


        public static final int ChatMessageTextView_Others = 0x7f140120;


        public static final int InfoButton = 0x7f140121;


        public static final int LoginBottomButtons = 0x7f140122;


        public static final int LoginBottomTextView = 0x7f140123;


        public static final int LoginButton = 0x7f140124;


        public static final int LoginEditText = 0x7f140125;


        public static final int LoginEditTextTest = 0x7f140126;


        public static final int LoginTextView = 0x7f140127;


        public static final int RecyclerViewStatusTextView = 0x7f140158;


        public static final int ServerSelectButton = 0x7f14016a;


        public static final int SettingsContentIconImageView = 0x7f14016b;


        public static final int SettingsContentLabelTextView = 0x7f14016c;


        public static final int SettingsContentStatusTextView = 0x7f14016d;


        public static final int SignInButton = 0x7f1401a9;


        public static final int StartupDialogSubtitleTextView = 0x7f1401aa;


        public static final int StartupDialogTitleTextView = 0x7f1401ab;


        public static final int TaskDetailContentTextDividerFrameView = 0x7f1401ac;


        public static final int TaskDetailsButton = 0x7f1401ad;


        public static final int TaskDetailsButton_Failure = 0x7f1401ae;


        public static final int TaskDetailsButton_Success = 0x7f1401af;


        public static final int TaskDetailsContainerConstraintLayout = 0x7f1401b0;


        public static final int TaskDetailsContentIconImageView = 0x7f1401b1;


        public static final int TaskDetailsContentLabelTextView = 0x7f1401b2;


        public static final int TaskDetailsContentTextTextView = 0x7f1401b3;


        public static final int TaskDetailsGreyDividerView = 0x7f1401b4;


        public static final int TaskDetailsLabelTextView = 0x7f1401b5;


        public static final int TasksListItemTextTextView = 0x7f1401b6;


        public static final int TasksListLabelTextView = 0x7f1401b7;


        public static final int Theme_AppCompat_Light_NoActionBar_FullScreen = 0x7f14024a;


        public static final int Theme_AppCompat_Light_NoActionBar_FullScreenMy = 0x7f14024b;
    }
    public static final class xml {
        private xml() {}


        public static final int preferences_branded = 0x7f160000;


        public static final int preferences_branded_no_sign_in = 0x7f160001;


        public static final int preferences_select_server = 0x7f160002;


        public static final int preferences_select_server_no_sign_in = 0x7f160003;
    }
}
