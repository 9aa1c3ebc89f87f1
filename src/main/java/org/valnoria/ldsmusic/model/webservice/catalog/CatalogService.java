package org.valnoria.ldsmusic.model.webservice.catalog;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.valnoria.ldsmusic.model.webservice.catalog.dto.AssetsVersionsDto;
import org.valnoria.ldsmusic.model.webservice.catalog.dto.CatalogVersionDto;
import org.valnoria.ldsmusic.model.webservice.catalog.dto.LanguageDto;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface CatalogService {
  /**
   *Get Catalog Config Dto
   */
  @GET
  Object getCatalogConfig(@Url String url, Continuation<? super Response<CatalogVersionDto>> continuation);

  /**
   *Get Assets Versions Dto
   */
  @GET
  Object getAssetsVersions(@Url String url,
      Continuation<? super Response<AssetsVersionsDto>> continuation);

  /**
   *Get Languages Dto
   *@param url The Languages Endpoint Url
   *@return A list of LanguageDtos
   */
  @GET
  Object fetchLanguages(@Url String url,
      Continuation<? super Response<List<LanguageDto>>> continuation);
}
