/*
 * Holds a single shared instance behind a private constructor, with no other members.
 */
package org.valnoria.ldsmusic.util;

public final class RelativeTimeUtil {
    public static final int $stable = 0;
    public static final RelativeTimeUtil INSTANCE = new RelativeTimeUtil();

    private RelativeTimeUtil() {
    }
}
