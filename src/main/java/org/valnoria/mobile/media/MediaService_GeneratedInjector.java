package org.valnoria.mobile.media;

/**
 * Hilt_MediaService.inject() casts generatedComponent() to this type, so the service component
 * must implement it.
 */
public interface MediaService_GeneratedInjector {
    void injectMediaService(MediaService unsafeCastToRequestedType);
}
