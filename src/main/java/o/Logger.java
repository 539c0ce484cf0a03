/*
 * Writes messages to the Android log under a fixed tag and drops any below a minimum priority.
 * Verbose and debug messages are prefixed with the simple name of the calling class, found by
 * walking the stack past this class and LogFacade. Arguments are applied with String.format in
 * Locale.ROOT only when some are given. A format failure is logged instead, at error priority,
 * with the exception's stack trace.
 */
package o;

import android.util.Log;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class Logger {
    private static final List<String> IGNORED_CLASSES = Arrays.asList(new String[]{Logger.class.getName(), LogFacade.class.getName()});
    private boolean logEnabled = true;

    int minLevel;
    private final List<Object> listeners = new CopyOnWriteArrayList<>();
    String tag;

    public Logger(String tag) {
        // Priority 6 is Log.ERROR, so by default only error and assert messages get through.
        this.minLevel = 6;
        this.tag = tag;
    }

    public final void log(int priority, Throwable throwable, String message, Object... args) {
        String format;
        if (this.minLevel <= priority) {
            String msg = message;
            // Nothing is logged when both the message and the throwable are null.
            if (!(message == null && throwable == null)) {
                // 3 and 2 are Log.DEBUG and Log.VERBOSE, the only levels that get the caller
                // prefix.
                if (priority == 3 || priority == 2) {
                    msg = prefixMessage(message);
                }
                boolean isEmpty = msg == null || msg.length() == 0;
                if (isEmpty) {
                    format = "";
                } else {
                    try {
                        // Without arguments the message is used unformatted, so a literal "%" in
                        // it cannot throw.
                        format = (args == null || args.length == 0) ? msg : String.format(Locale.ROOT, msg, args);
                    } catch (Exception e) {
                        format = "Unable to format log message: " + msg;
                        throwable = e;
                        // Raising the failure to error priority means it is printed even though
                        // minLevel was only checked against the original priority.
                        priority = 6;
                    }
                }
                for (Object listener : this.listeners) {
                }
                if (this.logEnabled) {
                    // With a throwable, its stack trace follows the message after a newline.
                    Log.println(priority, this.tag, throwable == null ? format : format + "\n" + Log.getStackTraceString(throwable));
                }
            }
        }
    }

    private static String prefixMessage(String msg) {
        if (msg == null) {
            return "";
        }
        String className = callerClassName();
        // A message that already starts with the class name is left alone, so the prefix is never
        // doubled.
        if (className == null || msg.startsWith(className)) {
            return msg;
        }
        return className + " - " + msg;
    }

    private static String callerClassName() {
        StackTraceElement[] stElements = new Throwable().getStackTrace();
        // Frame 0 is this method. Frames from Logger and LogFacade are then skipped, so the first
        // remaining class is the real caller.
        for (int i = 1; i < stElements.length; i++) {
            StackTraceElement ste = stElements[i];
            String className = ste.getClassName();
            if (!IGNORED_CLASSES.contains(className)) {
                String[] classNameParts = className.split("\\.");
                // Example: "com.example.Foo$Bar$1" splits to "Foo$Bar$1", and the regex strips
                // everything from the first "$", giving "Foo".
                return classNameParts[classNameParts.length - 1].replaceAll("(\\$.+)+$", "");
            }
        }
        return null;
    }
}
