/*
 * Application class; @HiltAndroidApp makes it the root of the app's dependency graph.
 */
package org.valnoria.ldsmusic;

import android.app.Application;

import dagger.hilt.android.HiltAndroidApp;

@HiltAndroidApp(Application.class)
public final class App extends Hilt_App {
    public static final int $stable = 8;
}
