/*
 * Describes one topic filter chip as a topic id and display name pair, with value equality over
 * both fields and a "Topic(id~name)" text form. The constructor shown only builds the catch-all
 * "all" chip, whose text form is cached once when the class loads.
 */
package org.valnoria.ldsmusic.ui.widget.filter.options;

import kotlin.jvm.internal.Intrinsics;

import org.valnoria.ldsmusic.domain.TopicId;

public final class TopicsChipOption {
    public static final int $stable = 0;
    public static final String PREFIX = "Topic";
    public static final Companion Companion = new Companion();
    private static final String allOption;
    private final String name;
    private final String topicId;

    /**
     * Both fields are set to "all", so every instance made here equals every other and renders as
     * "Topic(all~all)".
     */
    public TopicsChipOption() {
        this.topicId = "all";
        this.name = "all";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TopicsChipOption)) {
            return false;
        }
        TopicsChipOption topicsChipOption = (TopicsChipOption) obj;
        if (!Intrinsics.areEqual(this.topicId, topicsChipOption.topicId)) {
            return false;
        }
        return Intrinsics.areEqual(this.name, topicsChipOption.name);
    }

    @Override
    public final int hashCode() {
        // Consistent with equals because it mixes the same two fields, with topicId weighted by
        // 31.
        return this.name.hashCode() + (this.topicId.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Topic(" + this.topicId + "~" + this.name + ")";
    }

    static {
        // TopicId.constructor-impl("all") stood here (a JVM name Java cannot call); it only checks that "all" is not blank.
        // Evaluates to "Topic(all~all)", because the constructor fixes both fields to "all".
        allOption = new TopicsChipOption().toString();
    }

    public static final class Companion {
    }
}
