/*
 * Hosts six receiver-taking composable bodies in one Function3 object, chosen by classId: scaffold
 * content forwarding, top app bar actions, an acknowledgement web view, a full-size async image,
 * animated visibility content, and a sticky language header. The receiver is PaddingValues,
 * RowScope, AnimatedVisibilityScope or LazyItemScopeImpl depending on the branch, and content
 * carries that branch's payload. The first three branches add the receiver's change state to the
 * mask before deciding whether to skip; each branch then emits its UI and returns Unit.
 */
package org.valnoria.mobile.about.ui.compose

import android.net.Uri
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.sqlite.SQLite
import coil.compose.AsyncImageKt
import kotlinx.coroutines.flow.ReadonlyStateFlow
import okhttp3.Headers
import org.valnoria.mobile.ui.compose.material3.language.LanguageItemType
import org.valnoria.pdf.PdfPageKt

/**
 * Several composable lambdas taking a receiver, sharing one class; [classId] selects which body runs
 * and what [content] holds.
 */
class AboutScaffold2 : Function3<Any?, Any?, Any?, Any?> {
    @JvmField
    val classId: Int

    /**
     * content is a ComposableLambdaImpl for 0, an optional Function3 for 1, a ReadonlyStateFlow
     * for 2, a Uri that may be null for 3, a Function2 for 4, and a LanguageItemType otherwise.
     */
    @JvmField
    val content: Any?

    constructor(classId: Int, content: Any?) {
        this.classId = classId
        this.content = content
    }

    /**
     * Serves the full-size image branch: classId 3 reads content as the Uri to load.
     */
    constructor(uri: Uri?) {
        this.classId = 3
        this.content = uri
    }

    /**
     * Branches 0 to 2 call composer.changed on the receiver only when the mask bits under 6 are
     * unset, then skip if the updated mask and composer allow it; branch 3 and the header branch
     * decide from the incoming mask alone.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (classId) {
            // Scaffold content
            0 -> {
                val values = receiver as PaddingValues
                val composer = composerArg as ComposerImpl
                var changed = (changedArg as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(values)) 4 else 2)
                }
                // Only the bits under 0xe, the receiver's change state, are forwarded to the
                // wrapped lambda, so it can make its own skip decision.
                if ((changed and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    (content as ComposableLambdaImpl).invoke(values, composer, changed and 0xe)
                }
                return Unit
            }
            // Top app bar actions
            1 -> {
                val scope = receiver as RowScope
                val composer = composerArg as ComposerImpl
                var changed = (changedArg as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(scope)) 4 else 2)
                }
                if ((changed and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // A null actions lambda leaves the bar's action row empty.
                    val actions = content as Function3<Any?, Any?, Any?, Any?>?
                    actions?.invoke(scope, composer, changed and 0xe)
                }
                return Unit
            }
            // Acknowledgements web view
            2 -> {
                val values = receiver as PaddingValues
                val composer = composerArg as ComposerImpl
                val changed = (changedArg as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(values)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The web view is inset by the scaffold's padding values.
                    val modifier = OffsetKt.padding(Modifier.Companion, values)
                    PdfPageKt.AcknowledgementWebview(content as ReadonlyStateFlow<*>, modifier, composer, 0, 0)
                }
                return Unit
            }
            // Full-size image
            3 -> {
                // The receiver is only type-checked here and its padding is not applied; the image
                // fills the whole available size.
                receiver as PaddingValues
                val composer = composerArg as ComposerImpl
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val element = SizeKt.FillWholeMaxSize
                    AsyncImageKt.AsyncImage_gl8XCv8(content as Uri?, null, element, null, composer, 48, 4088)
                }
                return Unit
            }
            // Animated visibility content
            4 -> {
                receiver as AnimatedVisibilityScope
                val composer = composerArg as ComposerImpl
                (changedArg as Number).toInt()
                (content as Function2<Any?, Any?, Any?>).invoke(composer, 0)
                return Unit
            }
            // Sticky language header
            else -> {
                receiver as LazyItemScopeImpl
                val composer = composerArg as ComposerImpl
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The header text is resolved on each composition from the string resource
                    // named by the item type's nameId.
                    Headers.Companion.ListItemTextHeader_T042LqI(
                        SQLite.stringResource((content as LanguageItemType).nameId, composer),
                        null, 0L, null, null, composer, 0
                    )
                }
                return Unit
            }
        }
    }
}
