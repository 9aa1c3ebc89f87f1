/*
 * Declares an empty final class with no fields or methods.
 */
package org.valnoria.ldsmusic.ux.playlist.edit;

public final class EditPlaylistRouteKt {
}
