/*
 * Exposes the GpsReturnCodes constants through a class by implementing that interface.
 */
package RalteLor;

public class GpsConstants implements GpsReturnCodes {
}
