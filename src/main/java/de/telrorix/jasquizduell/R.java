package de.telrorix.jasquizduell;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int allgemeines=0x7f020000;
        public static final int background_clean=0x7f020001;
        public static final int backward=0x7f020002;
        public static final int biologie=0x7f020003;
        public static final int button_blue=0x7f020004;
        public static final int button_green=0x7f020005;
        public static final int button_rectangle=0x7f020006;
        public static final int button_red=0x7f020007;
        public static final int chemie=0x7f020008;
        public static final int deutsch=0x7f020009;
        public static final int englisch=0x7f02000a;
        public static final int forward=0x7f02000b;
        public static final int franzoesisch=0x7f02000c;
        public static final int geographie=0x7f02000d;
        public static final int geschichte=0x7f02000e;
        public static final int ic_launcher=0x7f02000f;
        public static final int informatik=0x7f020010;
        public static final int latein=0x7f020011;
        public static final int load=0x7f020012;
        public static final int logo=0x7f020013;
        public static final int logo_small=0x7f020014;
        public static final int mathe=0x7f020015;
        public static final int physik=0x7f020016;
        public static final int religion=0x7f020017;
        public static final int sozialkunde=0x7f020018;
        public static final int spanisch=0x7f020019;
        public static final int wur=0x7f02001a;
    }
    public static final class id {
        public static final int button1=0x7f060008;
        public static final int button2=0x7f060009;
        public static final int button3=0x7f06000a;
        public static final int button4=0x7f06000b;
        public static final int button5=0x7f06000c;
        public static final int button6=0x7f06000d;
        public static final int choosecategory_headline=0x7f060001;
        public static final int choosecategory_mode=0x7f060006;
        public static final int choosecategory_player1=0x7f060004;
        public static final int choosecategory_player2=0x7f060005;
        public static final int choosecategory_question1=0x7f060002;
        public static final int choosecategory_question2=0x7f060003;
        public static final int choosegrade_headline=0x7f060007;
        public static final int choosegrade_hint=0x7f06000e;
        public static final int choosegrade_mode=0x7f060011;
        public static final int choosegrade_player1=0x7f06000f;
        public static final int choosegrade_player2=0x7f060010;
        public static final int highscore_logo=0x7f060029;
        public static final int highscore_name0=0x7f060014;
        public static final int highscore_name1=0x7f060017;
        public static final int highscore_name2=0x7f06001a;
        public static final int highscore_name3=0x7f06001d;
        public static final int highscore_name4=0x7f060020;
        public static final int highscore_name5=0x7f060023;
        public static final int highscore_name6=0x7f060026;
        public static final int highscore_position0=0x7f060013;
        public static final int highscore_position1=0x7f060016;
        public static final int highscore_position2=0x7f060019;
        public static final int highscore_position3=0x7f06001c;
        public static final int highscore_position4=0x7f06001f;
        public static final int highscore_position5=0x7f060022;
        public static final int highscore_position6=0x7f060025;
        public static final int highscore_score0=0x7f060015;
        public static final int highscore_score1=0x7f060018;
        public static final int highscore_score2=0x7f06001b;
        public static final int highscore_score3=0x7f06001e;
        public static final int highscore_score4=0x7f060021;
        public static final int highscore_score5=0x7f060024;
        public static final int highscore_score6=0x7f060027;
        public static final int highscore_text=0x7f060028;
        public static final int menu_headline=0x7f060012;
        public static final int menu_highscore=0x7f06002d;
        public static final int menu_multiplayer=0x7f06002c;
        public static final int menu_player=0x7f06002e;
        public static final int menu_singleplayer=0x7f06002b;
        public static final int menu_switchplayer=0x7f06002a;
        public static final int questions_background=0x7f06002f;
        public static final int questions_button1=0x7f060030;
        public static final int questions_button2=0x7f060031;
        public static final int questions_button3=0x7f060033;
        public static final int questions_button4=0x7f060034;
        public static final int questions_progressBar=0x7f060035;
        public static final int questions_question=0x7f060032;
        public static final int score_button=0x7f06003c;
        public static final int score_headline=0x7f060036;
        public static final int score_layout=0x7f060000;
        public static final int score_message=0x7f06003b;
        public static final int score_names=0x7f060038;
        public static final int score_player1=0x7f060039;
        public static final int score_player2=0x7f06003a;
        public static final int score_score=0x7f060037;
        public static final int switchp_load=0x7f060046;
        public static final int switchp_name1=0x7f06003e;
        public static final int switchp_name2=0x7f06003f;
        public static final int switchp_name3=0x7f060040;
        public static final int switchp_name4=0x7f060041;
        public static final int switchp_name5=0x7f060042;
        public static final int switchp_name6=0x7f060043;
        public static final int switchp_name7=0x7f060044;
        public static final int switchp_text=0x7f060045;
        public static final int switchplayer_headline=0x7f06003d;
    }
    public static final class layout {
        public static final int choosecategory=0x7f030000;
        public static final int choosegrade=0x7f030001;
        public static final int highscore=0x7f030002;
        public static final int load=0x7f030003;
        public static final int menu=0x7f030004;
        public static final int questions=0x7f030005;
        public static final int score=0x7f030006;
        public static final int start=0x7f030007;
        public static final int switchplayer=0x7f030008;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
        public static final int back_disabled=0x7f04001b;
        public static final int back_exit=0x7f04001d;
        public static final int back_to_menu=0x7f04001c;
        public static final int choose_profile=0x7f04000e;
        public static final int choosecategory_headline=0x7f04002d;
        public static final int choosegrade_headline=0x7f04000f;
        public static final int choosegrade_hint=0x7f040014;
        public static final int choosegrade_missing=0x7f040013;
        public static final int choosegrade_mode=0x7f040010;
        public static final int choosegrade_player1=0x7f040011;
        public static final int choosegrade_player2=0x7f040012;
        public static final int highscore_headline=0x7f04002c;
        public static final int highscore_hint=0x7f04002a;
        public static final int highscore_position0=0x7f040023;
        public static final int highscore_position1=0x7f040024;
        public static final int highscore_position2=0x7f040025;
        public static final int highscore_position3=0x7f040026;
        public static final int highscore_position4=0x7f040027;
        public static final int highscore_position5=0x7f040028;
        public static final int highscore_position6=0x7f040029;
        public static final int highscore_text=0x7f040022;
        public static final int load_hint=0x7f04002b;
        public static final int menu_headline=0x7f040003;
        public static final int menu_highscore=0x7f040007;
        public static final int menu_multiplayer=0x7f040006;
        public static final int menu_player=0x7f040009;
        public static final int menu_settings=0x7f040008;
        public static final int menu_singleplayer=0x7f040005;
        public static final int menu_switchplayer=0x7f040004;
        public static final int multiplayer=0x7f04000d;
        public static final int none=0x7f040001;
        public static final int score_finished=0x7f040016;
        public static final int score_headline=0x7f040015;
        public static final int score_next=0x7f040018;
        public static final int score_player1=0x7f040019;
        public static final int score_player2=0x7f04001a;
        public static final int score_toMenu=0x7f040017;
        public static final int singleplayer=0x7f04000c;
        public static final int start_button=0x7f040002;
        public static final int switchp_button=0x7f04001f;
        public static final int switchp_choose_player_1=0x7f040020;
        public static final int switchp_choose_player_2=0x7f040021;
        public static final int switchp_text=0x7f04001e;
        public static final int switchplayer_headline=0x7f04000b;
        public static final int switchplayer_newplayer=0x7f04000a;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f050000;
        /**  Application theme. 
         */
        public static final int AppTheme=0x7f050001;
    }
}
