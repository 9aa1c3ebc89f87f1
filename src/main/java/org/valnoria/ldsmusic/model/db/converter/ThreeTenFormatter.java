/*
 * Holds only a shared INSTANCE and declares no formatting methods.
 */
package org.valnoria.ldsmusic.model.db.converter;

public final class ThreeTenFormatter {
    static public final int $stable = 0;
    static public final ThreeTenFormatter INSTANCE = new ThreeTenFormatter();
}
