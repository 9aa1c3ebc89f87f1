/*
 * Builds a Play services API client, choosing its kind from an integer id fixed at construction.
 * Both overloads switch on that id, cast the untyped options object to the type that case expects,
 * and pass the context, looper, request-typed settings object and listeners into the matching
 * client constructor. Ids that neither overload handles fall through to the superclass, so the two
 * methods cover different ids. A wrong options type for an id fails with a ClassCastException
 * before any client is built.
 */
package org.valnoria.mobile.r8;

import com.google.android.gms.cast.*;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import androidx.collection.IntListKt$$ExternalSyntheticOutline0;

import com.google.android.gms.cast.framework.zzy;
import com.google.android.gms.cast.internal.zzo;
import com.google.android.gms.cast.internal.zzx;
import com.google.android.gms.common.api.Api$ApiOptions$NoOptions;
import com.google.android.gms.common.api.Api$Client;
import com.google.android.gms.common.api.GoogleApiClient$ConnectionCallbacks;
import com.google.android.gms.common.api.GoogleApiClient$OnConnectionFailedListener;
import com.google.android.gms.common.api.internal.zabq;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;
import com.google.android.gms.common.internal.service.zap;
import com.google.android.gms.common.internal.zzah;
import com.google.android.gms.internal.cast.zzfj;
import com.google.android.gms.internal.cast.zzfw;
import com.google.android.gms.signin.SignInOptions;
import com.google.android.gms.signin.internal.SignInClientImpl;

import io.ktor.http.QueryKt;

import okhttp3.Request;

// Builds the API client selected by $r8$classId.
public final class zze extends QueryKt {
    /**
     * Set once by the constructor and read by both build methods; an id with no case in a method
     * goes to the superclass.
     */
    public final int $r8$classId;

    public zze(int i) {
        this.$r8$classId = i;
    }

    /**
     * Handles only id 3, building a zap from TelemetryLoggingOptions and the zabq listeners. Other
     * ids, including those the overload below handles, are passed to the superclass version of
     * this method.
     */
    @Override
    public final Api$Client buildClient$1(Context context, Looper looper, Request request, Object apiOptions, zabq connectionCallbacks, zabq failureListener) {
        switch (this.$r8$classId) {
            case 3:
                TelemetryLoggingOptions telemetryLoggingOptions = (TelemetryLoggingOptions) apiOptions;
                return new zap(context, looper, request, telemetryLoggingOptions, connectionCallbacks, failureListener);
            default:
                return super.buildClient$1(context, looper, request, apiOptions, connectionCallbacks, failureListener);
        }
    }

    @Override
    public final Api$Client buildClient(Context context, Looper looper, Request request, Object apiOptions, GoogleApiClient$ConnectionCallbacks connectionCallbacks, GoogleApiClient$OnConnectionFailedListener connectionFailedListener) {
        switch (this.$r8$classId) {
            case 0: {
                Cast$CastOptions castOptions = (Cast$CastOptions) apiOptions;
                // Null options fail here with this message, before any field of them is read.
                zzah.checkNotNull("Setting the API options is required.", castOptions);
                Object classState = zzx.zze;
                // Both listeners are cast to zabq, so listeners of another implementation make
                // this case throw a ClassCastException.
                zabq callbacks = (zabq) connectionCallbacks;
                zabq failureListener = (zabq) connectionFailedListener;
                Bundle bundle = castOptions.zzc;
                CastDevice castDevice = castOptions.zza;
                zzy settings = castOptions.zzb;
                // Unpacks the device, zzb and the bundle from the options; the int argument is
                // always 0 here.
                return new zzx(context, looper, request, castDevice, 0, settings, bundle, callbacks, failureListener);
            }
            case 1:
                Api$ApiOptions$NoOptions noOptions = (Api$ApiOptions$NoOptions) apiOptions;
                // The options carry no data and are not passed on; the listeners go through
                // uncast.
                return new zzo(context, looper, 161, request, connectionCallbacks, connectionFailedListener);
            case 2: {
                Cast$CastOptions castOptions = (Cast$CastOptions) apiOptions;
                zzah.checkNotNull("Setting the API options is required.", castOptions);
                Object classState = com.google.android.gms.cast.internal.zzy.zze;
                zabq callbacks = (zabq) connectionCallbacks;
                zabq failureListener = (zabq) connectionFailedListener;
                Bundle bundle = castOptions.zzc;
                String optionText = castOptions.zze;
                // Unlike case 0, passes the options' zze string rather than zzb.
                return new com.google.android.gms.cast.internal.zzy(context, looper, request, castOptions.zza, 0, bundle, optionText, callbacks, failureListener);
            }
            case 4: {
                zzfj castApiOptions = (zzfj) apiOptions;
                zabq callbacks = (zabq) connectionCallbacks;
                zabq failureListener = (zabq) connectionFailedListener;
                // The cast only checks the options' type; the options themselves are not passed to
                // the client.
                return new zzfw(context, looper, request, callbacks, failureListener);
            }
            case 5:
                SignInOptions signInOptions = (SignInOptions) apiOptions;
                // Fails with a NullPointerException on a null request before its field is read.
                request.getClass();
                Integer sessionId = (Integer) request.lazyCacheControl;
                Bundle signInBundle = new Bundle();
                signInBundle.putParcelable("com.google.android.gms.signin.internal.clientRequestedAccount", null);
                // The session id is written only when present, so a request without one yields a
                // bundle with no session key.
                if (sessionId != null) {
                    signInBundle.putInt("com.google.android.gms.common.internal.ClientSettings.sessionId", sessionId.intValue());
                }
                // The remaining sign-in flags are fixed for every call, so nothing in the options
                // changes them.
                signInBundle.putBoolean("com.google.android.gms.signin.internal.offlineAccessRequested", false);
                signInBundle.putBoolean("com.google.android.gms.signin.internal.idTokenRequested", false);
                signInBundle.putString("com.google.android.gms.signin.internal.serverClientId", null);
                signInBundle.putBoolean("com.google.android.gms.signin.internal.usePromptModeForAuthCode", true);
                signInBundle.putBoolean("com.google.android.gms.signin.internal.forceCodeForRefreshToken", false);
                signInBundle.putString("com.google.android.gms.signin.internal.hostedDomain", null);
                signInBundle.putString("com.google.android.gms.signin.internal.logSessionId", null);
                signInBundle.putBoolean("com.google.android.gms.signin.internal.waitForAccessTokenRefresh", false);
                SignInClientImpl signInClientImpl = new SignInClientImpl(context, looper, request, signInBundle, connectionCallbacks, connectionFailedListener);
                return signInClientImpl;
            case 6:
                // Always throws whatever the helper builds from the options; id 6 never yields a
                // client.
                throw IntListKt$$ExternalSyntheticOutline0.m(apiOptions);
            default:
                // Ids 3 and any other unmatched id end here.
                return super.buildClient(context, looper, request, apiOptions, connectionCallbacks, connectionFailedListener);
        }
    }
}
