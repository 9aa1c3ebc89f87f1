/*
 * Gives the catalog's base URL as the base endpoint that remote config returns.
 */
package org.valnoria.ldsmusic.model.webservice

import org.valnoria.ldsmusic.model.remoteconfig.RemoteConfig

internal suspend fun RemoteConfig.catalogBaseUrl() = getBaseEndpoint()
