package com.zenvedex.app;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static int colorAccent = 0x7f05002d;
        public static int colorBackground = 0x7f05002e;
        public static int colorPrimary = 0x7f05002f;
        public static int colorPrimaryDark = 0x7f050030;
        public static int colorTextDark = 0x7f050031;
        public static int colorTextMuted = 0x7f050032;
        public static int colorWhite = 0x7f050033;
        public static int ic_launcher_background = 0x7f05006f;
    }

    public static final class drawable {
        private drawable() {}

        public static int app_splash_logo = 0x7f070077;
        public static int btn_rounded = 0x7f070082;
        public static int ic_logo = 0x7f0700a1;
        public static int ic_stat_notification = 0x7f0700aa;
        public static int splash_bg = 0x7f0700f2;
    }

    public static final class id {
        private id() {}

        public static int btnRetry = 0x7f080064;
        public static int imgSplashLogo = 0x7f0800df;
        public static int offlineLayout = 0x7f080144;
        public static int splashOverlay = 0x7f08019c;
        public static int swipeRefreshLayout = 0x7f0801b2;
        public static int txtSplashTitle = 0x7f0801e1;
        public static int txtSplashVersion = 0x7f0801e2;
        public static int webView = 0x7f0801f1;
    }

    public static final class layout {
        private layout() {}

        public static int activity_main = 0x7f0b001c;
        public static int activity_splash = 0x7f0b001d;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 0x7f0d0000;
        public static int ic_launcher_foreground = 0x7f0d0001;
        public static int ic_launcher_round = 0x7f0d0002;
    }

    public static final class string {
        private string() {}

        public static int app_name = 0x7f10001c;
        public static int gcm_defaultSenderId = 0x7f100040;
        public static int google_api_key = 0x7f100041;
        public static int google_app_id = 0x7f100042;
        public static int google_crash_reporting_api_key = 0x7f100043;
        public static int google_storage_bucket = 0x7f100044;
        public static int loading = 0x7f100048;
        public static int offline_desc = 0x7f1000ad;
        public static int offline_title = 0x7f1000ae;
        public static int press_back_again = 0x7f1000b4;
        public static int project_id = 0x7f1000b5;
        public static int retry = 0x7f1000b6;
        public static int web_url = 0x7f1000be;
    }

    public static final class style {
        private style() {}

        public static int AppTheme = 0x7f11000b;
        public static int SplashTheme = 0x7f110194;
    }

    public static final class xml {
        private xml() {}

        public static int data_extraction_rules = 0x7f130000;
        public static int file_paths = 0x7f130001;
        public static int network_security_config = 0x7f130003;
    }
}
