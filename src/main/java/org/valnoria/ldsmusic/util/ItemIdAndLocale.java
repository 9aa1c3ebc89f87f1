/*
 * Immutable key that pairs a document id with a locale and is compared and hashed by both, so the
 * same document in two locales gives two distinct keys.
 */
package org.valnoria.ldsmusic.util;

import java.util.Objects;

public final class ItemIdAndLocale {
    public static final int $stable = 0;
    private final String documentId;
    private final String locale;

    /**
     * A null for either argument throws NullPointerException naming that argument, so the
     * accessors and hashCode can dereference the fields freely.
     */
    public ItemIdAndLocale(String documentId, String locale) {
        Objects.requireNonNull(documentId, "documentId");
        Objects.requireNonNull(locale, "locale");
        this.documentId = documentId;
        this.locale = locale;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemIdAndLocale)) {
            return false;
        }
        ItemIdAndLocale itemIdAndLocale = (ItemIdAndLocale) obj;
        if (!Objects.equals(this.documentId, itemIdAndLocale.documentId)) {
            return false;
        }
        return Objects.equals(this.locale, itemIdAndLocale.locale);
    }

    public final String getDocumentId_6hphQbI() {
        return this.documentId;
    }

    public final String getLocale_RbVBVPU() {
        return this.locale;
    }

    @Override
    public final int hashCode() {
        // A documentId hash of 2 and a locale hash of 5 give 5 + 2*31 = 67; this agrees with
        // equals, which checks the same two fields.
        return this.locale.hashCode() + (this.documentId.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "ItemIdAndLocale(documentId=" + this.documentId + ", locale=" + this.locale + ")";
    }
}
