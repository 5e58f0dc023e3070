package com.jalrirex.protollib;

public final class R {

    public static final class string {
        public static final int action_settings = 2131165384;
        public static final int app_name = 2131165386;
        public static final int hello_world = 2131165419;
    }

    public static final class layout {
        public static final int activity_main = 2130903102;
    }

    public static final class drawable {
        public static final int ic_launcher = 2130837862;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131230738;
        public static final int activity_vertical_margin = 2131230739;
    }
}
