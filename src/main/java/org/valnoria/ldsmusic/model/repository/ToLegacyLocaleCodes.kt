/*
 * Wraps each string a flow emits in a LegacyLocaleCode, keeping the text unchanged and the order
 * of emissions.
 */
package org.valnoria.ldsmusic.model.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import org.valnoria.ldsmusic.domain.LegacyLocaleCode

fun Flow<String>.toLegacyLocaleCodes(): Flow<LegacyLocaleCode> = map {
    LegacyLocaleCode(value = it)
}
