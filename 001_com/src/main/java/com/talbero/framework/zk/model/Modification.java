package com.talbero.framework.zk.model;

/**
 * Represents a unit of change to a Collection.   Unlike the entry/exit events, when a item in a collection is modified, it will come in as a continuous stream of changed,
 * instead of deremination of which changes can be coalesced.
 *
 * @param <T> Type of the object
 */
public class Modification<T> {
    /**
     * REPLACE is only produced by the two-argument constructor, used by replaced().
     */
    public enum ModificationType {ADDED, REMOVED, UPDATED, REPLACE}

    private ModificationType _type;
    private T _item;
    private T _toBeReplaced;

    public Modification(ModificationType inType, T inItem) {
        _type = inType;
        _item = inItem;
    }

    /**
     * For REPLACE, getItem returns the new item and getToBeReplacedItem returns the old one. For
     * other types the old item stays null.
     */
    public Modification(T inToBeReplaced, T inReplacedBy) {
        _type = ModificationType.REPLACE;
        _toBeReplaced = inToBeReplaced;
        _item = inReplacedBy;
    }

    public ModificationType getType() {
        return _type;
    }

    public T getItem() {
        return _item;
    }

    public T getToBeReplacedItem() {
        return _toBeReplaced;
    }

    public static <T> Modification<T> added(T inItem) {
        return new Modification<T>(ModificationType.ADDED, inItem);
    }

    public static <T> Modification<T> updated(T inItem) {
        return new Modification<T>(ModificationType.UPDATED, inItem);
    }

    public static <T> Modification<T> replaced(T inToBeReplaced, T inReplacedByItem) {
        return new Modification<T>(inToBeReplaced, inReplacedByItem);
    }

    public static <T> Modification<T> removed(T inItem) {
        return new Modification<T>(ModificationType.REMOVED, inItem);
    }

    /**
     * The item being replaced is not included in this text.
     */
    public String toString() {
        return "Modification [type=" + _type + ", item=" + _item + "]";
    }
}
