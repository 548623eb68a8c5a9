package com.galvarex.dr2resources.play;

public final class R {
    private R() {}

    public static final class drawable {
        private drawable() {}

        public static int app_banner = 2131165437;

        public static int app_icon = 2131165438;

        public static int dr_notification_icon = 2131165529;

        public static int icon = 2131166241;
    }

    public static final class id {
        private id() {}

        public static int unitySurfaceView = 2131296852;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int app_icon = 2131623936;

        public static int app_icon_round = 2131623937;

        public static int ic_launcher_background = 2131623938;

        public static int ic_launcher_foreground = 2131623939;

        public static int icon = 2131623940;
    }

    public static final class string {
        private string() {}

        public static int app_id = 2131820615;

        public static int app_name = 2131820616;

        public static int game_view_content_description = 2131820751;

        public static int notification_channels = 2131821045;
    }

    public static final class style {
        private style() {}

        public static int BaseUnityTheme = 2131886308;

        public static int UnityThemeSelector = 2131886662;

        public static int UnityThemeSelector_Translucent = 2131886663;
    }

    public static final class xml {
        private xml() {}

        public static int network_security_config = 2132017154;

        public static int provider_paths = 2132017155;
    }
}
