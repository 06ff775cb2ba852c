/*
 * Gives typed read and write access to eight optional string child elements, rcarvFlexString01
 * through rcarvFlexString08, of one XML element held in an XmlBeans store. Each element gets the
 * same six operations. get returns its text or null, and xget returns the live XmlString node.
 * isSet counts occurrences. set and xset change the first occurrence, or append one when none
 * exists, and unset removes the first occurrence. Every method takes the lock from monitor() and
 * calls check_orphaned() before it touches get_store(), so all access to the shared TypeStore is
 * serialized under one lock.
 */
package com.talbero.argo.impl;

import com.talbero.argo.EdiRcarVisitFlexFields;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML complex type.
 * 
 */
public class EdiRcarVisitFlexFieldsImpl extends XmlComplexContentImpl implements EdiRcarVisitFlexFields {
	/**
	 * Fixed serialization version, so serialized instances stay readable as long as the class
	 * keeps a compatible shape.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Lookups in the store match both the namespace URI and the local name, so a child in another
	 * namespace or with different casing is not found. Changing either string here stops existing
	 * documents from being read through these accessors.
	 */
	private static final QName RCARVFLEXSTRING01 =
        new QName("http://www.talbero.com/argo", "rcarvFlexString01");
    private static final QName RCARVFLEXSTRING02 =
        new QName("http://www.talbero.com/argo", "rcarvFlexString02");
    private static final QName RCARVFLEXSTRING03 =
        new QName("http://www.talbero.com/argo", "rcarvFlexString03");
    private static final QName RCARVFLEXSTRING04 =
        new QName("http://www.talbero.com/argo", "rcarvFlexString04");
    private static final QName RCARVFLEXSTRING05 =
        new QName("http://www.talbero.com/argo", "rcarvFlexString05");
    private static final QName RCARVFLEXSTRING06 =
        new QName("http://www.talbero.com/argo", "rcarvFlexString06");
    private static final QName RCARVFLEXSTRING07 =
        new QName("http://www.talbero.com/argo", "rcarvFlexString07");
    private static final QName RCARVFLEXSTRING08 =
        new QName("http://www.talbero.com/argo", "rcarvFlexString08");

    /**
     * The superclass keeps the schema type. Later casts of child nodes to SimpleValue and
     * XmlString depend on the store building nodes of those types for the elements this type
     * declares.
     */
    public EdiRcarVisitFlexFieldsImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Reads only the first matching child (index 0), so a second rcarvFlexString01, if present, is
     * ignored. For example, a child holding ABC yields "ABC", and a missing child yields null
     * rather than an exception.
     */
    public String getRcarvFlexString01() {
        // The monitor is shared by the whole document, not just this object, so edits made through
        // sibling objects on other threads cannot interleave with this lookup.
        synchronized (monitor()) {
            // Throws if this object has been detached from its document, for example after its
            // element was removed or replaced, instead of reading a store that no longer belongs
            // to it.
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(RCARVFLEXSTRING01, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * The returned node is bound to the document, so setting a value on it changes the document
     * directly. When the child is absent it returns null and creates nothing.
     */
    public XmlString xgetRcarvFlexString01() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(RCARVFLEXSTRING01, 0);
            return target;
        }
    }

    /**
     * Counts elements rather than reading a value, so a child that is present but holds no text
     * still reports true.
     */
    public boolean isSetRcarvFlexString01() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(RCARVFLEXSTRING01) != 0;
        }
    }

    /**
     * Find-or-create keeps at most one child managed. With none present, one child is appended and
     * its text set. With two present, only the first is overwritten and the count stays at two.
     */
    public void setRcarvFlexString01(String rcarvFlexString01) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(RCARVFLEXSTRING01, 0);
            if (target == null) {
                target = (SimpleValue)get_store().add_element_user(RCARVFLEXSTRING01);
            }
            target.setStringValue(rcarvFlexString01);
        }
    }

    /**
     * XmlObject.set copies the argument's value into the node found or created here, so the
     * argument stays separate and later changes to it are not seen in this document.
     */
    public void xsetRcarvFlexString01(XmlString rcarvFlexString01) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(RCARVFLEXSTRING01, 0);
            if (target == null) {
                target = (XmlString)get_store().add_element_user(RCARVFLEXSTRING01);
            }
            target.set(rcarvFlexString01);
        }
    }

    /**
     * Removes only index 0. If two rcarvFlexString01 children exist, one remains afterwards and
     * isSetRcarvFlexString01 still returns true.
     */
    public void unsetRcarvFlexString01() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(RCARVFLEXSTRING01, 0);
        }
    }

    /**
     * A null result does not tell an absent child from other cases. Callers that must know whether
     * the element exists use isSetRcarvFlexString02, which checks for the child without reading
     * its text.
     */
    public String getRcarvFlexString02() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(RCARVFLEXSTRING02, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    public XmlString xgetRcarvFlexString02() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(RCARVFLEXSTRING02, 0);
            return target;
        }
    }

    public boolean isSetRcarvFlexString02() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(RCARVFLEXSTRING02) != 0;
        }
    }

    /**
     * Calling this repeatedly never adds more children: the first call appends when absent, and
     * later calls find that child at index 0 and replace its text.
     */
    public void setRcarvFlexString02(String rcarvFlexString02) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(RCARVFLEXSTRING02, 0);
            if (target == null) {
                target = (SimpleValue)get_store().add_element_user(RCARVFLEXSTRING02);
            }
            target.setStringValue(rcarvFlexString02);
        }
    }

    public void xsetRcarvFlexString02(XmlString rcarvFlexString02) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(RCARVFLEXSTRING02, 0);
            if (target == null) {
                target = (XmlString)get_store().add_element_user(RCARVFLEXSTRING02);
            }
            target.set(rcarvFlexString02);
        }
    }

    /**
     * Afterwards getRcarvFlexString02 returns null and xgetRcarvFlexString02 returns null,
     * provided only one child existed before.
     */
    public void unsetRcarvFlexString02() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(RCARVFLEXSTRING02, 0);
        }
    }

    public String getRcarvFlexString03() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(RCARVFLEXSTRING03, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    public XmlString xgetRcarvFlexString03() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(RCARVFLEXSTRING03, 0);
            return target;
        }
    }

    public boolean isSetRcarvFlexString03() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(RCARVFLEXSTRING03) != 0;
        }
    }

    /**
     * The store hands back the new node from add_element_user, so the text is written in the same
     * locked block and no other thread sees an empty new child.
     */
    public void setRcarvFlexString03(String rcarvFlexString03) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(RCARVFLEXSTRING03, 0);
            if (target == null) {
                target = (SimpleValue)get_store().add_element_user(RCARVFLEXSTRING03);
            }
            target.setStringValue(rcarvFlexString03);
        }
    }

    public void xsetRcarvFlexString03(XmlString rcarvFlexString03) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(RCARVFLEXSTRING03, 0);
            if (target == null) {
                target = (XmlString)get_store().add_element_user(RCARVFLEXSTRING03);
            }
            target.set(rcarvFlexString03);
        }
    }

    public void unsetRcarvFlexString03() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(RCARVFLEXSTRING03, 0);
        }
    }

    public String getRcarvFlexString04() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(RCARVFLEXSTRING04, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    public XmlString xgetRcarvFlexString04() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(RCARVFLEXSTRING04, 0);
            return target;
        }
    }

    public boolean isSetRcarvFlexString04() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(RCARVFLEXSTRING04) != 0;
        }
    }

    public void setRcarvFlexString04(String rcarvFlexString04) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(RCARVFLEXSTRING04, 0);
            if (target == null) {
                target = (SimpleValue)get_store().add_element_user(RCARVFLEXSTRING04);
            }
            target.setStringValue(rcarvFlexString04);
        }
    }

    /**
     * Holding the lock across both find and add stops two threads from each seeing no child and
     * each appending one.
     */
    public void xsetRcarvFlexString04(XmlString rcarvFlexString04) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(RCARVFLEXSTRING04, 0);
            if (target == null) {
                target = (XmlString)get_store().add_element_user(RCARVFLEXSTRING04);
            }
            target.set(rcarvFlexString04);
        }
    }

    public void unsetRcarvFlexString04() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(RCARVFLEXSTRING04, 0);
        }
    }

    public String getRcarvFlexString05() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(RCARVFLEXSTRING05, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    public XmlString xgetRcarvFlexString05() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(RCARVFLEXSTRING05, 0);
            return target;
        }
    }

    public boolean isSetRcarvFlexString05() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(RCARVFLEXSTRING05) != 0;
        }
    }

    public void setRcarvFlexString05(String rcarvFlexString05) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(RCARVFLEXSTRING05, 0);
            if (target == null) {
                target = (SimpleValue)get_store().add_element_user(RCARVFLEXSTRING05);
            }
            target.setStringValue(rcarvFlexString05);
        }
    }

    public void xsetRcarvFlexString05(XmlString rcarvFlexString05) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(RCARVFLEXSTRING05, 0);
            if (target == null) {
                target = (XmlString)get_store().add_element_user(RCARVFLEXSTRING05);
            }
            target.set(rcarvFlexString05);
        }
    }

    /**
     * Runs under the document lock, so a reader holding a node from xgetRcarvFlexString05 cannot
     * observe a half-removed child.
     */
    public void unsetRcarvFlexString05() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(RCARVFLEXSTRING05, 0);
        }
    }

    public String getRcarvFlexString06() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(RCARVFLEXSTRING06, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    public XmlString xgetRcarvFlexString06() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(RCARVFLEXSTRING06, 0);
            return target;
        }
    }

    public boolean isSetRcarvFlexString06() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(RCARVFLEXSTRING06) != 0;
        }
    }

    public void setRcarvFlexString06(String rcarvFlexString06) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(RCARVFLEXSTRING06, 0);
            if (target == null) {
                target = (SimpleValue)get_store().add_element_user(RCARVFLEXSTRING06);
            }
            target.setStringValue(rcarvFlexString06);
        }
    }

    public void xsetRcarvFlexString06(XmlString rcarvFlexString06) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(RCARVFLEXSTRING06, 0);
            if (target == null) {
                target = (XmlString)get_store().add_element_user(RCARVFLEXSTRING06);
            }
            target.set(rcarvFlexString06);
        }
    }

    public void unsetRcarvFlexString06() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(RCARVFLEXSTRING06, 0);
        }
    }

    /**
     * Same first-match rule as the other flex fields, applied to the rcarvFlexString07 QName only.
     * The eight fields never read each other's children.
     */
    public String getRcarvFlexString07() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(RCARVFLEXSTRING07, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    public XmlString xgetRcarvFlexString07() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(RCARVFLEXSTRING07, 0);
            return target;
        }
    }

    public boolean isSetRcarvFlexString07() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(RCARVFLEXSTRING07) != 0;
        }
    }

    public void setRcarvFlexString07(String rcarvFlexString07) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(RCARVFLEXSTRING07, 0);
            if (target == null) {
                target = (SimpleValue)get_store().add_element_user(RCARVFLEXSTRING07);
            }
            target.setStringValue(rcarvFlexString07);
        }
    }

    public void xsetRcarvFlexString07(XmlString rcarvFlexString07) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(RCARVFLEXSTRING07, 0);
            if (target == null) {
                target = (XmlString)get_store().add_element_user(RCARVFLEXSTRING07);
            }
            target.set(rcarvFlexString07);
        }
    }

    public void unsetRcarvFlexString07() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(RCARVFLEXSTRING07, 0);
        }
    }

    public String getRcarvFlexString08() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(RCARVFLEXSTRING08, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    public XmlString xgetRcarvFlexString08() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(RCARVFLEXSTRING08, 0);
            return target;
        }
    }

    public boolean isSetRcarvFlexString08() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(RCARVFLEXSTRING08) != 0;
        }
    }

    /**
     * Writing this field leaves the other seven untouched. Each uses its own QName, so changing
     * one QName constant affects only its own six methods.
     */
    public void setRcarvFlexString08(String rcarvFlexString08) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(RCARVFLEXSTRING08, 0);
            if (target == null) {
                target = (SimpleValue)get_store().add_element_user(RCARVFLEXSTRING08);
            }
            target.setStringValue(rcarvFlexString08);
        }
    }

    public void xsetRcarvFlexString08(XmlString rcarvFlexString08) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(RCARVFLEXSTRING08, 0);
            if (target == null) {
                target = (XmlString)get_store().add_element_user(RCARVFLEXSTRING08);
            }
            target.set(rcarvFlexString08);
        }
    }

    public void unsetRcarvFlexString08() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(RCARVFLEXSTRING08, 0);
        }
    }
}
