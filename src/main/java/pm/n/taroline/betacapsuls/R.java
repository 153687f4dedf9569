package pm.n.taroline.betacapsuls;

public final class R {
    public static final class array {
        public static final int image_name_list=0x7f060000;
        public static final int image_value_list=0x7f060001;
        public static final int sound_name_list=0x7f060002;
        public static final int sound_value_list=0x7f060003;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int betacapsule=0x7f020000;
        public static final int betacapsule03=0x7f020001;
        public static final int betacapsule1967=0x7f020002;
        public static final int button=0x7f020003;
        public static final int icon=0x7f020004;
        public static final int spoon=0x7f020005;
    }
    public static final class id {
        public static final int FrameLayout01=0x7f080000;
        public static final int ImageView01=0x7f080002;
        public static final int ImageView02=0x7f080003;
        public static final int ImageView04=0x7f080001;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class raw {
        public static final int metamol=0x7f050000;
        public static final int metamol2=0x7f050001;
    }
    public static final class string {
        public static final int app_name=0x7f070000;
        public static final int button_1=0x7f070001;
        public static final int pref1_dlg=0x7f070004;
        public static final int pref1_sum=0x7f070003;
        public static final int pref1_title=0x7f070002;
        public static final int pref2_dlg=0x7f070007;
        public static final int pref2_sum=0x7f070006;
        public static final int pref2_title=0x7f070005;
    }
    public static final class xml {
        public static final int setting=0x7f040000;
    }
}
