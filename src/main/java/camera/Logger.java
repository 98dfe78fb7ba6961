package camera;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * A simple logging helper that sends messages to the registered {@link LogSink}s,
 * like for example {@link #logcatSink}.
 * Levels: 0 verbose, 1 info, 2 warning, 3 error.
 */
@SuppressWarnings("WeakerAccess")
public final class Logger {

    /**
     * Receives every message logged through a {@link Logger}.
     */
    public interface LogSink {
        /**
         * @param level the level of the message (0 verbose to 3 error).
         * @param tag the tag used to create the {@link Logger}.
         * @param message the logged message, which includes all values passed in
         * @param throwable the logged exception
         */
        void write(int level, String tag, String message, @Nullable Throwable throwable);
    }

    /**
     * The default logcat sink, which delegates messages to the relative {@link android.util.Log}
     * calls.
     */
    static LogSink logcatSink = new LogSink() {
        @Override
        public void write(int level,
                          @NonNull String tag,
                          @NonNull String message,
                          @Nullable Throwable throwable) {
            // Levels outside 0 to 3 match no case, so this sink drops them without writing
            // anything.
            switch (level) {
                case 0: Log.v(tag, message, throwable); break;
                case 1: Log.i(tag, message, throwable); break;
                case 2: Log.w(tag, message, throwable); break;
                case 3: Log.e(tag, message, throwable); break;
            }
        }
    };

    /**
     * The minimum level for logs to be shown.
     */
    static private int minLevel;

    /**
     * Stores a reference to the last log which the {@link LogSink} interface receives.
     * This is set after the message has been passed to all the implementations.
     */
    static String lastMessage;

    /**
     * Stores a reference to the last tag which the {@link LogSink} interface receives.
     * This is set after the message has been passed to all the implementations.
     */
    static String lastTag;

    /**
     * Creates a new {@link Logger} instance with the given tag.
     *
     * @param tag the logger tag
     * @return a new {@link Logger} instance
     */
    @NonNull
    public static Logger create(@NonNull String tag) {
        return new Logger(tag);
    }

    // Static fields.
    static private Set<LogSink> sinks = new CopyOnWriteArraySet<>();
    static {
        // This block runs after sinks and logcatSink are set, because static initializers run in
        // textual order. Moving it above either field would break it. The default minimum of 3
        // means only e() reaches sinks until setMinLevel lowers it.
        setMinLevel(3);
        sinks.add(logcatSink);
    }

    /**
     * Sets the minimum level for logs to be shown. Only valid if
     * at least one {@link LogSink} is enabled.
     *
     * @param level the minimum level
     */
    static public void setMinLevel(int level) {
        minLevel = level;
    }

    // Objects.
    private String tag;

    private Logger(@NonNull String tag) {
        this.tag = tag;
    }

    // Log methods.
    public String v(Object... args) { return log(0, args); }
    public String i(Object... args) { return log(1, args); }
    public String w(Object... args) { return log(2, args); }
    public String e(Object... args) { return log(3, args); }

    /**
     * Returns a String representation for all input args.
     * @param args messages to be logged
     * @return a String representation for all input args
     */
    private String log(int level, Object... args) {
        // Returns null when the level is filtered out, so callers must handle a null result.
        if (!isLoggable(level)) return null;
        StringBuilder message = new StringBuilder();
        Throwable throwable = null;
        for (Object object : args) {
            // If several Throwables are passed, the last one is sent to the sinks. Every argument,
            // including that Throwable, is still appended to the text.
            if (object instanceof Throwable) {
                throwable = (Throwable) object;
            }
            // A null argument is written as "null".
            message.append(String.valueOf(object)).append(" ");
        }
        // trim drops the trailing space. For example, ("a", 1) gives "a 1" and no arguments give
        // an empty string.
        String msg = message.toString().trim();
        // CopyOnWriteArraySet iterates a snapshot, so sinks added or removed during this loop
        // don't throw.
        for (LogSink sink : sinks) {
            sink.write(level, tag, msg, throwable);
        }
        // Set only after every sink has written, so a sink reading these fields sees the previous
        // message.
        lastMessage = msg;
        lastTag = tag;
        return msg;
    }

    /**
     * Returns whether this logger should log at the input level.
     * @param level the input logging level
     * @return true if this logger should log
     */
    private boolean isLoggable(int level) {
        // A level passes when it is at or above minLevel. For example, minLevel 1 lets i, w and e
        // through but not v.
        return minLevel <= level && sinks.size() > 0;
    }
}
