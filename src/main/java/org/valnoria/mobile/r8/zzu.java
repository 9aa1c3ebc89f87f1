/*
 * Keeps, for each primary throwable, a list of the throwables recorded as suppressed by it, in a
 * concurrent map whose keys are zzt objects. Every call first purges keys that the reference queue
 * has handed back, then appends to the throwable's list, creating it if absent.
 */
package org.valnoria.mobile.r8;

import com.google.android.gms.internal.gcm.*;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.FormBody$Builder;

public final class zzu extends zzm {
    public final FormBody$Builder zzdw = new FormBody$Builder(19);

    @Override // com.google.android.gms.internal.gcm.zzm
    public final void zzd(Throwable throwable, Throwable suppressed) {
        // Rejects self-suppression, as Throwable.addSuppressed does.
        if (suppressed == throwable) {
            throw new IllegalArgumentException("Self suppression is not allowed.", suppressed);
        }
        FormBody$Builder store = this.zzdw;
        ReferenceQueue referenceQueue = (ReferenceQueue) store.values;
        // Drop entries whose keys have been garbage collected.
        for (Reference reference = referenceQueue.poll(); reference != null; reference = referenceQueue.poll()) {
            ((ConcurrentHashMap) store.names).remove(reference);
        }
        ConcurrentHashMap suppressionMap = (ConcurrentHashMap) store.names;
        // The lookup key is built without the queue; only the key that gets stored is given the
        // queue.
        List list = (List) suppressionMap.get(new zzt(throwable, null));
        if (list == null) {
            list = new Vector(2);
            // If another thread stored a list first, its list is used so neither thread's entry is
            // lost.
            List existing = (List) suppressionMap.putIfAbsent(new zzt(throwable, referenceQueue), list);
            if (existing != null) {
                list = existing;
            }
        }
        // No duplicate check: adding the same throwable twice stores it twice.
        list.add(suppressed);
    }
}
