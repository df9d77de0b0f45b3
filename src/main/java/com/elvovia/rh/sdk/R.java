package com.elvovia.rh.sdk;

public final class R {
    private R() {}
    
    public static final class drawable {
        public static final int elvovia_png_splash = 2131165340;

        private drawable() {}
    }

    public static final class id {
        public static final int scjh_jiankan_LL = 2131231070;
        public static final int scjh_jiankan_agree = 2131231071;
        public static final int scjh_jiankan_all_ll = 2131231072;
        public static final int scjh_jiankan_title = 2131231073;
        public static final int scjh_jiankan_tv = 2131231074;
        public static final int scoppo_activity_yinsi_LL = 2131231075;
        public static final int scoppo_activity_yinsi_all_ll = 2131231076;
        public static final int scoppo_activity_yinsi_back = 2131231077;
        public static final int scoppo_activity_yinsi_tv = 2131231078;
        public static final int scoppo_activity_yinsi_tv_agree = 2131231079;
        public static final int scoppo_activity_yinsi_tv_disagree = 2131231080;
        public static final int zhijian_splash_layout = 2131231214;
        public static final int elvovia_splash_img = 2131231106;

        private id() {}
    }

    public static final class layout {
        public static final int scjh_jiankan_layout = 2131427426;
        public static final int scjh_yinsi_layout = 2131427427;
        public static final int elvovia_layout_splash = 2131427431;

        private layout() {}
    }

    public static final class style {
        public static final int scjh_theme = 2131756030;

        private style() {}
    }

    public static final class mipmap {
        public static final int scjh_logo = 2131361851;
        public static final int scoppo_background = 2131361852;
        public static final int scoppo_button = 2131361853;
        public static final int scoppo_return = 2131361854;
        public static final int scoppo_white_btn = 2131361855;

        private mipmap() {}
    }
}
