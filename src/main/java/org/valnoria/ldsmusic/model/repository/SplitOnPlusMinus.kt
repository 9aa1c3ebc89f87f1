/*
 * Maps each emitted string to its pieces between ± characters; a string without ± becomes a
 * one-element list.
 */
package org.valnoria.ldsmusic.model.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

fun Flow<String>.splitOnPlusMinus() = map { it.split("±") }
