package app.util;

/**
 * Stand-in for the string decoder the app's code calls under many names. It decodes nothing: every
 * hidden value is handed back unchanged, so hidden keys, paths and messages stay hidden.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(String value) {
        return value;
    }
}
