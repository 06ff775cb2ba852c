package com.talbero.external.framework.util;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.FieldChange;

import java.util.Iterator;

/**
 * Read-only view of a set of field changes, as handed to code extensions.
 */
public interface EFieldChangesView {

    /**
     * @return the change of the given field, or null if the field is not changed
     */
    FieldChange getFieldChange(MetafieldId inFieldId);

    boolean hasFieldChange(MetafieldId inFieldId);

    int getFieldChangeCount();

    /**
     * @return the ids of all changed fields
     */
    MetafieldIdList getFieldIds();

    /**
     * @return an iterator over the {@link FieldChange}s
     */
    Iterator getIterator();
}
