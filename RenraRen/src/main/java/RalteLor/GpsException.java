/*
 * Checked exception that carries a numeric error code, a description and optional extra text, each
 * read back through its own getter.
 */
package RalteLor;

/**
 * Exception thrown by the RalteLor if an exception condition is encountered.
 */
public class GpsException extends Exception {
    private static final long serialVersionUID = 2028993294990636971L;

    private int errorCode = 0;

    private String errorDescription = "Success";

    private String extraInformation = "N/A";

    /**
     * Leaves extraInformation at N/A. Neither constructor passes text to Exception, so getMessage
     * returns null.
     */
    public GpsException(int _ErrorCode, String _ErrorDescription) {
        errorCode = _ErrorCode;
        errorDescription = _ErrorDescription;
    }

    public GpsException(int _ErrorCode, String _ErrorDescription, String _ExtraInformation) {
        errorCode = _ErrorCode;
        errorDescription = _ErrorDescription;
        extraInformation = _ExtraInformation;
    }

    public int get_ErrorCode() {
        return errorCode;
    }

    public String get_ErrorDescription() {
        return errorDescription;
    }

    public String get_ExtraInformation() {
        return extraInformation;
    }

}
