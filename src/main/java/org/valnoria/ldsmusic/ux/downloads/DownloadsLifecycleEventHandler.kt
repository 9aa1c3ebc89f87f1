/*
 * Adapts a DownloadsViewModel into a two-argument lifecycle callback: each invocation forwards the
 * owner and the event to handleLifecycle and returns its result.
 */
package org.valnoria.ldsmusic.ux.downloads

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.FunctionReferenceImpl

internal class DownloadsLifecycleEventHandler : FunctionReferenceImpl, (LifecycleOwner, Lifecycle.Event) -> Any? {
    private val downloadsViewModel: DownloadsViewModel
    constructor(
        arity: Int,
        flags: Int,
        klass: Class<*>,
        receiver: Any?,
        name: String,
        signature: String,
    ) : super(arity, receiver, klass, name, signature, flags) {
        // The receiver must be a DownloadsViewModel; any other value, including null, makes
        // construction fail.
        downloadsViewModel = receiver as DownloadsViewModel
    }

    override fun invoke(
        lifecycleOwner: LifecycleOwner,
        lifecycleEvent: Lifecycle.Event,
    ) = downloadsViewModel.handleLifecycle(lifecycleOwner, lifecycleEvent)
}
