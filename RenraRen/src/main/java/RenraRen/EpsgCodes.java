/*
 * Holds a fixed table of numeric codes as private static int fields in three groups: projection
 * method codes in the hundreds, unit codes in the nine-thousands, and a final group of small
 * values. Because the fields are private, only this class can read them by name. The unit code
 * 9001 is also the default unitCode that Datum.reset() stores.
 */
package RenraRen;

/**
 * Numeric identification codes for projection methods and units.
 */
public final class EpsgCodes
{
   private static int CODE_0 = 0;

   // Projection methods.
   private static int CODE_100 = 100;
   private static int CODE_101 = 101;
   private static int CODE_110 = 110;
   private static int CODE_111 = 111;
   private static int CODE_120 = 120;
   private static int CODE_130 = 130;
   private static int CODE_140 = 140;
   private static int CODE_150 = 150;
   private static int CODE_160 = 160;
   private static int CODE_161 = 161;
   private static int CODE_170 = 170;
   private static int CODE_180 = 180;
   private static int CODE_190 = 190;
   private static int CODE_200 = 200;
   private static int CODE_210 = 210;
   private static int CODE_220 = 220;
   private static int CODE_230 = 230;
   private static int CODE_240 = 240;
   private static int CODE_250 = 250;
   private static int CODE_260 = 260;
   /**
    * After steps of ten from 100 to 260, the method codes run one apart from 271 to 276, jump to
    * 281, and then go back to steps of ten up to 400.
    */
   private static int CODE_271 = 271;
   private static int CODE_272 = 272;
   private static int CODE_273 = 273;
   private static int CODE_274 = 274;
   private static int CODE_275 = 275;
   private static int CODE_276 = 276;
   private static int CODE_281 = 281;
   private static int CODE_290 = 290;
   private static int CODE_300 = 300;
   private static int CODE_310 = 310;
   private static int CODE_320 = 320;
   private static int CODE_330 = 330;
   private static int CODE_340 = 340;
   private static int CODE_350 = 350;
   private static int CODE_360 = 360;
   private static int CODE_370 = 370;
   private static int CODE_381 = 381;
   private static int CODE_390 = 390;
   private static int CODE_400 = 400;

   // Units.
   private static int CODE_9001 = 9001;
   /**
    * This has the same value, 9001, as CODE_9001, so comparing a code against these fields cannot
    * tell the two names apart.
    */
   private static int CODE_9001_2 = 9001;
   private static int CODE_9036 = 9036;
   private static int CODE_9031 = 9031;
   private static int CODE_9002 = 9002;
   private static int CODE_9095 = 9095;
   private static int CODE_9005 = 9005;
   private static int CODE_9094 = 9094;
   private static int CODE_9080 = 9080;
   private static int CODE_9041 = 9041;
   private static int CODE_9003 = 9003;
   private static int CODE_9098 = 9098;
   private static int CODE_9039 = 9039;
   private static int CODE_9043 = 9043;
   private static int CODE_9034 = 9034;
   private static int CODE_9093 = 9093;
   private static int CODE_9035 = 9035;
   private static int CODE_9030 = 9030;
   private static int CODE_9097 = 9097;
   private static int CODE_9062 = 9062;
   private static int CODE_9038 = 9038;
   private static int CODE_9042 = 9042;
   private static int CODE_9033 = 9033;
   private static int CODE_9084 = 9084;
   private static int CODE_9037 = 9037;
   private static int CODE_9040 = 9040;

   /**
    * This has the same value, 0, as CODE_0 at the top, so a code of 0 equals both fields; this
    * last group then runs 0, 3, 4, 5.
    */
   private static int CODE_0_B = 0;
   private static int CODE_3 = 3;
   private static int CODE_4 = 4;
   private static int CODE_5 = 5;

}
