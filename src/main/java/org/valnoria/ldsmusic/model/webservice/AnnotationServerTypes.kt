/*
 * Reads the annotation server type currently chosen in developer settings by suspending until the
 * settings flow emits its first value.
 */
package org.valnoria.ldsmusic.model.webservice

import kotlinx.coroutines.flow.first
import org.valnoria.ldsmusic.model.prefs.AnnotationServerType
import org.valnoria.ldsmusic.model.repository.DevSettingsRepository

internal suspend fun DevSettingsRepository.currentAnnotationServerType(): AnnotationServerType =
    annotationServerTypeFlow.first()
