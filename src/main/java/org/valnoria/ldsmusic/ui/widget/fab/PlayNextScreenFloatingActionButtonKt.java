/*
 * Declares an empty final class that has no fields or methods.
 */
package org.valnoria.ldsmusic.ui.widget.fab;

public final class PlayNextScreenFloatingActionButtonKt {
}
