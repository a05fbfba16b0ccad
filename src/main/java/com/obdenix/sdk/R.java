package com.obdenix.sdk;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f02006f;
    }
    public static final class id {
        public static final int button1=0x7f0a00d3;
        public static final int editText1=0x7f0a018a;
        public static final int iv_pic=0x7f0a018b;
        public static final int tv_text=0x7f0a018c;
    }
    public static final class layout {
        public static final int activity_main=0x7f030023;
        public static final int httptest=0x7f030076;
    }
    public static final class string {
        public static final int action_settings=0x7f070001;
        public static final int app_name=0x7f070000;
        public static final int hello_world=0x7f070002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
    }
}
