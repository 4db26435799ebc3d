package app.api;

/**
 * Holds only a private static array that no shown code assigns.
 */
public class ApiConstants {
    private static String[] strings;
}
