/*
 * Gives get, isSet, set, addNew and unset access to an optional dynamicFlexFields child element.
 * EdiDriverImpl extends this class to inherit that child. Reads, appends and removals lock
 * monitor() and call check_orphaned before touching the store.
 */
package com.talbero.argo.impl;

import com.talbero.argo.DynamicFlexFields;
import com.talbero.argo.EdiDynamicFlexFields;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class EdiDynamicFlexFieldsImpl extends XmlComplexContentImpl implements EdiDynamicFlexFields {
    private static final long serialVersionUID = 1L;

    private static final QName DYNAMICFLEXFIELDS$0 = new QName("http://www.talbero.com/argo", "dynamicFlexFields");

    public EdiDynamicFlexFieldsImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Returns the child object held in the store, so edits made through it change this element.
     * The result is null when no child exists.
     */
    public DynamicFlexFields getDynamicFlexFields() {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            DynamicFlexFields target2 = null;
            target2 = (DynamicFlexFields)get_store().find_element_user(DYNAMICFLEXFIELDS$0, 0);
            if (target2 == null) {
                return null;
            }
            return target2;
        }
    }

    public boolean isSetDynamicFlexFields() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(DYNAMICFLEXFIELDS$0) != 0;
        }
    }

    /**
     * Delegates to generatedSetterHelperImpl with index 0, so the first dynamicFlexFields child is
     * the one written, or a new one is added when none exists.
     */
    public void setDynamicFlexFields(DynamicFlexFields dynamicFlexFields) {
         generatedSetterHelperImpl(dynamicFlexFields, DYNAMICFLEXFIELDS$0, 0, (short)1);
    }

    /**
     * Always appends a fresh, empty child, even when one already exists. A second call therefore
     * leaves two children, and the getter only reaches the first.
     */
    public DynamicFlexFields addNewDynamicFlexFields() {
        synchronized (monitor()) {
            check_orphaned();
            Object target = null;
            DynamicFlexFields target2 = null;
            target2 = (DynamicFlexFields)get_store().add_element_user(DYNAMICFLEXFIELDS$0);
            return target2;
        }
    }

    /**
     * Removes only the first dynamicFlexFields child, so afterwards isSetDynamicFlexFields is true
     * only if there were several.
     */
    public void unsetDynamicFlexFields() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(DYNAMICFLEXFIELDS$0, 0);
        }
    }
}
