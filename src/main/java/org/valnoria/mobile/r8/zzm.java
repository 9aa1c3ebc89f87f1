/*
 * Declares an abstract hook for recording one throwable as suppressed by another, plus one shared
 * static EmptyNetworkObserver.
 */
package org.valnoria.mobile.r8;

import com.google.android.gms.internal.gcm.*;

import coil.network.EmptyNetworkObserver;

public abstract class zzm {
    public static final EmptyNetworkObserver zzdk = new EmptyNetworkObserver(22);

    public abstract void zzd(Throwable throwable, Throwable suppressed);
}
