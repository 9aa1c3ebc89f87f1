/*
 * Marker interface for the remote playlist API that the web-service factory builds through
 * Retrofit.
 */
package org.valnoria.ldsmusic.model.webservice.playlist;

public interface ChurchPlaylistService {
}
