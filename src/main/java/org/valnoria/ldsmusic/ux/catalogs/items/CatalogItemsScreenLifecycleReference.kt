/*
 * Acts as a two-argument callable that forwards each lifecycle owner and event to handleLifecycle
 * on its receiver. The receiver must be a CatalogItemsViewModel; any other receiver, null
 * included, makes each call throw.
 */
package org.valnoria.ldsmusic.ux.catalogs.items

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.FunctionReferenceImpl

public class CatalogItemsScreenLifecycleReference(
    arity: Int,
    flags: Int,
    `owner`: Class<*>,
    receiver: Any?,
    name: String,
    signature: String,
) : FunctionReferenceImpl(arity, receiver, `owner`, name, signature, flags),
    Function2<LifecycleOwner, Lifecycle.Event, Any?> {
    public override operator fun invoke(p0: LifecycleOwner, p1: Lifecycle.Event) {
        (receiver as CatalogItemsViewModel).handleLifecycle(p0, p1)
    }
}
