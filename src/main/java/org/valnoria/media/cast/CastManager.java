/*
 * Holds one public, mutable CastContext reference that other code assigns and reads.
 */
package org.valnoria.media.cast;

import com.google.android.gms.cast.framework.CastContext;

public final class CastManager {

    public CastContext castContext;
}
