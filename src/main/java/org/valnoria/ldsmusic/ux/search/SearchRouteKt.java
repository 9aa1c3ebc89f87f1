/*
 * Declares an empty final class with no fields or methods.
 */
package org.valnoria.ldsmusic.ux.search;

public final class SearchRouteKt {
}
