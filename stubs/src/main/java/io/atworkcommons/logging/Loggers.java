// Stand-in for the outside library io.atworkcommons (not served by any registry): logs through
// slf4j under the name of the class given; a trailing Throwable is logged as the cause.
package io.atworkcommons.logging;

import org.slf4j.LoggerFactory;

public final class Loggers {

    private static final Loggers ME = new Loggers();

    private Loggers() {
    }

    public static Loggers me() {
        return ME;
    }

    public void info(Class<?> clazz, String format, Object... args) {
        LoggerFactory.getLogger(clazz).info(format, args);
    }

    public void warn(Class<?> clazz, String format, Object... args) {
        LoggerFactory.getLogger(clazz).warn(format, args);
    }

    public void error(Class<?> clazz, String format, Object... args) {
        LoggerFactory.getLogger(clazz).error(format, args);
    }
}
