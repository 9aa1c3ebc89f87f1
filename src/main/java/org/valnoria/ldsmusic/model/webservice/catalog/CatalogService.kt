package org.valnoria.ldsmusic.model.webservice.catalog

import org.valnoria.ldsmusic.model.webservice.catalog.dto.AssetsVersionsDto
import org.valnoria.ldsmusic.model.webservice.catalog.dto.CatalogVersionDto
import org.valnoria.ldsmusic.model.webservice.catalog.dto.LanguageDto

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface CatalogService {
  /**
   *Get Catalog Config Dto
   */
  @GET
  suspend fun getCatalogConfig(@Url url: String): Response<CatalogVersionDto>

  /**
   *Get Assets Versions Dto
   */
  @GET
  suspend fun getAssetsVersions(@Url url: String): Response<AssetsVersionsDto>

  /**
   *Get Languages Dto
   *@param url The Languages Endpoint Url
   *@return A list of LanguageDtos
   */
  @GET
  suspend fun fetchLanguages(@Url url: String): Response<List<LanguageDto>>
}
