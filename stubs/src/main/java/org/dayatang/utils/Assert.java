// Stand-in for the outside library org.dayatang.utils (not served by any registry): the checks this project calls.
package org.dayatang.utils;

import java.util.Collection;

public final class Assert {

    private Assert() {
    }

    public static void notNull(Object object, String message) {
        isTrue(object != null, message);
    }

    public static void notBlank(String text, String message) {
        isTrue(text != null && !text.trim().isEmpty(), message);
    }

    public static void notEmpty(String text, String message) {
        isTrue(text != null && !text.isEmpty(), message);
    }

    public static void notEmpty(Collection<?> collection, String message) {
        isTrue(collection != null && !collection.isEmpty(), message);
    }

    public static void isTrue(boolean expression, String message) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }
}
