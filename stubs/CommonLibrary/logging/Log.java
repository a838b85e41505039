package CommonLibrary.logging;

/**
 * Stand-in for the shared library's log, which can't be had here: writes each line to standard
 * error.
 */
public class Log {
    public void log(String text) {
        System.err.println(text);
    }

    public void logTagged(String tag, String kind, String text) {
        log("[" + tag + "] " + kind + ": " + text);
    }
}
