/*
 * Declares an empty final class; it holds no fields or methods.
 */
package org.valnoria.ldsmusic.ui;

public final class NavExtKt {
}
