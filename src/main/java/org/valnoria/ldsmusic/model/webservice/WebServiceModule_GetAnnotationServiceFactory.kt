/*
 * Supplies an AnnotationPlaylistService by taking an HttpClient from its provider and handing it
 * to WebServiceModule.getAnnotationService.
 */
package org.valnoria.ldsmusic.model.webservice

import dagger.internal.Provider
import io.ktor.client.HttpClient
import org.valnoria.ldsmusic.model.webservice.playlist.AnnotationPlaylistService

public class WebServiceModule_GetAnnotationServiceFactory(
  private val module: WebServiceModule,

  private val httpClientProvider: Provider<HttpClient>,
) : Provider<AnnotationPlaylistService> {
  /**
   * The client provider is read only when get() runs.
   */
  public override fun get(): AnnotationPlaylistService = module.getAnnotationService(
      httpClientProvider.get())
}
