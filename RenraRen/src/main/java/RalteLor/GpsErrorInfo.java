/*
 * Keeps private static codes and messages for the end-of-datums, end-of-grids, invalid-license and
 * expired-trial cases; because they are private, only code inside this final class can read them.
 */
package RalteLor;

public final class GpsErrorInfo {
    // Extra error code constants
    private static int noMoreDatumsCode = 19061;

    private static int noMoreGridsCode = 19063;

    private static int invalidLicenseCode = 21010;

    private static int trialExpiredCode = 21011;

    // Extra error description constants
    private static String noMoreGridsMessage = "No more grids in database, last record reached";

    private static String noMoreDatumsMessage = "No more datums in database, last record reached";

    private static String invalidLicenseMessage = "Invalid License Code";

    private static String trialExpiredMessage = "Trial period has expired";

}
