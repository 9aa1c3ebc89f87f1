package org.valnoria.ldsmusic.ui;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.activity.EdgeToEdgeApi28$$ExternalSyntheticApiModelOutline0;
import androidx.core.view.WindowInsetsControllerCompat$Impl26;
import androidx.core.view.WindowInsetsControllerCompat$Impl30;
import androidx.core.view.WindowInsetsControllerCompat$Impl35;
import androidx.datastore.core.AtomicInt;

import kotlin.enums.EnumEntriesKt;
import kotlin.math.MathKt;

/**
 * Stateless helpers. Each passes false to setDecorFitsSystemWindows on the window, builds an
 * insets controller for it, and then calls hide on that controller.
 */
public final class FullScreenUtil {
    public static final int $stable = 0;
    public static final FullScreenUtil INSTANCE = new FullScreenUtil();

    /**
     * Unlike init, this sets no system bars behavior and no API 28 window attribute before hiding.
     */
    public static void enterFullScreen(Window window) {
        MathKt.setDecorFitsSystemWindows(window, false);
        View decor = window.getDecorView();
        AtomicInt atomicInt = new AtomicInt(decor);
        EnumEntriesKt c;
        // The controller implementation is picked by API level: 35 and up, 30 to 34, and otherwise
        // the 26 variant.
        int i = Build.VERSION.SDK_INT;
        if (i >= 35) {
            c = new WindowInsetsControllerCompat$Impl35(window, atomicInt);
        } else if (i >= 30) {
            c = new WindowInsetsControllerCompat$Impl30(window, atomicInt);
        } else {
            c = new WindowInsetsControllerCompat$Impl26(window, atomicInt);
        }

        c.hide();
    }

    public static void init(Window window) {
        MathKt.setDecorFitsSystemWindows(window, false);
        View decor = window.getDecorView();
        AtomicInt atomicInt = new AtomicInt(decor);
        EnumEntriesKt c;
        int i = Build.VERSION.SDK_INT;
        if (i >= 35) {
            c = new WindowInsetsControllerCompat$Impl35(window, atomicInt);
        } else if (i >= 30) {
            c = new WindowInsetsControllerCompat$Impl30(window, atomicInt);
        } else {
            c = new WindowInsetsControllerCompat$Impl26(window, atomicInt);
        }
        c.setSystemBarsBehavior();
        // Window attributes are touched only on API 28 and above. On older devices this step is
        // skipped.
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            EdgeToEdgeApi28$$ExternalSyntheticApiModelOutline0.m(attributes);
        }
        // Hiding comes last, after the behavior and attributes above are set.
        c.hide();
    }
}
