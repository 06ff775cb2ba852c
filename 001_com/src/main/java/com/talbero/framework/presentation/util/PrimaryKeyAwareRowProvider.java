package com.talbero.framework.presentation.util;

import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.util.ValueHolder;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

/**
 * Interface used by rows collection to fetch the row values and primary keys lazily
 */
interface PrimaryKeyAwareRowProvider {

    /**
     * Returns the keys already held, while the fetch methods below read from the database.
     */
    @NotNull
    Serializable[] getPrimaryKeys();

    @NotNull
    Serializable[] fetchPrimaryKeysFromDatabase();

    /**
     * Returns values only for the given keys and fields, and never null.
     */
    @NotNull
    ValueHolder[] fetchValuesFromDatabase(Serializable[] inPrimaryKeys, MetafieldIdList inFieldList);

    void removePrimaryKeys(int inStartIndex, int inLength);

    void addPrimaryKeys(int inStartIndex, Serializable[] inPrimaryKeys);
}
