package cn.com.gallelia.dpfs.language;

public final class R {

    public static final class string {
        public static final int app_name = 2131296298;
        public static final int ble_closedoor = 2131296301;
        public static final int ble_closedstate = 2131296302;
        public static final int ble_findcar = 2131296303;
        public static final int ble_findstate = 2131296304;
        public static final int ble_opendoor = 2131296305;
        public static final int ble_opendstate = 2131296306;
        public static final int ble_returncar = 2131296307;
        public static final int ble_returnstate = 2131296308;
        public static final int ble_supplyoil = 2131296309;
        public static final int data_network_error = 2131296312;
        public static final int day_cancleorder = 2131296313;
        public static final int day_payamount = 2131296314;
        public static final int day_selectaddress = 2131296315;
        public static final int day_selectpark = 2131296316;
        public static final int day_unselect_rcpark = 2131296317;
        public static final int day_unselect_tcpark = 2131296318;
        public static final int day_unselectcoupon = 2131296319;
        public static final int day_usetimeselect_hint = 2131296320;
        public static final int deposit = 2131296321;
        public static final int deposit_withoutdraw = 2131296322;
        public static final int dialog_nohintpermission = 2131296323;
        public static final int dialog_noopen_locationpermission = 2131296324;
        public static final int dialog_noopen_locationservice = 2131296325;
        public static final int dialog_nopermission = 2131296326;
        public static final int navigation_drawer_close = 2131296327;
        public static final int navigation_drawer_open = 2131296328;
        public static final int near_nopark = 2131296329;
        public static final int park_nocar = 2131296330;
        public static final int prompt_empty = 2131296336;
        public static final int prompt_error = 2131296337;
        public static final int prompt_loading = 2131296338;
        public static final int shopping_small = 2131296339;
        public static final int toast_net_exception = 2131296340;
        public static final int token_hint = 2131296341;
    }

}
