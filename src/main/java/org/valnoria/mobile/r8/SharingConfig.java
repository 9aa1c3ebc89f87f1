/*
 * One class reuses four generic fields for unrelated roles, and each constructor decides what they
 * hold. When built from a Context, it holds a single process-wide network type: getInstance
 * creates it lazily, the type lives in extraBufferCapacity under the lock object kept in context,
 * and _access$200 updates it and tells the weakly held listeners in onBufferOverflow. When built
 * from a zzg, a session id, a mode and preferences, it serves as a task success callback whose
 * onSuccess registers session listeners chosen by the mode. The two other constructors only store
 * their arguments.
 */
package org.valnoria.mobile.r8;

import kotlinx.coroutines.flow.*;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter$$ExternalSyntheticLambda0;

import coil.size._Sizes;

import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.zzbe;
import com.google.android.gms.internal.cast.zzbn;
import com.google.android.gms.internal.cast.zzg;
import com.google.android.gms.internal.cast.zzj;
import com.google.android.gms.internal.cast.zzk;
import com.google.android.gms.internal.cast.zzv;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.listener.a;

import io.grpc.okhttp.internal.Headers;

import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.channels.BufferOverflow;

public final class SharingConfig implements OnSuccessListener {
    /**
     * Set only inside getInstance, which holds the class lock.
     */
    public static SharingConfig staticInstance;
    /**
     * Holds the network type for the Context constructor, or the mode switched on in onSuccess for
     * the zzg constructor.
     */
    public int extraBufferCapacity;
    public final Object upstream;
    public final Object onBufferOverflow;
    public final Object context;

    public SharingConfig(zzg sessionSource, String sessionId, int mode, SharedPreferences prefs) {
        this.upstream = sessionSource;
        this.onBufferOverflow = sessionId;
        this.extraBufferCapacity = mode;
        this.context = prefs;
    }

    public SharingConfig(Object source, MediaLoadData mediaLoadData, IOException exception, int value) {
        this.upstream = source;
        this.onBufferOverflow = mediaLoadData;
        this.context = exception;
        this.extraBufferCapacity = value;
    }

    public SharingConfig(int statusCode, String reasonPhrase, ArrayList reasonCodes, byte[] ex) {
        this.extraBufferCapacity = statusCode;
        this.upstream = reasonPhrase;
        // A null list becomes an empty list; otherwise the field is an unmodifiable view, so later
        // changes to the caller's ArrayList still show through it.
        this.onBufferOverflow = reasonCodes == null ? Collections.emptyList() : Collections.unmodifiableList(reasonCodes);
        this.context = ex;
    }

    public SharingConfig(int n, CoroutineContext coroutineContext, BufferOverflow bufferOverflow, Flow flow) {
        this.upstream = flow;
        this.extraBufferCapacity = n;
        this.onBufferOverflow = bufferOverflow;
        this.context = coroutineContext;
    }

    // Stores the new network type and notifies live listeners, dropping the collected ones.
    public static void _access$200(int networkType, SharingConfig config) {
        Object lock = config.context;
        // The equality test and the write share one lock, so two racing updates with the same
        // value cannot both pass the test; a repeated identical type notifies nobody.
        synchronized (lock) {
            if (config.extraBufferCapacity == networkType) {
                return;
            }
            config.extraBufferCapacity = networkType;
        }
        // Listeners are called outside the lock. The CopyOnWriteArrayList iterator walks a
        // snapshot, so removing cleared references inside the loop cannot disturb the iteration.
        Iterator iterator = ((CopyOnWriteArrayList) config.onBufferOverflow).iterator();
        while (iterator.hasNext()) {
            Reference reference = (WeakReference) iterator.next();
            DefaultBandwidthMeter$$ExternalSyntheticLambda0 listener = (DefaultBandwidthMeter$$ExternalSyntheticLambda0) reference.get();
            if (listener != null) {
                listener.onNetworkTypeChanged(networkType);
                continue;
            }
            ((CopyOnWriteArrayList) config.onBufferOverflow).remove(reference);
        }
    }

    /**
     * Because the method is static synchronized, racing first calls still build one instance; the
     * Context passed on later calls is ignored.
     */
    public static synchronized SharingConfig getInstance(Context context) {
        if (staticInstance == null) {
            staticInstance = new SharingConfig(context);
        }
        return staticInstance;
    }

    public final int getNetworkType() {
        // Reads under the same lock that _access$200 writes under, so it sees the latest stored
        // type.
        synchronized (context) {
            return extraBufferCapacity;
        }
    }

    public SharingConfig(Context context) {
        this.upstream = new Handler(Looper.getMainLooper());
        this.onBufferOverflow = new CopyOnWriteArrayList();
        this.context = new Object();
        // The type stays 0 until the first change is stored through _access$200.
        this.extraBufferCapacity = 0;

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");

        // The receiver is given this instance and listens only for the connectivity-change action.
        context.registerReceiver(new a(this), intentFilter);
    }

    @Override
    public final void onSuccess(Object result) {
        // The casts assume the zzg constructor built this instance; any other construction makes
        // them throw ClassCastException.
        zzg upstream = (zzg) this.upstream;
        String sessionId = (String) this.onBufferOverflow;
        int mode = this.extraBufferCapacity;
        SharedPreferences sharedPreferences = (SharedPreferences) this.context;
        Bundle bundle = (Bundle) result;
        SessionManager sessionManager = upstream.zzf;
        _Sizes.checkNotNull(sessionManager);
        zzbn callbacks = upstream.zzg;
        // Modes 2 and 3 add a zzv listener, and the second switch adds a zzk listener for modes 1
        // and 2. So mode 2 gets both, mode 1 only zzk, mode 3 only zzv, and any other mode gets
        // none.
        switch (mode) {
            case 2:
            case 3:
                zzv sessionListener = new zzv();
                sessionListener.zza = upstream;
                sessionListener.zzb = upstream.zzh;
                sessionListener.zzc = sessionId;
                sessionListener.zze = new zzbe(sessionListener);
                sessionManager.addSessionManagerListener(new Headers(3, sessionListener));
                // When callbacks is null, the listener is only added to the session manager.
                if (callbacks != null) {
                    final zzj callback = new zzj(1, sessionListener);
                    Object[] args = {callback};
                    zzbn.zza.d("register callback = %s", args);
                    // The main-thread check comes before the add, so onSuccess must run on the
                    // main thread whenever callbacks is present.
                    _Sizes.checkMainThread("Must be called from the main thread.");
                    callbacks.zzc.add(callback);
                    break;
                }
                break;
        }
        int mode2 = this.extraBufferCapacity;
        switch (mode2) {
            case 1:
            case 2:
                // Unlike zzv, this listener also receives the preferences, the result bundle and
                // the session id.
                zzk prefsListener = new zzk(sharedPreferences, upstream, upstream.zzh, bundle, sessionId);
                sessionManager.addSessionManagerListener(new Headers(2, prefsListener));
                if (callbacks != null) {
                    final zzj callback2 = new zzj(0, prefsListener);
                    Object[] args2 = {callback2};
                    zzbn.zza.d("register callback = %s", args2);
                    _Sizes.checkMainThread("Must be called from the main thread.");
                    callbacks.zzc.add(callback2);
                    return;
                }
                return;
        }
    }
}
