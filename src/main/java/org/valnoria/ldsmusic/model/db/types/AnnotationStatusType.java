package org.valnoria.ldsmusic.model.db.types;

import coil.util._Bitmaps;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import org.valnoria.ldsmusic.ui.theme.AppThemeKt$$ExternalSyntheticLambda0;

@Serializable
public enum AnnotationStatusType {
    ACTIVE,
    TRASHED,
    DELETED;
    
    private static final EnumEntries<AnnotationStatusType> ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion();
    /**
     * PUBLICATION mode may run the factory on several threads at once; every caller still receives
     * the first stored serializer.
     */
    private static final Lazy<KSerializer<Object>> cachedSerializerDelegate$delegate = _Bitmaps.lazy(LazyThreadSafetyMode.PUBLICATION, new AppThemeKt$$ExternalSyntheticLambda0(2));

    public static final class Companion {
        public final KSerializer<AnnotationStatusType> serializer() {
            // The cast is unchecked, so a serializer for another type would only fail when it is
            // used.
            return (KSerializer) AnnotationStatusType.cachedSerializerDelegate$delegate.getValue();
        }
    }
}
