/*
 * Maps each catalog enum type to and from the Int that Room stores in its column, using the
 * constant's ordinal in both directions. Reading indexes values() with the stored number. A number
 * outside the enum's range throws, and the catch passes the exception and that enum's UNKNOWN
 * constant to ConverterUtil.getDefaultAndLogInvalidEnum. Because rows hold positions rather than
 * names, reordering or inserting enum constants changes the meaning of data already written.
 */
package org.valnoria.ldsmusic.model.db.catalog

import androidx.room.TypeConverter
import org.valnoria.ldsmusic.model.db.converter.ConverterUtil
import org.valnoria.ldsmusic.model.db.types.CollectionIndexType
import org.valnoria.ldsmusic.model.db.types.CollectionType
import org.valnoria.ldsmusic.model.db.types.ItemAudioType
import org.valnoria.ldsmusic.model.db.types.ItemSheetType
import org.valnoria.ldsmusic.model.db.types.ItemSourceRelationshipType
import org.valnoria.ldsmusic.model.db.types.ItemVariantType
import org.valnoria.ldsmusic.model.db.types.SourceType

object CatalogDatabaseConverters {
    @TypeConverter
    fun fromStringToItemVariantType(value: Int): ItemVariantType = try {
        // For an enum with four constants, a stored 2 gives the third constant, while 4 or -1
        // throws ArrayIndexOutOfBoundsException and lands in the catch below.
        ItemVariantType.values()[value]
    } catch (e: Exception) {
        ConverterUtil.getDefaultAndLogInvalidEnum(e, ItemVariantType.UNKNOWN)
    }

    @TypeConverter
    fun fromItemVariantTypeToString(value: ItemVariantType): Int {
        // The ordinal is the zero-based position of the constant in its declaration, so the first
        // constant is written as 0.
        return value.ordinal
    }

    @TypeConverter
    fun fromStringToItemAudioType(value: Int): ItemAudioType = try {
        ItemAudioType.values()[value]
    } catch (e: Exception) {
        ConverterUtil.getDefaultAndLogInvalidEnum(e, ItemAudioType.UNKNOWN)
    }

    @TypeConverter
    fun fromItemAudioTypeToString(value: ItemAudioType): Int {
        return value.ordinal
    }

    @TypeConverter
    fun fromStringToItemSheetType(value: Int): ItemSheetType = try {
        ItemSheetType.values()[value]
    } catch (e: Exception) {
        ConverterUtil.getDefaultAndLogInvalidEnum(e, ItemSheetType.UNKNOWN)
    }

    @TypeConverter
    fun fromItemSheetTypeToString(value: ItemSheetType): Int {
        return value.ordinal
    }

    @TypeConverter
    fun fromStringToSourceType(value: Int): SourceType = try {
        SourceType.values()[value]
    } catch (e: Exception) {
        ConverterUtil.getDefaultAndLogInvalidEnum(e, SourceType.UNKNOWN)
    }

    @TypeConverter
    fun fromSourceTypeToString(value: SourceType): Int {
        return value.ordinal
    }

    @TypeConverter
    fun fromStringToCollectionIndexType(value: Int): CollectionIndexType = try {
        CollectionIndexType.values()[value]
    } catch (e: Exception) {
        ConverterUtil.getDefaultAndLogInvalidEnum(e, CollectionIndexType.UNKNOWN)
    }

    @TypeConverter
    fun fromCollectionIndexTypeToString(value: CollectionIndexType): Int {
        return value.ordinal
    }

    @TypeConverter
    fun fromStringToCollectionType(value: Int): CollectionType = try {
        CollectionType.values()[value]
    } catch (e: Exception) {
        ConverterUtil.getDefaultAndLogInvalidEnum(e, CollectionType.UNKNOWN)
    }

    @TypeConverter
    fun fromCollectionTypeToString(value: CollectionType): Int {
        return value.ordinal
    }

    @TypeConverter
    fun fromStringToItemSourceRelationshipType(value: Int): ItemSourceRelationshipType = try {
        // This uses the same ordinal scheme as the converters above, and values() builds a fresh
        // array on every call.
        ItemSourceRelationshipType.values()[value]
    } catch (e: Exception) {
        ConverterUtil.getDefaultAndLogInvalidEnum(e, ItemSourceRelationshipType.UNKNOWN)
    }

    @TypeConverter
    fun fromItemSourceRelationshipTypeToString(value: ItemSourceRelationshipType): Int {
        return value.ordinal
    }
}
