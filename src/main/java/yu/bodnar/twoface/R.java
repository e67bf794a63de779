package yu.bodnar.twoface;

public final class R {
    private R() {}

    public static final class color {
        public static final int black = 0x7f050021;
        public static final int light_blue = 0x7f05006e;
        public static final int light_green = 0x7f05006f;
        public static final int light_red = 0x7f050070;
        public static final int light_yellow = 0x7f050071;
        public static final int purple_200 = 0x7f050255;
        public static final int purple_500 = 0x7f050256;
        public static final int purple_700 = 0x7f050257;
        public static final int teal_200 = 0x7f050265;
        public static final int teal_700 = 0x7f050266;
        public static final int white = 0x7f05026c;

        private color() {}
    }

    public static final class drawable {
        public static final int cats_coin = 0x7f070062;
        public static final int fight_club_coin = 0x7f07007b;
        public static final int guf_coin = 0x7f07007e;
        public static final int harvey_dent_coin = 0x7f07007f;
        public static final int homer_coin = 0x7f070080;
        public static final int ic_launcher_background = 0x7f070083;
        public static final int ic_launcher_foreground = 0x7f070084;
        public static final int joker_coin = 0x7f07008c;
        public static final int lion_king_coin = 0x7f07008d;
        public static final int pointer = 0x7f0700b7;
        public static final int spderman_coin = 0x7f0700b8;
        public static final int terminator_coin = 0x7f0700b9;
        public static final int two_face_coin = 0x7f0700be;
        public static final int yin_yang_coin = 0x7f0700bf;

        private drawable() {}
    }

    public static final class id {
        public static final int adView = 0x7f080046;
        public static final int coin = 0x7f080085;
        public static final int container = 0x7f08008a;
        public static final int main = 0x7f080104;
        public static final int pointer = 0x7f080162;
        public static final int window = 0x7f0801ef;

        private id() {}
    }

    public static final class layout {
        public static final int activity_main = 0x7f0b001c;
        public static final int fragment_main = 0x7f0b002f;

        private layout() {}
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f0d0000;
        public static final int ic_launcher_background = 0x7f0d0001;
        public static final int ic_launcher_foreground = 0x7f0d0002;
        public static final int ic_launcher_round = 0x7f0d0003;

        private mipmap() {}
    }

    public static final class string {
        public static final int ad_mob_id = 0x7f0f001b;
        public static final int ad_mob_id_test = 0x7f0f001c;
        public static final int app_name = 0x7f0f001e;
        public static final int banner_ad_id = 0x7f0f0020;
        public static final int banner_ad_id_test = 0x7f0f0021;
        public static final int default_web_client_id = 0x7f0f003b;
        public static final int gcm_defaultSenderId = 0x7f0f0040;
        public static final int google_api_key = 0x7f0f0041;
        public static final int google_app_id = 0x7f0f0042;
        public static final int google_crash_reporting_api_key = 0x7f0f0043;
        public static final int google_storage_bucket = 0x7f0f0044;
        public static final int interstitial_ad_id = 0x7f0f0047;
        public static final int interstitial_ad_id_test = 0x7f0f0048;
        public static final int project_id = 0x7f0f009e;
        public static final int start_ad_id = 0x7f0f00a7;
        public static final int start_ad_id_test = 0x7f0f00a8;

        private string() {}
    }

    public static final class style {
        public static final int Theme_TwoFace = 0x7f10025e;

        private style() {}
    }

    public static final class xml {
        public static final int backup_rules = 0x7f120000;
        public static final int data_extraction_rules = 0x7f120001;

        private xml() {}
    }
}
