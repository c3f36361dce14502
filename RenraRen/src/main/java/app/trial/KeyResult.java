/*
 * Holds decoded key fields; KeyChecker writes only status.
 */
package app.trial;

public final class KeyResult {
    public int status;
    public int level;
    public int mode;
}
