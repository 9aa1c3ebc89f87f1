/*
 * Wraps a session identifier string, and the private value hides it from callers.
 */
package org.valnoria.ldsmusic.domain

import kotlin.jvm.JvmInline

@JvmInline
value class MediaSessionId(private val value: String)
