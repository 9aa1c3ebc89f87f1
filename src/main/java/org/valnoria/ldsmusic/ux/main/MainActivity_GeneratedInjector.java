/*
 * Marker interface with no members; Hilt_MainActivity.inject() casts the activity component to it.
 */
package org.valnoria.ldsmusic.ux.main;

public interface MainActivity_GeneratedInjector {
}
