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
public enum ShareStatusType {
    SHARED_WITH_OTHERS,
    SHARED_WITH_ME;
    
    private static final EnumEntries<ShareStatusType> ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion();
    /**
     * Same lazy pattern as AnnotationStatusType but with argument 3; concurrent first calls may
     * build the serializer twice, and the first result wins.
     */
    private static final Lazy<KSerializer<Object>> cachedSerializerDelegate$delegate = _Bitmaps.lazy(LazyThreadSafetyMode.PUBLICATION, new AppThemeKt$$ExternalSyntheticLambda0(3));

    public static final class Companion {
        public final KSerializer<ShareStatusType> serializer() {
            return (KSerializer) ShareStatusType.cachedSerializerDelegate$delegate.getValue();
        }
    }
}
