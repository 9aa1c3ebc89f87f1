/*
 * Static helpers that turn a window's system bars off and on through the AndroidX compat insets
 * controller. Both enterFullScreen and init first let content draw under the bars and then hide
 * them. init also makes hidden bars come back briefly on a swipe, and from API 28 it sets the
 * short-edges cutout mode on the window attributes. exitFullScreen only shows the bars again.
 */
package org.valnoria.ldsmusic.ui;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public final class FullScreenUtil {
    public static final int $stable = 0;
    public static final FullScreenUtil INSTANCE = new FullScreenUtil();

    public static void enterFullScreen(Window window) {
        WindowCompat.setDecorFitsSystemWindows(window, false);
        View decor = window.getDecorView();
        WindowInsetsControllerCompat c;
        // The compat controller picks its implementation by API level: 35 and up, 30 to 34, and
        // otherwise the 26 variant.
        c = new WindowInsetsControllerCompat(window, decor);

        c.hide(WindowInsetsCompat.Type.systemBars());
    }

    /**
     * Shows the system bars that enterFullScreen hid.
     */
    public static void exitFullScreen(Window window) {
        // The decor-fits flag stays false, so content keeps drawing under the bars once they are
        // visible again.
        new WindowInsetsControllerCompat(window, window.getDecorView()).show(WindowInsetsCompat.Type.systemBars());
    }

    public static void init(Window window) {
        WindowCompat.setDecorFitsSystemWindows(window, false);
        View decor = window.getDecorView();
        WindowInsetsControllerCompat c;
        c = new WindowInsetsControllerCompat(window, decor);
        c.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        // The cutout mode field exists only from API 28.
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        c.hide(WindowInsetsCompat.Type.systemBars());
    }
}
