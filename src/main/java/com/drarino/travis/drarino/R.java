package com.drarino.travis.drarino;

public final class R {
    public static final class style {
        public static final int AppTheme = 2131099648;
    }

    public static final class string {
        public static final int action_settings = 2131034112;
        public static final int app_name = 2131034113;
        public static final int hello_world = 2131034114;
    }

    public static final class menu {
        public static final int my = 2131165184;
    }

    public static final class layout {
        public static final int activity_my = 2130903040;
        public static final int activity_splash = 2130903041;
        public static final int my_spinner_style = 2130903042;
    }

    public static final class id {
        public static final int action_settings = 2131230734;
        public static final int btnSubmit = 2131230733;
        public static final int iVTitle = 2131230720;
        public static final int imgChk = 2131230723;
        public static final int spMeat = 2131230732;
        public static final int spType = 2131230722;
        public static final int textMeat = 2131230731;
        public static final int txtCalory = 2131230724;
        public static final int txtCarb = 2131230726;
        public static final int txtFat = 2131230725;
        public static final int txtFiber = 2131230729;
        public static final int txtProName = 2131230721;
        public static final int txtProtein = 2131230730;
        public static final int txtSuAlchol = 2131230728;
        public static final int txtSugar = 2131230727;
    }

    public static final class drawable {
        public static final int back_4 = 2130837504;
        public static final int back_5 = 2130837505;
        public static final int empty = 2130837506;
        public static final int home = 2130837507;
        public static final int ic_launcher = 2130837508;
        public static final int list = 2130837509;
        public static final int no = 2130837510;
        public static final int page1_5 = 2130837511;
        public static final int submit = 2130837512;
        public static final int submit_btn = 2130837513;
        public static final int submit_btn_press = 2130837514;
        public static final int textfield = 2130837515;
        public static final int title = 2130837516;
        public static final int yes = 2130837517;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2130968576;
        public static final int activity_vertical_margin = 2130968577;
    }

    public static final class attr {
    }
}
