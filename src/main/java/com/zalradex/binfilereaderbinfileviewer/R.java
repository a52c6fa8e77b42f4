package com.zalradex.binfilereaderbinfileviewer;

public final class R {
    private R() {
    }

    public static final class color {
        public static int black = 2131099695;
        public static int purple_200 = 2131100274;
        public static int purple_500 = 2131100275;
        public static int purple_700 = 2131100276;
        public static int red = 2131100278;
        public static int teal_200 = 2131100293;
        public static int teal_700 = 2131100294;
        public static int white = 2131100300;

        private color() {
        }
    }

    public static final class drawable {
        public static int add = 2131230817;
        public static int arrow_go = 2131230858;
        public static int bin_file_icon = 2131230862;
        public static int button = 2131230871;
        public static int close = 2131230872;
        public static int copy = 2131230892;
        public static int corner = 2131230893;
        public static int corner_input = 2131230894;
        public static int edittextbg = 2131230900;
        public static int feedback = 2131230980;
        public static int history = 2131230985;
        public static int ic_baseline_home_24 = 2131230986;
        public static int ic_baseline_keyboard_backspace_24 = 2131230987;
        public static int ic_baseline_rate_review_24 = 2131230988;
        public static int ic_baseline_search_24 = 2131230989;
        public static int ic_baseline_share_24 = 2131230990;
        public static int ic_button = 2131230991;
        public static int ic_convert = 2131230993;
        public static int ic_launcher_background = 2131230998;
        public static int ic_launcher_foreground = 2131230999;
        public static int ic_menu = 2131231003;
        public static int ic_printer = 2131231013;
        public static int icon = 2131231017;
        public static int menu = 2131231036;
        public static int moreapps = 2131231037;
        public static int noad = 2131231050;
        public static int past = 2131231063;
        public static int pdf_icon = 2131231064;
        public static int privacy = 2131231065;
        public static int search = 2131231070;
        public static int share = 2131231071;
        public static int share_bg = 2131231072;
        public static int star = 2131231073;

        private drawable() {
        }
    }

    public static final class font {
        public static int bahnschrift = 2131296256;
        public static int baloo = 2131296257;
        public static int franklin_gothic_regular = 2131296258;
        public static int roboto_bold = 2131296259;
        public static int roboto_light = 2131296260;
        public static int roboto_medium = 2131296261;
        public static int roboto_regular = 2131296263;

        private font() {
        }
    }

    public static final class id {
        public static int action_bar = 2131361845;
        public static int adView = 2131361865;
        public static int adslayout = 2131361875;
        public static int banner_container = 2131361895;
        public static int bannerads = 2131361899;
        public static int bt_image = 2131361918;
        public static int bt_text = 2131361919;
        public static int btn_add_new = 2131361920;
        public static int btn_bin_in = 2131361921;
        public static int btn_bin_out = 2131361922;
        public static int btn_copy = 2131361923;
        public static int btn_dec_in = 2131361924;
        public static int btn_dec_out = 2131361925;
        public static int btn_hex_in = 2131361926;
        public static int btn_hex_out = 2131361927;
        public static int btn_share = 2131361928;
        public static int cv_all_bin = 2131361972;
        public static int cv_converted_pdf = 2131361973;
        public static int cv_converter = 2131361974;
        public static int cv_more_apps = 2131361975;
        public static int cv_my_all_pdf = 2131361976;
        public static int cv_recent = 2131361977;
        public static int cv_save = 2131361978;
        public static int cv_select_bin = 2131361979;
        public static final int delete = 2131361987;
        public static int drawer = 2131362012;
        public static int edt_input = 2131362019;
        public static int feed = 2131362080;
        public static int file_name = 2131362081;
        public static int header = 2131362110;
        public static int image = 2131362125;
        public static int img1 = 2131362128;
        public static int img4 = 2131362129;
        public static int img5 = 2131362130;
        public static int img6 = 2131362131;
        public static int img_back = 2131362132;
        public static int img_bin = 2131362133;
        public static int img_clear = 2131362134;
        public static int img_close = 2131362135;
        public static int img_convert = 2131362136;
        public static int img_noad = 2131362137;
        public static int img_past = 2131362138;
        public static int img_print = 2131362139;
        public static int img_share = 2131362140;
        public static int imgshare = 2131362141;
        public static int inp = 2131362146;
        public static int ll_button_input = 2131362174;
        public static int ll_button_out = 2131362175;
        public static int ll_list = 2131362176;
        public static int ll_manage = 2131362177;
        public static int loadinganim = 2131362178;
        public static int lotti = 2131362179;
        public static int lotti_nofile = 2131362180;
        public static int lotti_nofile_found = 2131362181;
        public static int lottianimation = 2131362182;
        public static int menu_feedback = 2131362209;
        public static int menu_home = 2131362210;
        public static int menu_moreApps = 2131362211;
        public static int menu_privacy = 2131362212;
        public static int menu_rate_us = 2131362213;
        public static int menu_share_app = 2131362214;
        public static int nativeTemplateView = 2131362255;
        public static int nav_btn = 2131362271;
        public static final int open = 2131362296;
        public static int optionMenuBtn = 2131362297;
        public static int path = 2131362309;
        public static int pdfView = 2131362311;
        public static int pdf_r_view = 2131362312;
        public static int print = 2131362319;
        public static int recyclerView = 2131362327;
        public static int recycler_View = 2131362328;
        public static final int rename = 2131362329;
        public static int rl_button = 2131362341;
        public static int rl_clear = 2131362342;
        public static int rl_convert = 2131362343;
        public static int rl_done = 2131362344;
        public static int rl_exit = 2131362345;
        public static int rl_open = 2131362346;
        public static int rl_past = 2131362347;
        public static int rl_remove_ad = 2131362348;
        public static int rl_share = 2131362349;
        public static int rl_toolbar = 2131362350;
        public static int scrollBar = 2131362361;
        public static int search_view = 2131362375;
        public static int select = 2131362378;
        public static int select_out = 2131362380;
        public static final int share = 2131362383;
        public static int sideNavigation = 2131362392;
        public static int title = 2131362470;
        public static int txt_convert = 2131362487;
        public static int txt_date = 2131362488;
        public static int txt_hex = 2131362489;
        public static int txt_hex_converted = 2131362490;
        public static int txt_hex_result = 2131362491;
        public static int txt_hex_top = 2131362492;
        public static int txt_info = 2131362493;
        public static int txt_not_found = 2131362494;
        public static int txt_output = 2131362495;
        public static int txt_page_no = 2131362496;
        public static int txt_result = 2131362497;
        public static int txt_size = 2131362498;
        public static int txt_tollbar = 2131362499;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_main = 2131558428;
        public static int banner = 2131558431;
        public static int converted_to_pdf_activity = 2131558434;
        public static int converter_activity = 2131558435;
        public static int deatil_hex_activity = 2131558437;
        public static int dialog_done = 2131558453;
        public static int dialog_exit = 2131558454;
        public static int hex_header = 2131558470;
        public static int hex_line_activity = 2131558471;
        public static int main_screen = 2131558483;
        public static int pdf_viewer_activity = 2131558555;
        public static int recent_view_activity = 2131558556;
        public static int row_file = 2131558557;
        public static int row_hex = 2131558558;
        public static int row_pdf = 2131558559;
        public static int row_recent = 2131558560;
        public static int show_all_bin_activity = 2131558564;
        public static int show_all_pdf_activity = 2131558565;
        public static int splash_activity = 2131558566;

        private layout() {
        }
    }

    public static final class menu {
        public static int option_menu = 2131623939;
        public static int option_menu_bin = 2131623940;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131689472;
        public static int ic_launcher_foreground = 2131689473;
        public static int ic_launcher_round = 2131689474;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int binary = 2131820544;
        public static int completed = 2131820545;
        public static int filenotfound_search = 2131820546;
        public static int loading = 2131820547;
        public static int welldone = 2131820549;

        private raw() {
        }
    }

    public static final class string {
        public static int accountName = 2131886107;
        public static int app_name = 2131886109;
        public static int app_open_id = 2131886110;
        public static int appid = 2131886112;
        public static int banner = 2131886115;
        public static int error_google_play_library = 2131886142;
        public static int error_invalid_purchase = 2131886144;
        public static int error_item_not_found = 2131886145;
        public static int error_pending_purchase = 2131886146;
        public static int error_purchase_cancelled = 2131886147;
        public static int error_purchase_status_unknown = 2131886148;
        public static int fbbanner = 2131886206;
        public static int fbinterstitial = 2131886207;
        public static int folderpath = 2131886208;
        public static int interstital = 2131886211;
        public static int max_native = 2131886258;
        public static int maxinterstitial = 2131886259;
        public static int maxsdk_key = 2131886260;
        public static int nativead = 2131886300;
        public static int privacy = 2131886316;

        private string() {
        }
    }

    public static final class style {
        public static int ThemeOverlay_SearchView = 2131952329;
        public static int Theme_BinFileReaderZalraDex = 2131952150;
        public static int Theme_FlotButton = 2131952157;

        private style() {
        }
    }

    public static final class xml {
        public static int network_security_config = 2132082689;
        public static int provider_paths = 2132082690;

        private xml() {
        }
    }
}
