/*
 * Tells whether a stored entity has any event field changes, reading the field named by the
 * implementing class's getEventFieldChangesMetafield().
 */
package com.talbero.argo.presentation.controller;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.FrameworkPresentationUtils;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * Controller helper to check event changes.
 *
 */
public interface IEventChangesControllerAware {

    String FIELD_CHANGES_PANEL ="FIELD_CHANGES";

    /**
     * A List is copied into a Serializable array and an array is used as is. Null or any other
     * type counts as no changes, as does an empty result, so an empty list gives false and a
     * one-element list gives true.
     */
    default boolean hasEventChanges(String inEntityClass, Serializable inPrimaryKey) {
        Serializable[] evntFcs = null;
        Object myVao = FrameworkPresentationUtils.getEntityFieldValue(inEntityClass, inPrimaryKey , getEventFieldChangesMetafield());
        if (myVao instanceof List) {
            Object[] objects = ((List) myVao).toArray();
            evntFcs = Arrays.copyOf(objects, objects.length, Serializable[].class);
        }  else if (myVao instanceof Serializable[]) {
            evntFcs = (Serializable[]) myVao;
        }
        return evntFcs != null && evntFcs.length > 0;
    }

    MetafieldId getEventFieldChangesMetafield();
}
