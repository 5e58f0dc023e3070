package com.belvovel.lib;

public final class R {
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f080012;
        public static final int activity_vertical_margin=0x7f080013;
    }
    public static final class drawable {
        public static final int cwzx_white=0x7f0203ed;
        public static final int ic_launcher=0x7f020166;
        public static final int ic_pulltorefresh_arrow=0x7f020168;
        public static final int ic_pulltorefresh_arrow_up=0x7f020169;
    }
    public static final class id {
        public static final int action_settings=0x7f0d033b;
        public static final int pull_to_load_image=0x7f0d0294;
        public static final int pull_to_load_progress=0x7f0d0293;
        public static final int pull_to_load_text=0x7f0d0295;
        public static final int pull_to_refresh_header=0x7f0d0292;
        public static final int pull_to_refresh_image=0x7f0d0285;
        public static final int pull_to_refresh_progress=0x7f0d0286;
        public static final int pull_to_refresh_text=0x7f0d0287;
        public static final int pull_to_refresh_updated_at=0x7f0d0296;
    }
    public static final class layout {
        public static final int activity_main=0x7f03003e;
        public static final int refresh_footer=0x7f0300f4;
        public static final int refresh_header=0x7f0300f5;
    }
    public static final class menu {
        public static final int main=0x7f0e0000;
    }
    public static final class string {
        public static final int action_settings=0x7f0700c8;
        public static final int app_name=0x7f0700ca;
        public static final int hello_world=0x7f0700eb;
        public static final int pull_to_refresh_footer_pull_label=0x7f070105;
        public static final int pull_to_refresh_footer_refreshing_label=0x7f070106;
        public static final int pull_to_refresh_footer_release_label=0x7f070107;
        public static final int pull_to_refresh_pull_label=0x7f070000;
        public static final int pull_to_refresh_refreshing_label=0x7f070001;
        public static final int pull_to_refresh_release_label=0x7f070002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f0a0000;
        public static final int AppTheme=0x7f0a0006;
    }
    public static final class color {
        public static final int cwzx_black=0x7f0c0063;
        public static final int cwzx_dark_green=0x7f0c006a;
        public static final int cwzx_gray=0x7f0c006c;
        public static final int cwzx_green=0x7f0c006d;
        public static final int cwzx_read=0x7f0c006e;
        public static final int cwzx_white=0x7f0c0072;
    }
}
