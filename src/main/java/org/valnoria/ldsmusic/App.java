package org.valnoria.ldsmusic;

/**
 * Hilt_App holds the injection setup; App itself adds nothing beyond it.
 */
public final class App extends Hilt_App {
    public static final int $stable = 8;
}
