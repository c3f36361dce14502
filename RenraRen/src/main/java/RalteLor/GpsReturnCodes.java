/*
 * Defines numeric return codes as interface constants, so a class that implements the interface,
 * as GpsConstants does, can use them without qualification. The codes fall into a low range from 0
 * to 400, a block in the 9000s, and three single-digit codes declared last. Names carry no
 * description, only the value.
 */
package RalteLor;

public interface GpsReturnCodes {
	/**
	 * Shares the value 0 with NoError, so a code of 0 matches both names.
	 */
	public static final int ErrorCode0 = 0;
	public static final int ErrorCode100 = 100;
	public static final int ErrorCode101 = 101;
	public static final int ErrorCode110 = 110;
	public static final int ErrorCode111 = 111;
	public static final int ErrorCode120 = 120;
	public static final int ErrorCode130 = 130;
	public static final int ErrorCode140 = 140;
	public static final int ErrorCode150 = 150;
	public static final int ErrorCode160 = 160;
	public static final int ErrorCode161 = 161;
	public static final int ErrorCode170 = 170;
	public static final int ErrorCode180 = 180;
	public static final int ErrorCode190 = 190;
	public static final int ErrorCode200 = 200;
	public static final int ErrorCode210 = 210;
	public static final int ErrorCode220 = 220;
	public static final int ErrorCode230 = 230;
	public static final int ErrorCode240 = 240;
	public static final int ErrorCode250 = 250;
	public static final int ErrorCode260 = 260;
	public static final int ErrorCode271 = 271;
	public static final int ErrorCode272 = 272;
	public static final int ErrorCode273 = 273;
	public static final int ErrorCode274 = 274;
	public static final int ErrorCode275 = 275;
	public static final int ErrorCode276 = 276;
	public static final int ErrorCode281 = 281;
	public static final int ErrorCode290 = 290;
	public static final int ErrorCode300 = 300;
	public static final int ErrorCode310 = 310;
	public static final int ErrorCode320 = 320;
	public static final int ErrorCode330 = 330;
	public static final int ErrorCode340 = 340;
	public static final int ErrorCode350 = 350;
	public static final int ErrorCode360 = 360;
	public static final int ErrorCode370 = 370;
	public static final int ErrorCode381 = 381;
	public static final int ErrorCode390 = 390;
	public static final int ErrorCode400 = 400;


	/**
	 * The 9000-range codes are not in numeric order, so find a code by its value rather than by
	 * its position.
	 */
	public static final int ErrorCode9001 = 9001;
	/**
	 * Holds the same value as ErrorCode9001, so a switch cannot list both as separate cases, and a
	 * returned 9001 cannot tell them apart.
	 */
	public static final int ErrorCode9001Alt = 9001;
	public static final int ErrorCode9036 = 9036;
	public static final int ErrorCode9031 = 9031;
	public static final int ErrorCode9002 = 9002;
	public static final int ErrorCode9095 = 9095;
	public static final int ErrorCode9005 = 9005;
	public static final int ErrorCode9094 = 9094;
	public static final int ErrorCode9080 = 9080;
	public static final int ErrorCode9041 = 9041;
	public static final int ErrorCode9003 = 9003;
	public static final int ErrorCode9098 = 9098;
	public static final int ErrorCode9039 = 9039;
	public static final int ErrorCode9043 = 9043;
	public static final int ErrorCode9034 = 9034;
	public static final int ErrorCode9093 = 9093;
	public static final int ErrorCode9035 = 9035;
	public static final int ErrorCode9030 = 9030;
	public static final int ErrorCode9097 = 9097;
	public static final int ErrorCode9062 = 9062;
	public static final int ErrorCode9038 = 9038;
	public static final int ErrorCode9042 = 9042;
	public static final int ErrorCode9033 = 9033;
	public static final int ErrorCode9084 = 9084;
	public static final int ErrorCode9037 = 9037;
	public static final int ErrorCode9040 = 9040;


	/**
	 * Zero signals success, matching GpsException's default code of 0.
	 */
	public static final int NoError = 0;

	/**
	 * Declared after the 9000 block, although their values are lower than every other nonzero code
	 * here.
	 */
	public static final int ErrorCode3 = 3;
	public static final int ErrorCode4 = 4;
	public static final int ErrorCode5 = 5;

}
