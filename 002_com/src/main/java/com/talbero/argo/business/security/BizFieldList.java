package com.talbero.argo.business.security;

import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.framework.metafields.MetafieldId;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * The fields of a securable entity that refer to business units, each with the role of the units it refers to.
 */
public class BizFieldList implements Serializable {

    private final List<BizFieldEntry> _entries = new ArrayList<BizFieldEntry>();

    /**
     * Adds the field; entities whose field is null are not visible to the affiliated users.
     */
    public void add(MetafieldId inFieldId, BizRoleEnum inBizRole) {
        add(inFieldId, inBizRole, false);
    }

    public void add(MetafieldId inFieldId, BizRoleEnum inBizRole, boolean inNullViewed) {
        _entries.add(new BizFieldEntry(inFieldId, inBizRole, inNullViewed));
    }

    /**
     * @return an iterator over the {@link BizFieldEntry}s, in the order they were added
     */
    public ListIterator<BizFieldEntry> listIterator() {
        return _entries.listIterator();
    }

    public int size() {
        return _entries.size();
    }

    public boolean isEmpty() {
        return _entries.isEmpty();
    }

    public String toString() {
        return _entries.toString();
    }
}
