/*
 * Holds the system ActivityManager given at construction; a null argument fails at once with
 * NullPointerException naming it.
 */
package org.valnoria.ldsmusic.util;

import android.app.ActivityManager;

import java.util.Objects;

public final class ServiceUtil {
    public static final int $stable = 8;
    private final ActivityManager activityManager;

    public ServiceUtil(ActivityManager activityManager) {
        Objects.requireNonNull(activityManager, "activityManager");
        this.activityManager = activityManager;
    }
}
