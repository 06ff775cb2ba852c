/*
 * Tells whether a saved query record is private by loading only its role key for the given key and
 * testing that key for null. The one method reads through the current request context, so a
 * request context must be available.
 */
package com.talbero.framework.presentation;

import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.query.presentation.QueryUtils;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.web.FrameworkGuiMetafield;

import java.io.Serializable;

/**
 * Helper to get saved filter.
 */
public class SavedFilterHelper {
    /**
     * Private; the class is used only through its static method.
     */
    private SavedFilterHelper() {
    }

    /**
     * Method to determine if saved filter is private. I.e. roleGkey isn't set.
     */
    public static boolean isPrivateFilter(final Serializable inSelectedGkey) {
        final String entityName = "SimpleSavedQuery";
        final MetafieldIdList fields = new MetafieldIdList();
        fields.add(FrameworkGuiMetafield.QUERY_ROLE_GKEY);

        // Reads the SimpleSavedQuery record with that key and fetches just the role key field.
        final ValueObject values = QueryUtils.retrieveValueObjectForEntity(
                PresentationContextUtils.getRequestContext(),
                entityName,
                inSelectedGkey,
                fields);

        final Serializable roleGkey = (Serializable) values.getFieldValue(FrameworkGuiMetafield.QUERY_ROLE_GKEY);
        // A missing role key means private; any non-null role key returns false.
        return roleGkey == null;
    }
}
