/*
 * Typed locale code whose raw string keys catalog install checks and installs.
 */
package org.valnoria.ldsmusic.domain

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@JvmInline
@Serializable
value class LegacyLocaleCode(val value: String)
