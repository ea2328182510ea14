package br.com.branovia.utils;

public final class R {
   private R() {
   }

   public static final class dimen {
      public static int _100ssp = 2131099648;
      public static int _10ssp = 2131099649;
      public static int _11ssp = 2131099650;
      public static int _12ssp = 2131099651;
      public static int _13ssp = 2131099652;
      public static int _14ssp = 2131099653;
      public static int _15ssp = 2131099654;
      public static int _16ssp = 2131099655;
      public static int _17ssp = 2131099656;
      public static int _18ssp = 2131099657;
      public static int _19ssp = 2131099658;
      public static int _1ssp = 2131099659;
      public static int _20ssp = 2131099660;
      public static int _21ssp = 2131099661;
      public static int _22ssp = 2131099662;
      public static int _23ssp = 2131099663;
      public static int _24ssp = 2131099664;
      public static int _25ssp = 2131099665;
      public static int _26ssp = 2131099666;
      public static int _27ssp = 2131099667;
      public static int _28ssp = 2131099668;
      public static int _29ssp = 2131099669;
      public static int _2ssp = 2131099670;
      public static int _30ssp = 2131099671;
      public static int _31ssp = 2131099672;
      public static int _32ssp = 2131099673;
      public static int _33ssp = 2131099674;
      public static int _34ssp = 2131099675;
      public static int _35ssp = 2131099676;
      public static int _36ssp = 2131099677;
      public static int _37ssp = 2131099678;
      public static int _38ssp = 2131099679;
      public static int _39ssp = 2131099680;
      public static int _3ssp = 2131099681;
      public static int _40ssp = 2131099682;
      public static int _41ssp = 2131099683;
      public static int _42ssp = 2131099684;
      public static int _43ssp = 2131099685;
      public static int _44ssp = 2131099686;
      public static int _45ssp = 2131099687;
      public static int _46ssp = 2131099688;
      public static int _47ssp = 2131099689;
      public static int _48ssp = 2131099690;
      public static int _49ssp = 2131099691;
      public static int _4ssp = 2131099692;
      public static int _50ssp = 2131099693;
      public static int _51ssp = 2131099694;
      public static int _52ssp = 2131099695;
      public static int _53ssp = 2131099696;
      public static int _54ssp = 2131099697;
      public static int _55ssp = 2131099698;
      public static int _56ssp = 2131099699;
      public static int _57ssp = 2131099700;
      public static int _58ssp = 2131099701;
      public static int _59ssp = 2131099702;
      public static int _5ssp = 2131099703;
      public static int _60ssp = 2131099704;
      public static int _61ssp = 2131099705;
      public static int _62ssp = 2131099706;
      public static int _63ssp = 2131099707;
      public static int _64ssp = 2131099708;
      public static int _65ssp = 2131099709;
      public static int _66ssp = 2131099710;
      public static int _67ssp = 2131099711;
      public static int _68ssp = 2131099712;
      public static int _69ssp = 2131099713;
      public static int _6ssp = 2131099714;
      public static int _70ssp = 2131099715;
      public static int _71ssp = 2131099716;
      public static int _72ssp = 2131099717;
      public static int _73ssp = 2131099718;
      public static int _74ssp = 2131099719;
      public static int _75ssp = 2131099720;
      public static int _76ssp = 2131099721;
      public static int _77ssp = 2131099722;
      public static int _78ssp = 2131099723;
      public static int _79ssp = 2131099724;
      public static int _7ssp = 2131099725;
      public static int _80ssp = 2131099726;
      public static int _81ssp = 2131099727;
      public static int _82ssp = 2131099728;
      public static int _83ssp = 2131099729;
      public static int _84ssp = 2131099730;
      public static int _85ssp = 2131099731;
      public static int _86ssp = 2131099732;
      public static int _87ssp = 2131099733;
      public static int _88ssp = 2131099734;
      public static int _89ssp = 2131099735;
      public static int _8ssp = 2131099736;
      public static int _90ssp = 2131099737;
      public static int _91ssp = 2131099738;
      public static int _92ssp = 2131099739;
      public static int _93ssp = 2131099740;
      public static int _94ssp = 2131099741;
      public static int _95ssp = 2131099742;
      public static int _96ssp = 2131099743;
      public static int _97ssp = 2131099744;
      public static int _98ssp = 2131099745;
      public static int _99ssp = 2131099746;
      public static int _9ssp = 2131099747;
      public static int activity_horizontal_margin = 2131099829;
      public static int fab_margin = 2131099893;

      private dimen() {
      }
   }
}
