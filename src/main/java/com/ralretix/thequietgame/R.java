package com.ralretix.thequietgame;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int appicon=0x7f020000;
        public static final int background=0x7f020001;
        public static final int bluecorner_0bb4bcadb0=0x7f020002;
        public static final int close=0x7f020003;
        public static final int facebook_3d31e488c1=0x7f020004;
        public static final int facebook_login=0x7f020005;
        public static final int facebook_login_down=0x7f020006;
        public static final int facebook_login_wide=0x7f020007;
        public static final int facebook_login_wide_down=0x7f020008;
        public static final int facebook_logout=0x7f020009;
        public static final int facebook_logout_down=0x7f02000a;
        public static final int find_station_85893dfbcf=0x7f02000b;
        public static final int findlink_7ee9aa267c=0x7f02000c;
        public static final int littlebluecorner_67bf6c160b=0x7f02000d;
        public static final int littleredcorner_40893f5c5a=0x7f02000e;
        public static final int menu_btn_9c1faf7098=0x7f02000f;
        public static final int micsen_137d990a8a=0x7f020010;
        public static final int redcorner_e04026ef89=0x7f020011;
        public static final int settings_background_267d125cc7=0x7f020012;
        public static final int settings_black_bar_6376e33c35=0x7f020013;
        public static final int settings_blue_bar_e56d923b28=0x7f020014;
        public static final int settings_close_ae0e15f6c1=0x7f020015;
        public static final int settings_done_e9f38d1260=0x7f020016;
        public static final int social_close_54deb50326=0x7f020017;
        public static final int social_dontshow_ab3ba1bd3a=0x7f020018;
        public static final int social_knowsomeone_870ba4db49=0x7f020019;
        public static final int social_sharefb_1c73e25eaf=0x7f02001a;
        public static final int social_sharetwitter_5c2493bacd=0x7f02001b;
        public static final int twitter_10e354c32b=0x7f02001c;
    }
    public static final class layout {
        public static final int titanium_tabgroup=0x7f030000;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
    }
    public static final class style {
        public static final int Theme_Titanium=0x7f050000;
    }
}
