package com.caltevel.mechtest;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int lebian_color = 2130771968;
    }

    public static final class id {
        private id() {
        }

        public static final int lebian_note_down_stop = 2130903040;
        public static final int lebian_note_down_tv = 2130903041;
        public static final int lebian_note_down_type = 2130903042;
        public static final int lebian_note_download_pb = 2130903043;
        public static final int lebian_note_image = 2130903044;
        public static final int lebian_note_progress_layout = 2130903045;
        public static final int lebian_note_progress_text = 2130903046;
        public static final int lebian_vm_cata_id_account_row_icon = 2130903047;
        public static final int lebian_vm_cata_id_account_row_text = 2130903048;
        public static final int lebian_vm_noti_id_button_0 = 2130903049;
        public static final int lebian_vm_noti_id_button_1 = 2130903050;
        public static final int lebian_vm_noti_id_button_2 = 2130903051;
        public static final int lebian_vm_noti_id_button_3 = 2130903052;
        public static final int lebian_vm_noti_id_button_4 = 2130903053;
        public static final int lebian_vm_noti_id_button_5 = 2130903054;
        public static final int lebian_vm_noti_id_button_6 = 2130903055;
        public static final int lebian_vm_noti_id_button_7 = 2130903056;
        public static final int lebian_vm_noti_id_button_8 = 2130903057;
        public static final int lebian_vm_noti_id_button_9 = 2130903058;
        public static final int lebian_vm_noti_id_button_content_0 = 2130903059;
        public static final int lebian_vm_noti_id_button_content_1 = 2130903060;
        public static final int lebian_vm_noti_id_button_content_2 = 2130903061;
        public static final int lebian_vm_noti_id_button_content_3 = 2130903062;
        public static final int lebian_vm_noti_id_button_content_4 = 2130903063;
        public static final int lebian_vm_noti_id_button_content_5 = 2130903064;
        public static final int lebian_vm_noti_id_button_content_6 = 2130903065;
        public static final int lebian_vm_noti_id_button_content_7 = 2130903066;
        public static final int lebian_vm_noti_id_button_content_8 = 2130903067;
        public static final int lebian_vm_noti_id_button_content_9 = 2130903068;
        public static final int lebian_vm_noti_id_button_leftpadding_0 = 2130903069;
        public static final int lebian_vm_noti_id_button_leftpadding_1 = 2130903070;
        public static final int lebian_vm_noti_id_button_leftpadding_2 = 2130903071;
        public static final int lebian_vm_noti_id_button_leftpadding_3 = 2130903072;
        public static final int lebian_vm_noti_id_button_leftpadding_4 = 2130903073;
        public static final int lebian_vm_noti_id_button_leftpadding_5 = 2130903074;
        public static final int lebian_vm_noti_id_button_leftpadding_6 = 2130903075;
        public static final int lebian_vm_noti_id_button_leftpadding_7 = 2130903076;
        public static final int lebian_vm_noti_id_button_leftpadding_8 = 2130903077;
        public static final int lebian_vm_noti_id_button_leftpadding_9 = 2130903078;
        public static final int lebian_vm_noti_id_button_toppading_0 = 2130903079;
        public static final int lebian_vm_noti_id_button_toppading_1 = 2130903080;
        public static final int lebian_vm_noti_id_button_toppading_2 = 2130903081;
        public static final int lebian_vm_noti_id_button_toppading_3 = 2130903082;
        public static final int lebian_vm_noti_id_button_toppading_4 = 2130903083;
        public static final int lebian_vm_noti_id_button_toppading_5 = 2130903084;
        public static final int lebian_vm_noti_id_button_toppading_6 = 2130903085;
        public static final int lebian_vm_noti_id_button_toppading_7 = 2130903086;
        public static final int lebian_vm_noti_id_button_toppading_8 = 2130903087;
        public static final int lebian_vm_noti_id_button_toppading_9 = 2130903088;
        public static final int lebian_vm_noti_id_fullcontent = 2130903089;
        public static final int lebian_vm_noti_id_origcontent = 2130903090;
        public static final int unitySurfaceView = 2130903091;
    }

    public static final class layout {
        private layout() {
        }

        public static final int lebian_dl_notification = 2130968576;
        public static final int lebian_vm_cata_choose_account_row = 2130968577;
        public static final int lebian_vm_cata_choose_account_type = 2130968578;
        public static final int lebian_vm_noti_layout_contentview = 2130968579;
    }

    public static final class raw {
        private raw() {
        }

        public static final int lebian_keep = 2131099648;
        public static final int lebian_releaseid = 2131099649;
    }

    public static final class string {
        private string() {
        }

        public static final int AUTH_REQUIRE_TITLE = 2131165184;
        public static final int CHOOSE_IMAGE = 2131165185;
        public static final int DOWNLOAD_STARTED = 2131165186;
        public static final int EXTERNAL_WRITE_PERMISSION_LACK = 2131165187;
        public static final int INVALID_URL = 2131165188;
        public static final int LOADING = 2131165189;
        public static final int PASSWORD = 2131165190;
        public static final int SAVE_IMAGE = 2131165191;
        public static final int USERNAME = 2131165192;
        public static final int app_name = 2131165193;
        public static final int game_view_content_description = 2131165194;
    }

    public static final class style {
        private style() {
        }

        public static final int BaseUnityTheme = 2131230720;
        public static final int LebianMainAppTheme = 2131230721;
        public static final int LebianNextChapterTheme = 2131230722;
        public static final int LebianNoActionBarFullscreenTheme = 2131230723;
        public static final int LebianNoActionBarNoAnimation = 2131230724;
        public static final int LebianPromptTheme = 2131230725;
        public static final int LebianTranslucentNoActionBarFullscreenTheme = 2131230726;
        public static final int LebianTranslucentNoActionBarNoAnimationTheme = 2131230727;
        public static final int LebianTranslucentNoActionBarTheme = 2131230728;
        public static final int UnityThemeSelector = 2131230729;
        public static final int UnityThemeSelector_Translucent = 2131230730;
        public static final int VrActivityTheme = 2131230731;
        public static final int lebian_note_down_tv = 2131230732;
    }

    public static final class xml {
        private xml() {
        }

        public static final int lebian_network_security_config = 2131361792;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int lebian_download_cancel = 2130837504;
        public static final int lebian_download_pause = 2130837505;
        public static final int lebian_download_resume = 2130837506;
        public static final int unity_static_splash = 2130837507;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static final int app_icon = 2131034112;
        public static final int app_icon_round = 2131034113;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] lebian_loadingView = {2130771968};
        public static final int lebian_loadingView_lebian_color = 0;
    }
}
