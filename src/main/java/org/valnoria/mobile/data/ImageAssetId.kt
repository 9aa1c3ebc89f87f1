/*
 * Gives image asset id strings their own type, serialized as the bare string.
 */
package org.valnoria.mobile.data

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@JvmInline
@Serializable
value class ImageAssetId(val value: String)
