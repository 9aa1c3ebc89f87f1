package org.valnoria.mobile.r8

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.CacheControl
import okhttp3.Headers
import okhttp3.internal.toNonNegativeInt
import org.jsoup.parser.HtmlTreeBuilder
import org.jsoup.parser.Parser
import java.io.File
import java.util.Spliterator
import java.util.Spliterators
import java.util.stream.Stream
import java.util.stream.StreamSupport
import kotlin.coroutines.resume
import kotlin.io.FilePathComponents
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.nodes.NodeIterator

public suspend fun <T> ProducerScope<T>.awaitClose(block: () -> Unit): Unit {
    // The coroutine's own Job must be this scope, so a call from any other coroutine fails here
    // with IllegalStateException.
    check(kotlin.coroutines.coroutineContext[Job] === this) {
        "awaitClose() can only be invoked from the producer context"
    }
    // Suspends until the channel is closed; block runs afterwards in every case
    try {
        // The continuation resumes only from the close handler; if the coroutine is cancelled
        // first, suspendCancellableCoroutine throws CancellationException instead.
        suspendCancellableCoroutine { cont: CancellableContinuation<Unit> ->
            invokeOnClose {
                cont.resume(Unit)
            }
        }
    } finally {
        // Runs after a normal close and after cancellation alike, because it sits in finally.
        block()
    }
}

/*
 * Returns the length of the root of the specified path.
 */
private fun getRootLength(path: String): Int {
    val separator = File.separatorChar
    val slash = path.indexOf(separator, 0)
    if (slash == 0) {
        // With '/' as separator, "/usr/bin" has one leading separator, so the root is just "/"
        // (length 1).
        if (path.length <= 1 || path[1] != separator) return 1
        val host = path.indexOf(separator, 2)
        if (host < 0) return 1
        // Double-separator form such as "//host/share/dir": host is 6 and slashAfterHost is 12, so
        // the root is "//host/share/" (length 13).
        val slashAfterHost = path.indexOf(separator, host + 1)
        if (slashAfterHost < 0) return path.length
        return slashAfterHost + 1
    }
    // A separator right after a colon, as in "C:\dir" with '\' as separator, gives a root of
    // length 3.
    if (slash > 0 && path[slash - 1] == ':') return slash + 1
    if (slash == -1 && path.endsWith(':')) return path.length
    // No recognised root, so the whole path is relative.
    return 0
}

fun parse(headers: Headers): CacheControl {
    var noCache = false
    var noStore = false
    var maxAgeSeconds = -1
    var sMaxAgeSeconds = -1
    var isPrivate = false
    var isPublic = false
    var mustRevalidate = false
    var maxStaleSeconds = -1
    var minFreshSeconds = -1
    var onlyIfCached = false
    var noTransform = false
    var immutable = false

    var canUseHeaderValue = true
    var headerValue: String? = null

    var i = 0
    val size = headers.size
    while (i < size) {
        val name = headers.name(i)
        val value = headers.value(i)
        if (name.equals("Cache-Control", ignoreCase = true)) {
            if (headerValue != null) {
                // Multiple cache-control headers means we can't use the raw value.
                canUseHeaderValue = false
            } else {
                headerValue = value
            }
        } else if (name.equals("Pragma", ignoreCase = true)) {
            // A Pragma header also means the raw value can't be used.
            canUseHeaderValue = false
        } else {
            i++
            continue
        }
        var pos = 0
        while (pos < value.length) {
            val tokenStart = pos
            // A directive name ends at '=', ',' or ';'. For "max-age=60, no-cache", the first pass
            // stops at '='. The next pass starts on ',' and yields an empty directive that matches
            // nothing. The pass after that yields "no-cache" once trimmed.
            while (pos < value.length && value[pos] !in "=,;") {
                pos++
            }
            val directive = value.substring(tokenStart, pos).trim()
            val parameter: String?

            if (pos == value.length || value[pos] == ',' || value[pos] == ';') {
                // At the end of the value this moves pos one past length, which simply ends the
                // loop.
                pos++ // consume ',' or ';' (if necessary)
                parameter = null
            } else {
                pos++ // consume '='
                while (pos < value.length && (value[pos] == ' ' || value[pos] == '\t')) {
                    pos++
                }

                // quoted string
                if (pos < value.length && value[pos] == '\"') {
                    pos++ // consume '"' open quote
                    val parameterStart = pos
                    // An unclosed quote takes the rest of the value as the parameter.
                    pos = value.indexOf('"', parameterStart).let { if (it < 0) value.length else it }
                    parameter = value.substring(parameterStart, pos)
                    pos++ // consume '"' close quote (if necessary)

                    // unquoted string
                } else {
                    val parameterStart = pos
                    while (pos < value.length && value[pos] !in ",;") {
                        pos++
                    }
                    // An unquoted parameter runs to the next ',' or ';' and is trimmed, so
                    // "max-age= 60 " yields "60".
                    parameter = value.substring(parameterStart, pos).trim()
                }
            }

            when {
                "no-cache".equals(directive, ignoreCase = true) -> noCache = true
                "no-store".equals(directive, ignoreCase = true) -> noStore = true
                "max-age".equals(directive, ignoreCase = true) -> maxAgeSeconds = parameter.toNonNegativeInt(-1)
                "s-maxage".equals(directive, ignoreCase = true) -> sMaxAgeSeconds = parameter.toNonNegativeInt(-1)
                "private".equals(directive, ignoreCase = true) -> isPrivate = true
                "public".equals(directive, ignoreCase = true) -> isPublic = true
                "must-revalidate".equals(directive, ignoreCase = true) -> mustRevalidate = true
                "max-stale".equals(directive, ignoreCase = true) -> maxStaleSeconds = parameter.toNonNegativeInt(Integer.MAX_VALUE)
                "min-fresh".equals(directive, ignoreCase = true) -> minFreshSeconds = parameter.toNonNegativeInt(-1)
                "only-if-cached".equals(directive, ignoreCase = true) -> onlyIfCached = true
                "no-transform".equals(directive, ignoreCase = true) -> noTransform = true
                "immutable".equals(directive, ignoreCase = true) -> immutable = true
                else -> Unit
            }
        }
        i++
    }
    // Flags parsed from every header are still returned; only the raw string is dropped.
    if (!canUseHeaderValue) {
        headerValue = null
    }

    return CacheControl(
        noCache,
        noStore,
        maxAgeSeconds,
        sMaxAgeSeconds,
        isPrivate,
        isPublic,
        mustRevalidate,
        maxStaleSeconds,
        minFreshSeconds,
        onlyIfCached,
        noTransform,
        immutable,
        headerValue,
    )
}

/**
 * Returns a parser useful for parsing additional HTML on this node. If the node belongs to a document, the document's
 * parser instance is returned. Otherwise, a default parser will be returned (HTML).
 *
 * @return a parser appropriate for parsing additional HTML within the context of this node
 */
fun Node.parser(): Parser {
    val doc = ownerDocument()
    // A node not attached to a document gets a fresh HTML parser rather than a shared one.
    return doc?.parser()
        ?: Parser(HtmlTreeBuilder())
}

fun <T : Node> Element.stream(c: Class<T>): Stream<T> {
    // NodeIterator walks this element's subtree and yields only nodes of type c. The resulting
    // stream is lazy and sequential.
    val iterator: Iterator<T> = NodeIterator(this, c)
    // characteristics: Spliterator.DISTINCT | Spliterator.NONNULL | Spliterator.ORDERED
    return StreamSupport.stream(
        Spliterators.spliteratorUnknownSize(
            iterator,
            Spliterator.DISTINCT or Spliterator.NONNULL or Spliterator.ORDERED
        ),
        false // non-parallel
    )
}

fun File.toComponents(): FilePathComponents {
    val rootLength = getRootLength(path)
    // For "/usr/bin", rootLength is 1, so root is "/" and relative is "usr/bin".
    val root = File(path.substring(0, rootLength))
    val relative = path.substring(rootLength)
    val segments =
        if (relative.isEmpty()) emptyList() else relative.split(File.separatorChar).map(::File)

    return FilePathComponents(root, segments)
}
