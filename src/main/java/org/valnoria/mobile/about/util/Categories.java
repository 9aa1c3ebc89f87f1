/*
 * Wraps an ArrayList whose elements are all Strings or all Kotlin Pairs, chosen by classId, and
 * narrows the four lookup and removal methods that take Object so that an argument of the other
 * type is turned away before any search. The list is filled from the collection given to the
 * constructor, and later additions through the inherited methods are not checked against classId.
 */
package org.valnoria.mobile.about.util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

import kotlin.Pair;

public final class Categories extends ArrayList implements Serializable {
    // 0: list of String elements, otherwise list of Pair elements
    public final int classId;

    /**
     * Copies the elements of collection in its iteration order; classId is kept as given, and any
     * value other than 0 selects the Pair behaviour.
     */
    public Categories(int i, Collection collection) {
        super(collection);
        this.classId = i;
    }

    @Override
    public final boolean contains(Object obj) {
        // A null argument fails both instanceof tests, so contains returns false even if the list
        // holds a null element; for classId 0, contains(new Pair("a", "b")) returns false without
        // scanning.
        switch (this.classId) {
            case 0:
                if (!(obj instanceof String)) {
                    return false;
                }
                return super.contains((String) obj);
            default:
                if (!(obj instanceof Pair)) {
                    return false;
                }
                return super.contains((Pair) obj);
        }
    }

    @Override
    public final int indexOf(Object obj) {
        // Returns -1 for a mismatched or null argument, the same value ArrayList gives for an
        // absent element, so callers cannot tell the two apart.
        switch (this.classId) {
            case 0:
                if (!(obj instanceof String)) {
                    return -1;
                }
                return super.indexOf((String) obj);
            default:
                if (!(obj instanceof Pair)) {
                    return -1;
                }
                return super.indexOf((Pair) obj);
        }
    }

    @Override
    public final int lastIndexOf(Object obj) {
        // Searches from the end, so for ["x", "y", "x"] it returns 2 where indexOf returns 0.
        switch (this.classId) {
            case 0:
                if (!(obj instanceof String)) {
                    return -1;
                }
                return super.lastIndexOf((String) obj);
            default:
                if (!(obj instanceof Pair)) {
                    return -1;
                }
                return super.lastIndexOf((Pair) obj);
        }
    }

    @Override
    public final boolean remove(Object obj) {
        // Only removal by object is narrowed; remove(int) by position is inherited and works for
        // either classId. A mismatched argument returns false and leaves the list unchanged.
        switch (this.classId) {
            case 0:
                if (!(obj instanceof String)) {
                    return false;
                }
                return super.remove((String) obj);
            default:
                if (!(obj instanceof Pair)) {
                    return false;
                }
                return super.remove((Pair) obj);
        }
    }
}
