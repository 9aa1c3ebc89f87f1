/*
 * Declares an empty final class that has no fields or methods.
 */
package org.valnoria.ldsmusic.util;

public final class RelativeTimeUtilKt {
}
