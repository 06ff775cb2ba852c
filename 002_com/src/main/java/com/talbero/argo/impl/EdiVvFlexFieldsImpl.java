/*
 * Exposes sixteen optional child elements of an XML complex type as typed accessors on an XMLBeans
 * object: eight with string content and eight with date content. Each child is reached through
 * get, xget, isSet, set, xset and unset operations. Every accessor takes the lock returned by
 * monitor(), confirms the object is still attached to its document, and then reads or changes the
 * child named by its QName constant, always at index 0. Setters look the child up first and add
 * one only when it is missing, so repeated sets rewrite a single element. Plain getters return
 * null for an absent child, and isSet reports presence by counting children.
 */
package com.talbero.argo.impl;

import com.talbero.argo.EdiVvFlexFields;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML ediVvFlexFields(@http://www.talbero.com/argo).
 *
 * This is a complex type.
 */
public class EdiVvFlexFieldsImpl extends XmlComplexContentImpl implements EdiVvFlexFields {
    /**
     * Fixed version number for Java serialization of this class. Changing it makes instances
     * serialized before the change unreadable by the class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Each QName pairs the namespace of this complex type with one child element's local name. All
     * six accessors of a property pass the same constant to the store, so they address the same
     * element. The local name must match the schema exactly, because the store matches children by
     * QName equality.
     */
    private static final QName VVFLEXSTRING01 = new QName(
        "http://www.talbero.com/argo","vvFlexString01");
    /**
     * Key for the second string child. No accessor of another property uses it, so writing one
     * property never disturbs another.
     */
    private static final QName VVFLEXSTRING02 = new QName(
        "http://www.talbero.com/argo","vvFlexString02");
    private static final QName VVFLEXSTRING03 = new QName(
        "http://www.talbero.com/argo","vvFlexString03");
    private static final QName VVFLEXSTRING04 = new QName(
        "http://www.talbero.com/argo","vvFlexString04");
    private static final QName VVFLEXSTRING05 = new QName(
        "http://www.talbero.com/argo","vvFlexString05");
    private static final QName VVFLEXSTRING06 = new QName(
        "http://www.talbero.com/argo","vvFlexString06");
    private static final QName VVFLEXSTRING07 = new QName(
        "http://www.talbero.com/argo","vvFlexString07");
    private static final QName VVFLEXSTRING08 = new QName(
        "http://www.talbero.com/argo","vvFlexString08");
    /**
     * Date-valued children start here. Their accessors use getObjectValue, setObjectValue and
     * com.talbero.argo.XmlDate instead of string conversion, but they are keyed by QName in the
     * same way.
     */
    private static final QName VVFLEXDATE01 = new QName(
        "http://www.talbero.com/argo","vvFlexDate01");
    private static final QName VVFLEXDATE02 = new QName(
        "http://www.talbero.com/argo","vvFlexDate02");
    private static final QName VVFLEXDATE03 = new QName(
        "http://www.talbero.com/argo","vvFlexDate03");
    private static final QName VVFLEXDATE04 = new QName(
        "http://www.talbero.com/argo","vvFlexDate04");
    private static final QName VVFLEXDATE05 = new QName(
        "http://www.talbero.com/argo","vvFlexDate05");
    private static final QName VVFLEXDATE06 = new QName(
        "http://www.talbero.com/argo","vvFlexDate06");
    private static final QName VVFLEXDATE07 = new QName(
        "http://www.talbero.com/argo","vvFlexDate07");
    private static final QName VVFLEXDATE08 = new QName(
        "http://www.talbero.com/argo","vvFlexDate08");

    /**
     * Constructor.
     *
     * @param ediContainerType the schema type of this element
     */
    public EdiVvFlexFieldsImpl(final SchemaType ediContainerType) {
        // Hands the schema type to the XMLBeans base class, which records it as this object's
        // type. This class adds no instance state beyond what the base class holds; it only has
        // the static QName keys.
        super(ediContainerType);
    }

    /**
     * Implementing method for GETing property vvFlexString01.
     *
     * @see com.talbero.argo.EdiVvFlexFields#getVvFlexString01()
     */
    public java.lang.String getVvFlexString01() {
        // All store access happens while holding monitor(), the lock XMLBeans supplies for this
        // object's document. A read therefore cannot interleave with a set or unset made on the
        // same document through this lock.
        synchronized (monitor()) {
            // Runs inside the lock so the object cannot be detached between the check and the
            // store access. check_orphaned throws when this object has been removed from its
            // document, instead of letting it read a store it no longer belongs to.
            check_orphaned();
            final org.apache.xmlbeans.SimpleValue target = null;
            // Index 0 selects the first vvFlexString01 child, and any later duplicates are never
            // seen here. The SimpleValue cast is what makes getStringValue available below.
            final org.apache.xmlbeans.SimpleValue stringValue = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(
                VVFLEXSTRING01, 0);
            // An absent child is reported as null rather than an empty string, and reading never
            // creates the element. Callers that need to tell unset from empty can also use
            // isSetVvFlexString01.
            if (stringValue == null) {
                return null;
            }
            // Returns the element's text converted by XMLBeans to a Java String. For example, a
            // vvFlexString01 child whose content is ABC yields "ABC".
            return stringValue.getStringValue();
        }
    }

    /**
     * Implementing method for GETting property vvFlexString01.
     *
     * @see com.talbero.argo.EdiVvFlexFields#xgetVvFlexString01()
     */
    public org.apache.xmlbeans.XmlString xgetVvFlexString01() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the store's own XmlString object for the first vvFlexString01 child, or null
            // when it is absent. Edits made through that object land directly in this document,
            // unlike the String value that getVvFlexString01 returns.
            target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(VVFLEXSTRING01, 0);
            return target;
        }
    }

    /**
     * Implementing method for testing whether property vvFlexString01 is set (present) in the XML.
     *
     * @see com.talbero.argo.EdiVvFlexFields#isSetVvFlexString01()
     */
    public boolean isSetVvFlexString01() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence is tested by count: zero children gives false and one or more gives true. A
            // document carrying two vvFlexString01 elements still reports true, even though the
            // getters only see the first.
            return get_store().count_elements(VVFLEXSTRING01) != 0;
        }
    }

    /**
     * Implementing method for SETting property vvFlexString01.
     *
     * @see com.talbero.argo.EdiVvFlexFields#setVvFlexString01(java.lang.String stringValue)
     */
    public void setVvFlexString01(final java.lang.String stringValue) {
        synchronized (monitor()) {
            check_orphaned();
            final org.apache.xmlbeans.SimpleValue target = null;
            // Looks for an existing child first so that repeated calls overwrite one element
            // instead of appending a new one each time.
            org.apache.xmlbeans.SimpleValue stringvalue = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(
                VVFLEXSTRING01, 0);
            // Trace: on an element with no vvFlexString01, setVvFlexString01("X1") finds null,
            // adds one child and writes X1. A second call with "X2" finds that child and
            // overwrites it, so the count stays at 1.
            if (stringvalue == null) {
                stringvalue = (org.apache.xmlbeans.SimpleValue) get_store().add_element_user(VVFLEXSTRING01);
            }
            // The parameter stringValue and the local stringvalue differ only in case. The
            // parameter is the text being written, and the local is the child element receiving
            // it.
            stringvalue.setStringValue(stringValue);
        }
    }

    /**
     * Implementing method for SETting property vvFlexString01.
     *
     * @see com.talbero.argo.EdiVvFlexFields#xsetVvFlexString01(org.apache.xmlbeans.XmlString xvalue)
     */
    public void xsetVvFlexString01(final org.apache.xmlbeans.XmlString xvalue) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Uses the same find-then-add order as setVvFlexString01, so an xset after a set
            // replaces the value in the same child element.
            target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(VVFLEXSTRING01, 0);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_element_user(VVFLEXSTRING01);
            }
            // Writes the content of xvalue into the child that belongs to this document, rather
            // than attaching xvalue itself under this element.
            target.set(xvalue);
        }
    }

    /**
     * Implementing method for UNSETting property vvFlexString01.
     *
     * @see com.talbero.argo.EdiVvFlexFields#unsetVvFlexString01()
     */
    public void unsetVvFlexString01() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes only the first vvFlexString01 child because the index is fixed at 0. If the
            // XML held duplicates, the later ones stay, and isSetVvFlexString01 can still report
            // true afterwards.
            get_store().remove_element(VVFLEXSTRING01, 0);
        }
    }

    /**
     * Implementing method for GETing property vvFlexString02.
     *
     * @see com.talbero.argo.EdiVvFlexFields#getVvFlexString02()
     */
    public java.lang.String getVvFlexString02() {
        // The lock is shared with the other accessors of this document, so this read cannot
        // overlap a concurrent setVvFlexString02 or unsetVvFlexString02 made through it.
        synchronized (monitor()) {
            check_orphaned();
            final org.apache.xmlbeans.SimpleValue target = null;
            // Only the first vvFlexString02 child, at index 0, is consulted.
            final org.apache.xmlbeans.SimpleValue stringValue = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(
                VVFLEXSTRING02, 0);
            // An absent child gives null. A child that is present but has no text gives an empty
            // string instead, so the two cases stay distinguishable.
            if (stringValue == null) {
                return null;
            }
            return stringValue.getStringValue();
        }
    }

    /**
     * Implementing method for GETting property vvFlexString02.
     *
     * @see com.talbero.argo.EdiVvFlexFields#xgetVvFlexString02()
     */
    public org.apache.xmlbeans.XmlString xgetVvFlexString02() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Hands back the store's XmlString for this child, so edits through it change this
            // document directly. Returns null when the child does not exist.
            target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(VVFLEXSTRING02, 0);
            return target;
        }
    }

    /**
     * Implementing method for testing whether property vvFlexString02 is set (present) in the XML.
     *
     * @see com.talbero.argo.EdiVvFlexFields#isSetVvFlexString02()
     */
    public boolean isSetVvFlexString02() {
        synchronized (monitor()) {
            check_orphaned();
            // Returns true once at least one vvFlexString02 child exists. The count drops to 0
            // after unsetVvFlexString02 removes the only one.
            return get_store().count_elements(VVFLEXSTRING02) != 0;
        }
    }

    /**
     * Implementing method for SETting property vvFlexString02.
     *
     * @see com.talbero.argo.EdiVvFlexFields#setVvFlexString02(java.lang.String stringValue)
     */
    public void setVvFlexString02(final java.lang.String stringValue) {
        synchronized (monitor()) {
            check_orphaned();
            final org.apache.xmlbeans.SimpleValue target = null;
            // Searching before adding keeps this property at a single element across repeated
            // sets.
            org.apache.xmlbeans.SimpleValue stringvalue = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(
                VVFLEXSTRING02, 0);
            // Reached only on first use, or after unsetVvFlexString02 removed the child.
            // add_element_user then creates a fresh child to receive the value.
            if (stringvalue == null) {
                stringvalue = (org.apache.xmlbeans.SimpleValue) get_store().add_element_user(VVFLEXSTRING02);
            }
            // Overwrites the child's text, so the previous value is discarded rather than kept
            // alongside the new one.
            stringvalue.setStringValue(stringValue);
        }
    }

    /**
     * Implementing method for SETting property vvFlexString02.
     *
     * @see com.talbero.argo.EdiVvFlexFields#xsetVvFlexString02(org.apache.xmlbeans.XmlString xvalue)
     */
    public void xsetVvFlexString02(final org.apache.xmlbeans.XmlString xvalue) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Reuses the existing child when present, so xset and set agree on which element holds
            // the value.
            target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(VVFLEXSTRING02, 0);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_element_user(VVFLEXSTRING02);
            }
            // Writes the contents of xvalue into this document's child instead of attaching xvalue
            // itself.
            target.set(xvalue);
        }
    }

    /**
     * Implementing method for UNSETting property vvFlexString02.
     *
     * @see com.talbero.argo.EdiVvFlexFields#unsetVvFlexString02()
     */
    public void unsetVvFlexString02() {
        synchronized (monitor()) {
            check_orphaned();
            // Deletes the child at index 0. If the XML held just that one child, getVvFlexString02
            // then returns null and isSetVvFlexString02 returns false.
            get_store().remove_element(VVFLEXSTRING02, 0);
        }
    }

    /**
     * Implementing method for GETing property vvFlexString03.
     *
     * @see com.talbero.argo.EdiVvFlexFields#getVvFlexString03()
     */
    public java.lang.String getVvFlexString03() {
        // The order is lock first, then orphan check, then store access, and every accessor
        // follows it. Moving the check outside the lock would let the object be detached between
        // the check and the read.
        synchronized (monitor()) {
            check_orphaned();
            final org.apache.xmlbeans.SimpleValue target = null;
            // The SimpleValue cast gives access to getStringValue, which converts the element's
            // content to a Java String.
            final org.apache.xmlbeans.SimpleValue stringValue = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(
                VVFLEXSTRING03, 0);
            // A missing child yields null rather than being created.
            if (stringValue == null) {
                return null;
            }
            return stringValue.getStringValue();
        }
    }

    /**
     * Implementing method for GETting property vvFlexString03.
     *
     * @see com.talbero.argo.EdiVvFlexFields#xgetVvFlexString03()
     */
    public org.apache.xmlbeans.XmlString xgetVvFlexString03() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns null when no vvFlexString03 child exists; unlike the setters, xget never
            // creates the element.
            target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(VVFLEXSTRING03, 0);
            return target;
        }
    }

    /**
     * Implementing method for testing whether property vvFlexString03 is set (present) in the XML.
     *
     * @see com.talbero.argo.EdiVvFlexFields#isSetVvFlexString03()
     */
    public boolean isSetVvFlexString03() {
        synchronized (monitor()) {
            check_orphaned();
            // Compares the count with zero rather than one, so the result stays true even when the
            // XML carries repeated vvFlexString03 elements.
            return get_store().count_elements(VVFLEXSTRING03) != 0;
        }
    }

    /**
     * Implementing method for SETting property vvFlexString03.
     *
     * @see com.talbero.argo.EdiVvFlexFields#setVvFlexString03(java.lang.String stringValue)
     */
    public void setVvFlexString03(final java.lang.String stringValue) {
        synchronized (monitor()) {
            check_orphaned();
            final org.apache.xmlbeans.SimpleValue target = null;
            // Find first and add only on null. For example, after unsetVvFlexString03 the next set
            // finds nothing, adds one child and writes the value, taking the count from 0 back to
            // 1.
            org.apache.xmlbeans.SimpleValue stringvalue = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(
                VVFLEXSTRING03, 0);
            if (stringvalue == null) {
                stringvalue = (org.apache.xmlbeans.SimpleValue) get_store().add_element_user(VVFLEXSTRING03);
            }
            // Replaces the text of the one child found or created above with the parameter's
            // value.
            stringvalue.setStringValue(stringValue);
        }
    }

    /**
     * Implementing method for SETting property vvFlexString03.
     *
     * @see com.talbero.argo.EdiVvFlexFields#xsetVvFlexString03(org.apache.xmlbeans.XmlString xvalue)
     */
    public void xsetVvFlexString03(final org.apache.xmlbeans.XmlString xvalue) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Same lookup as the String setter, so both setters always target the same
            // vvFlexString03 child.
            target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(VVFLEXSTRING03, 0);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_element_user(VVFLEXSTRING03);
            }
            // Copies the value carried by xvalue into this document's child. The child, not
            // xvalue, is what sits under this element afterwards.
            target.set(xvalue);
        }
    }

    /**
     * Implementing method for UNSETting property vvFlexString03.
     *
     * @see com.talbero.argo.EdiVvFlexFields#unsetVvFlexString03()
     */
    public void unsetVvFlexString03() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes only the first vvFlexString03 child and leaves any later duplicates in
            // place.
            get_store().remove_element(VVFLEXSTRING03, 0);
        }
    }

    /**
     * Implementing method for GETing property vvFlexString04.
     *
     * @see com.talbero.argo.EdiVvFlexFields#getVvFlexString04()
     */
    public java.lang.String getVvFlexString04() {
        synchronized (monitor()) {
            // Throws instead of reading when this object has been detached from its document.
            check_orphaned();
            final org.apache.xmlbeans.SimpleValue target = null;
            // The index is fixed at 0 to match the single-valued accessors: no method here reaches
            // a second vvFlexString04 child.
            final org.apache.xmlbeans.SimpleValue stringValue = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(
                VVFLEXSTRING04, 0);
            // An absent vvFlexString04 gives null.
            if (stringValue == null) {
                return null;
            }
            return stringValue.getStringValue();
        }
    }

    /**
     * Implementing method for GETting property vvFlexString04.
     *
     * @see com.talbero.argo.EdiVvFlexFields#xgetVvFlexString04()
     */
    public org.apache.xmlbeans.XmlString xgetVvFlexString04() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the first vvFlexString04 child as an XmlString, or null. This gives access
            // to XmlObject operations such as validate that the String getter cannot offer.
            target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(VVFLEXSTRING04, 0);
            return target;
        }
    }

    /**
     * Implementing method for testing whether property vvFlexString04 is set (present) in the XML.
     *
     * @see com.talbero.argo.EdiVvFlexFields#isSetVvFlexString04()
     */
    public boolean isSetVvFlexString04() {
        synchronized (monitor()) {
            check_orphaned();
            // count_elements gives the number of vvFlexString04 children; any nonzero count means
            // present.
            return get_store().count_elements(VVFLEXSTRING04) != 0;
        }
    }

    /**
     * Implementing method for SETting property vvFlexString04.
     *
     * @see com.talbero.argo.EdiVvFlexFields#setVvFlexString04(java.lang.String stringValue)
     */
    public void setVvFlexString04(final java.lang.String stringValue) {
        synchronized (monitor()) {
            check_orphaned();
            final org.apache.xmlbeans.SimpleValue target = null;
            // An existing child wins, and a new one is made only when this search returns null.
            org.apache.xmlbeans.SimpleValue stringvalue = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(
                VVFLEXSTRING04, 0);
            if (stringvalue == null) {
                stringvalue = (org.apache.xmlbeans.SimpleValue) get_store().add_element_user(VVFLEXSTRING04);
            }
            // Writes the new text while holding the same lock as getVvFlexString04, so that getter
            // sees either the old value or the new one, never a mix.
            stringvalue.setStringValue(stringValue);
        }
    }

    /**
     * Implementing method for SETting property vvFlexString04.
     *
     * @see com.talbero.argo.EdiVvFlexFields#xsetVvFlexString04(org.apache.xmlbeans.XmlString xvalue)
     */
    public void xsetVvFlexString04(final org.apache.xmlbeans.XmlString xvalue) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Same find-or-add step as setVvFlexString04, so both setters update one shared child.
            target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(VVFLEXSTRING04, 0);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_element_user(VVFLEXSTRING04);
            }
            // Copies the value held by xvalue into the child found or created above.
            target.set(xvalue);
        }
    }

    /**
     * Implementing method for UNSETting property vvFlexString04.
     *
     * @see com.talbero.argo.EdiVvFlexFields#unsetVvFlexString04()
     */
    public void unsetVvFlexString04() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the first vvFlexString04 child. If it was the only one, the next
            // getVvFlexString04 returns null.
            get_store().remove_element(VVFLEXSTRING04, 0);
        }
    }

    /**
     * Implementing method for GETing property vvFlexString05.
     *
     * @see com.talbero.argo.EdiVvFlexFields#getVvFlexString05()
     */
    public java.lang.String getVvFlexString05() {
        // Holding the lock across both the lookup and the getStringValue call keeps them
        // consistent with each other.
        synchronized (monitor()) {
            check_orphaned();
            final org.apache.xmlbeans.SimpleValue target = null;
            // Looks up the first vvFlexString05 child, at index 0, in this element's store.
            final org.apache.xmlbeans.SimpleValue stringValue = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(
                VVFLEXSTRING05, 0);
            // Returns null when vvFlexString05 is absent; nothing is added by a read.
            if (stringValue == null) {
                return null;
            }
            return stringValue.getStringValue();
        }
    }

    /**
     * Implementing method for GETting property vvFlexString05.
     *
     * @see com.talbero.argo.EdiVvFlexFields#xgetVvFlexString05()
     */
    public org.apache.xmlbeans.XmlString xgetVvFlexString05() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the store's XmlString for the first vvFlexString05 child, or null when there
            // is none.
            target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(VVFLEXSTRING05, 0);
            return target;
        }
    }

    /**
     * Implementing method for testing whether property vvFlexString05 is set (present) in the XML.
     *
     * @see com.talbero.argo.EdiVvFlexFields#isSetVvFlexString05()
     */
    public boolean isSetVvFlexString05() {
        synchronized (monitor()) {
            check_orphaned();
            // Returns true for any count above zero and false for zero.
            return get_store().count_elements(VVFLEXSTRING05) != 0;
        }
    }

    /**
     * Implementing method for SETting property vvFlexString05.
     *
     * @see com.talbero.argo.EdiVvFlexFields#setVvFlexString05(java.lang.String stringValue)
     */
    public void setVvFlexString05(final java.lang.String stringValue) {
        synchronized (monitor()) {
            check_orphaned();
            final org.apache.xmlbeans.SimpleValue target = null;
            // The lookup comes before creation so that repeated calls keep one child rather than
            // one per call.
            org.apache.xmlbeans.SimpleValue stringvalue = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(
                VVFLEXSTRING05, 0);
            // Creates the missing child, then falls through to the write below using the new
            // element.
            if (stringvalue == null) {
                stringvalue = (org.apache.xmlbeans.SimpleValue) get_store().add_element_user(VVFLEXSTRING05);
            }
            // Replaces the child's text with the parameter's value.
            stringvalue.setStringValue(stringValue);
        }
    }

    /**
     * Implementing method for SETting property vvFlexString05.
     *
     * @see com.talbero.argo.EdiVvFlexFields#xsetVvFlexString05(org.apache.xmlbeans.XmlString xvalue)
     */
    public void xsetVvFlexString05(final org.apache.xmlbeans.XmlString xvalue) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Reuses the existing vvFlexString05 child when one is found, so xset never adds a
            // duplicate.
            target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(VVFLEXSTRING05, 0);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_element_user(VVFLEXSTRING05);
            }
            // Copies the content of xvalue into this document's child.
            target.set(xvalue);
        }
    }

    /**
     * Implementing method for UNSETting property vvFlexString05.
     *
     * @see com.talbero.argo.EdiVvFlexFields#unsetVvFlexString05()
     */
    public void unsetVvFlexString05() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the vvFlexString05 child at index 0 only.
            get_store().remove_element(VVFLEXSTRING05, 0);
        }
    }

    /**
     * Implementing method for GETing property vvFlexString06.
     *
     * @see com.talbero.argo.EdiVvFlexFields#getVvFlexString06()
     */
    public java.lang.String getVvFlexString06() {
        // The read still takes the lock because another thread may be changing the same document
        // through a different object that shares it.
        synchronized (monitor()) {
            check_orphaned();
            final org.apache.xmlbeans.SimpleValue target = null;
            // Reads the first vvFlexString06 child, at index 0.
            final org.apache.xmlbeans.SimpleValue stringValue = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(
                VVFLEXSTRING06, 0);
            // Null for an absent child, an empty String for a child with no text.
            if (stringValue == null) {
                return null;
            }
            return stringValue.getStringValue();
        }
    }

    /**
     * Implementing method for GETting property vvFlexString06.
     *
     * @see com.talbero.argo.EdiVvFlexFields#xgetVvFlexString06()
     */
    public org.apache.xmlbeans.XmlString xgetVvFlexString06() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the store's object, or null; nothing is created on read.
            target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(VVFLEXSTRING06, 0);
            return target;
        }
    }

    /**
     * Implementing method for testing whether property vvFlexString06 is set (present) in the XML.
     *
     * @see com.talbero.argo.EdiVvFlexFields#isSetVvFlexString06()
     */
    public boolean isSetVvFlexString06() {
        synchronized (monitor()) {
            check_orphaned();
            // Example: with no vvFlexString06 child the count is 0 and this returns false. After
            // setVvFlexString06("A") the count is 1 and it returns true.
            return get_store().count_elements(VVFLEXSTRING06) != 0;
        }
    }

    /**
     * Implementing method for SETting property vvFlexString06.
     *
     * @see com.talbero.argo.EdiVvFlexFields#setVvFlexString06(java.lang.String stringValue)
     */
    public void setVvFlexString06(final java.lang.String stringValue) {
        synchronized (monitor()) {
            check_orphaned();
            final org.apache.xmlbeans.SimpleValue target = null;
            // Finding before adding avoids appending a second vvFlexString06 child on repeated
            // sets.
            org.apache.xmlbeans.SimpleValue stringvalue = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(
                VVFLEXSTRING06, 0);
            if (stringvalue == null) {
                // Adds the child on the first set, or on the first set after an unset.
                stringvalue = (org.apache.xmlbeans.SimpleValue) get_store().add_element_user(VVFLEXSTRING06);
            }
            // Writes the parameter's text into the child found or just created.
            stringvalue.setStringValue(stringValue);
        }
    }

    /**
     * Implementing method for SETting property vvFlexString06.
     *
     * @see com.talbero.argo.EdiVvFlexFields#xsetVvFlexString06(org.apache.xmlbeans.XmlString xvalue)
     */
    public void xsetVvFlexString06(final org.apache.xmlbeans.XmlString xvalue) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Same find-or-add order as the String setter, so a set followed by an xset leaves one
            // child holding the xset value.
            target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(VVFLEXSTRING06, 0);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_element_user(VVFLEXSTRING06);
            }
            // Copies the content of xvalue rather than placing xvalue itself under this element.
            target.set(xvalue);
        }
    }

    /**
     * Implementing method for UNSETting property vvFlexString06.
     *
     * @see com.talbero.argo.EdiVvFlexFields#unsetVvFlexString06()
     */
    public void unsetVvFlexString06() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the first child only; any later duplicates remain.
            get_store().remove_element(VVFLEXSTRING06, 0);
        }
    }

    /**
     * Implementing method for GETing property vvFlexString07.
     *
     * @see com.talbero.argo.EdiVvFlexFields#getVvFlexString07()
     */
    public java.lang.String getVvFlexString07() {
        synchronized (monitor()) {
            // Fails fast on a detached object before any store access.
            check_orphaned();
            final org.apache.xmlbeans.SimpleValue target = null;
            // Reads the first vvFlexString07 child through the SimpleValue view.
            final org.apache.xmlbeans.SimpleValue stringValue = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(
                VVFLEXSTRING07, 0);
            // An absent child gives null rather than an empty string.
            if (stringValue == null) {
                return null;
            }
            return stringValue.getStringValue();
        }
    }

    /**
     * Implementing method for GETting property vvFlexString07.
     *
     * @see com.talbero.argo.EdiVvFlexFields#xgetVvFlexString07()
     */
    public org.apache.xmlbeans.XmlString xgetVvFlexString07() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // XmlString view of the first vvFlexString07 child, or null if it is absent; edits
            // through it change this document.
            target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(VVFLEXSTRING07, 0);
            return target;
        }
    }

    /**
     * Implementing method for testing whether property vvFlexString07 is set (present) in the XML.
     *
     * @see com.talbero.argo.EdiVvFlexFields#isSetVvFlexString07()
     */
    public boolean isSetVvFlexString07() {
        synchronized (monitor()) {
            check_orphaned();
            // A nonzero count means the property is present.
            return get_store().count_elements(VVFLEXSTRING07) != 0;
        }
    }

    /**
     * Implementing method for SETting property vvFlexString07.
     *
     * @see com.talbero.argo.EdiVvFlexFields#setVvFlexString07(java.lang.String stringValue)
     */
    public void setVvFlexString07(final java.lang.String stringValue) {
        synchronized (monitor()) {
            check_orphaned();
            final org.apache.xmlbeans.SimpleValue target = null;
            // An existing child is reused, and only a null result leads to creation.
            org.apache.xmlbeans.SimpleValue stringvalue = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(
                VVFLEXSTRING07, 0);
            if (stringvalue == null) {
                // Adds the child on first use or after an unset.
                stringvalue = (org.apache.xmlbeans.SimpleValue) get_store().add_element_user(VVFLEXSTRING07);
            }
            // The parameter stringValue is written into the local element stringvalue; the two
            // names differ only in case.
            stringvalue.setStringValue(stringValue);
        }
    }

    /**
     * Implementing method for SETting property vvFlexString07.
     *
     * @see com.talbero.argo.EdiVvFlexFields#xsetVvFlexString07(org.apache.xmlbeans.XmlString xvalue)
     */
    public void xsetVvFlexString07(final org.apache.xmlbeans.XmlString xvalue) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Finds or creates the same child that setVvFlexString07 uses.
            target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(VVFLEXSTRING07, 0);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_element_user(VVFLEXSTRING07);
            }
            // Copies the content of xvalue into that child.
            target.set(xvalue);
        }
    }

    /**
     * Implementing method for UNSETting property vvFlexString07.
     *
     * @see com.talbero.argo.EdiVvFlexFields#unsetVvFlexString07()
     */
    public void unsetVvFlexString07() {
        synchronized (monitor()) {
            check_orphaned();
            // Trace: set to "A", then unset: the count goes from 1 to 0, and getVvFlexString07
            // returns null afterwards.
            get_store().remove_element(VVFLEXSTRING07, 0);
        }
    }

    /**
     * Implementing method for GETing property vvFlexString08.
     *
     * @see com.talbero.argo.EdiVvFlexFields#getVvFlexString08()
     */
    public java.lang.String getVvFlexString08() {
        // Uses the same lock-then-check order as every other accessor, so the lookup below runs on
        // an attached object.
        synchronized (monitor()) {
            check_orphaned();
            final org.apache.xmlbeans.SimpleValue target = null;
            // Reads the first vvFlexString08 child, at index 0.
            final org.apache.xmlbeans.SimpleValue stringValue = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(
                VVFLEXSTRING08, 0);
            // A missing child gives null.
            if (stringValue == null) {
                return null;
            }
            return stringValue.getStringValue();
        }
    }

    /**
     * Implementing method for GETting property vvFlexString08.
     *
     * @see com.talbero.argo.EdiVvFlexFields#xgetVvFlexString08()
     */
    public org.apache.xmlbeans.XmlString xgetVvFlexString08() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the store's XmlString for the first vvFlexString08 child, or null; this read
            // does not create the child.
            target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(VVFLEXSTRING08, 0);
            return target;
        }
    }

    /**
     * Implementing method for testing whether property vvFlexString08 is set (present) in the XML.
     *
     * @see com.talbero.argo.EdiVvFlexFields#isSetVvFlexString08()
     */
    public boolean isSetVvFlexString08() {
        synchronized (monitor()) {
            check_orphaned();
            // Returns true once any vvFlexString08 child exists, and false again after its only
            // child is unset.
            return get_store().count_elements(VVFLEXSTRING08) != 0;
        }
    }

    /**
     * Implementing method for SETting property vvFlexString08.
     *
     * @see com.talbero.argo.EdiVvFlexFields#setVvFlexString08(java.lang.String stringValue)
     */
    public void setVvFlexString08(final java.lang.String stringValue) {
        synchronized (monitor()) {
            check_orphaned();
            final org.apache.xmlbeans.SimpleValue target = null;
            // Looks for the existing child before adding, so repeated sets keep a single element.
            org.apache.xmlbeans.SimpleValue stringvalue = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(
                VVFLEXSTRING08, 0);
            // Creates the child only when the search returned null.
            if (stringvalue == null) {
                stringvalue = (org.apache.xmlbeans.SimpleValue) get_store().add_element_user(VVFLEXSTRING08);
            }
            // Replaces the child's text with the parameter's value.
            stringvalue.setStringValue(stringValue);
        }
    }

    /**
     * Implementing method for SETting property vvFlexString08.
     *
     * @see com.talbero.argo.EdiVvFlexFields#xsetVvFlexString08(org.apache.xmlbeans.XmlString xvalue)
     */
    public void xsetVvFlexString08(final org.apache.xmlbeans.XmlString xvalue) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Same find-or-add step, so xset and set share one vvFlexString08 child.
            target = (org.apache.xmlbeans.XmlString) get_store().find_element_user(VVFLEXSTRING08, 0);
            if (target == null) {
                target = (org.apache.xmlbeans.XmlString) get_store().add_element_user(VVFLEXSTRING08);
            }
            // Copies the content of xvalue into the child found or created above.
            target.set(xvalue);
        }
    }

    /**
     * Implementing method for UNSETting property vvFlexString08.
     *
     * @see com.talbero.argo.EdiVvFlexFields#unsetVvFlexString08()
     */
    public void unsetVvFlexString08() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the vvFlexString08 child at index 0; later duplicates, if any, stay.
            get_store().remove_element(VVFLEXSTRING08, 0);
        }
    }

    /**
     * Implementing method for GETing property vvFlexDate01.
     *
     * @see com.talbero.argo.EdiVvFlexFields#getVvFlexDate01()
     */
    public java.lang.Object getVvFlexDate01() {
        // Date properties use the same lock, orphan check and index-0 lookup as the string
        // properties; only the value conversion differs.
        synchronized (monitor()) {
            check_orphaned();
            final org.apache.xmlbeans.SimpleValue target = null;
            // Looks up the first vvFlexDate01 child; the SimpleValue cast is what makes
            // getObjectValue available below.
            final org.apache.xmlbeans.SimpleValue objValue = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(
                VVFLEXDATE01, 0);
            // A missing date returns null, so this getter never supplies a default date.
            if (objValue == null) {
                return null;
            }
            // getObjectValue returns the value as the Java object XMLBeans maps this element's
            // schema type to. The declared type is Object, so callers must cast, and a wrong cast
            // fails in the caller rather than here.
            return objValue.getObjectValue();
        }
    }

    /**
     * Implementing method for GETting property vvFlexDate01.
     *
     * @see com.talbero.argo.EdiVvFlexFields#xgetVvFlexDate01()
     */
    public com.talbero.argo.XmlDate xgetVvFlexDate01() {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.XmlDate target = null;
            // Returns the first vvFlexDate01 child cast to com.talbero.argo.XmlDate, or null when
            // it is absent. The cast succeeds only if the store's object for that child implements
            // XmlDate.
            target = (com.talbero.argo.XmlDate) get_store().find_element_user(VVFLEXDATE01, 0);
            return target;
        }
    }

    /**
     * Implementing method for testing whether property vvFlexDate01 is set (present) in the XML.
     *
     * @see com.talbero.argo.EdiVvFlexFields#isSetVvFlexDate01()
     */
    public boolean isSetVvFlexDate01() {
        synchronized (monitor()) {
            check_orphaned();
            // Counts vvFlexDate01 children; any nonzero count means a date is present.
            return get_store().count_elements(VVFLEXDATE01) != 0;
        }
    }

    /**
     * Implementing method for SETting property vvFlexDate01.
     *
     * @see com.talbero.argo.EdiVvFlexFields#setVvFlexDate01(java.lang.Object objValue)
     */
    public void setVvFlexDate01(final java.lang.Object objValue) {
        synchronized (monitor()) {
            check_orphaned();
            final org.apache.xmlbeans.SimpleValue target = null;
            // Looks for the existing date child first, so that changing the date rewrites one
            // element.
            org.apache.xmlbeans.SimpleValue objectvalue = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(
                VVFLEXDATE01, 0);
            // Example: calling setVvFlexDate01 on an element with no date finds null, adds one
            // child, and then stores the object in it.
            if (objectvalue == null) {
                objectvalue = (org.apache.xmlbeans.SimpleValue) get_store().add_element_user(VVFLEXDATE01);
            }
            // The parameter reaches setObjectValue as a plain Object with no type check in this
            // method. Any conversion to the element's form, and any failure for an unsuitable
            // object, comes from that call.
            objectvalue.setObjectValue(objValue);
        }
    }

    /**
     * Implementing method for SETting property vvFlexDate01.
     *
     * @see com.talbero.argo.EdiVvFlexFields#xsetVvFlexDate01(com.talbero.argo.XmlDate xvalue)
     */
    public void xsetVvFlexDate01(final com.talbero.argo.XmlDate xvalue) {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.XmlDate target = null;
            // Same find-or-add pattern as setVvFlexDate01, so set and xset update one shared
            // child.
            target = (com.talbero.argo.XmlDate) get_store().find_element_user(VVFLEXDATE01, 0);
            if (target == null) {
                target = (com.talbero.argo.XmlDate) get_store().add_element_user(VVFLEXDATE01);
            }
            // Writes the content of xvalue into the child found or created above.
            target.set(xvalue);
        }
    }

    /**
     * Implementing method for UNSETting property vvFlexDate01.
     *
     * @see com.talbero.argo.EdiVvFlexFields#unsetVvFlexDate01()
     */
    public void unsetVvFlexDate01() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the first vvFlexDate01 child. If it was the only one, getVvFlexDate01 then
            // returns null and isSetVvFlexDate01 returns false.
            get_store().remove_element(VVFLEXDATE01, 0);
        }
    }

    /**
     * Implementing method for GETing property vvFlexDate02.
     *
     * @see com.talbero.argo.EdiVvFlexFields#getVvFlexDate02()
     */
    public java.lang.Object getVvFlexDate02() {
        // Takes the lock before the orphan check, as every accessor does, so the check and the
        // lookup see the same attached state.
        synchronized (monitor()) {
            check_orphaned();
            final org.apache.xmlbeans.SimpleValue target = null;
            // Reads the first vvFlexDate02 child, at index 0.
            final org.apache.xmlbeans.SimpleValue objValue = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(
                VVFLEXDATE02, 0);
            // An absent date gives null.
            if (objValue == null) {
                return null;
            }
            // Returns the value in the Java form XMLBeans uses for this element's type, typed as
            // Object.
            return objValue.getObjectValue();
        }
    }

    /**
     * Implementing method for GETting property vvFlexDate02.
     *
     * @see com.talbero.argo.EdiVvFlexFields#xgetVvFlexDate02()
     */
    public com.talbero.argo.XmlDate xgetVvFlexDate02() {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.XmlDate target = null;
            // Returns the first vvFlexDate02 child as XmlDate, or null; a read never creates the
            // child.
            target = (com.talbero.argo.XmlDate) get_store().find_element_user(VVFLEXDATE02, 0);
            return target;
        }
    }

    /**
     * Implementing method for testing whether property vvFlexDate02 is set (present) in the XML.
     *
     * @see com.talbero.argo.EdiVvFlexFields#isSetVvFlexDate02()
     */
    public boolean isSetVvFlexDate02() {
        synchronized (monitor()) {
            check_orphaned();
            // Example: zero vvFlexDate02 children gives false; after one setVvFlexDate02 call the
            // count is 1 and this gives true.
            return get_store().count_elements(VVFLEXDATE02) != 0;
        }
    }

    /**
     * Implementing method for SETting property vvFlexDate02.
     *
     * @see com.talbero.argo.EdiVvFlexFields#setVvFlexDate02(java.lang.Object objValue)
     */
    public void setVvFlexDate02(final java.lang.Object objValue) {
        synchronized (monitor()) {
            check_orphaned();
            final org.apache.xmlbeans.SimpleValue target = null;
            // The existing child is reused when present, which keeps one date element across
            // repeated sets.
            org.apache.xmlbeans.SimpleValue objectvalue = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(
                VVFLEXDATE02, 0);
            // Creates the date child on first use or after unsetVvFlexDate02.
            if (objectvalue == null) {
                objectvalue = (org.apache.xmlbeans.SimpleValue) get_store().add_element_user(VVFLEXDATE02);
            }
            // Hands the parameter to setObjectValue unchanged, which replaces the child's previous
            // content.
            objectvalue.setObjectValue(objValue);
        }
    }

    /**
     * Implementing method for SETting property vvFlexDate02.
     *
     * @see com.talbero.argo.EdiVvFlexFields#xsetVvFlexDate02(com.talbero.argo.XmlDate xvalue)
     */
    public void xsetVvFlexDate02(final com.talbero.argo.XmlDate xvalue) {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.XmlDate target = null;
            // Same lookup as setVvFlexDate02, so both setters write the same child.
            target = (com.talbero.argo.XmlDate) get_store().find_element_user(VVFLEXDATE02, 0);
            if (target == null) {
                target = (com.talbero.argo.XmlDate) get_store().add_element_user(VVFLEXDATE02);
            }
            // Copies the content of xvalue into that child.
            target.set(xvalue);
        }
    }

    /**
     * Implementing method for UNSETting property vvFlexDate02.
     *
     * @see com.talbero.argo.EdiVvFlexFields#unsetVvFlexDate02()
     */
    public void unsetVvFlexDate02() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes only the first vvFlexDate02 child.
            get_store().remove_element(VVFLEXDATE02, 0);
        }
    }

    /**
     * Implementing method for GETing property vvFlexDate03.
     *
     * @see com.talbero.argo.EdiVvFlexFields#getVvFlexDate03()
     */
    public java.lang.Object getVvFlexDate03() {
        // Holding the lock across the lookup and the conversion keeps them consistent with each
        // other.
        synchronized (monitor()) {
            check_orphaned();
            final org.apache.xmlbeans.SimpleValue target = null;
            // Looks up the first vvFlexDate03 child.
            final org.apache.xmlbeans.SimpleValue objValue = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(
                VVFLEXDATE03, 0);
            // Null when vvFlexDate03 is absent; nothing is added on read.
            if (objValue == null) {
                return null;
            }
            // Converts the child's content to its Java object form, returned as Object.
            return objValue.getObjectValue();
        }
    }

    /**
     * Implementing method for GETting property vvFlexDate03.
     *
     * @see com.talbero.argo.EdiVvFlexFields#xgetVvFlexDate03()
     */
    public com.talbero.argo.XmlDate xgetVvFlexDate03() {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.XmlDate target = null;
            // Returns the first vvFlexDate03 child as XmlDate, or null; edits through it change
            // this document.
            target = (com.talbero.argo.XmlDate) get_store().find_element_user(VVFLEXDATE03, 0);
            return target;
        }
    }

    /**
     * Implementing method for testing whether property vvFlexDate03 is set (present) in the XML.
     *
     * @see com.talbero.argo.EdiVvFlexFields#isSetVvFlexDate03()
     */
    public boolean isSetVvFlexDate03() {
        synchronized (monitor()) {
            check_orphaned();
            // A nonzero count of vvFlexDate03 children means the date is present.
            return get_store().count_elements(VVFLEXDATE03) != 0;
        }
    }

    /**
     * Implementing method for SETting property vvFlexDate03.
     *
     * @see com.talbero.argo.EdiVvFlexFields#setVvFlexDate03(java.lang.Object objValue)
     */
    public void setVvFlexDate03(final java.lang.Object objValue) {
        synchronized (monitor()) {
            check_orphaned();
            final org.apache.xmlbeans.SimpleValue target = null;
            // Finding before adding prevents a second vvFlexDate03 child on repeated sets.
            org.apache.xmlbeans.SimpleValue objectvalue = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(
                VVFLEXDATE03, 0);
            // Reached only when no child exists yet; a new one is added to receive the value.
            if (objectvalue == null) {
                objectvalue = (org.apache.xmlbeans.SimpleValue) get_store().add_element_user(VVFLEXDATE03);
            }
            // Stores the parameter object in the child found or created above.
            objectvalue.setObjectValue(objValue);
        }
    }

    /**
     * Implementing method for SETting property vvFlexDate03.
     *
     * @see com.talbero.argo.EdiVvFlexFields#xsetVvFlexDate03(com.talbero.argo.XmlDate xvalue)
     */
    public void xsetVvFlexDate03(final com.talbero.argo.XmlDate xvalue) {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.XmlDate target = null;
            // Same find-or-add order as the Object setter.
            target = (com.talbero.argo.XmlDate) get_store().find_element_user(VVFLEXDATE03, 0);
            if (target == null) {
                target = (com.talbero.argo.XmlDate) get_store().add_element_user(VVFLEXDATE03);
            }
            // Copies the content of xvalue into the child.
            target.set(xvalue);
        }
    }

    /**
     * Implementing method for UNSETting property vvFlexDate03.
     *
     * @see com.talbero.argo.EdiVvFlexFields#unsetVvFlexDate03()
     */
    public void unsetVvFlexDate03() {
        synchronized (monitor()) {
            check_orphaned();
            // Trace: set, then unset: the count goes from 1 to 0, and getVvFlexDate03 returns null
            // afterwards.
            get_store().remove_element(VVFLEXDATE03, 0);
        }
    }

    /**
     * Implementing method for GETing property vvFlexDate04.
     *
     * @see com.talbero.argo.EdiVvFlexFields#getVvFlexDate04()
     */
    public java.lang.Object getVvFlexDate04() {
        synchronized (monitor()) {
            // Throws for a detached object before the store is touched.
            check_orphaned();
            final org.apache.xmlbeans.SimpleValue target = null;
            // Reads the first vvFlexDate04 child, at index 0.
            final org.apache.xmlbeans.SimpleValue objValue = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(
                VVFLEXDATE04, 0);
            // Absent child: null.
            if (objValue == null) {
                return null;
            }
            // Returns the Java object XMLBeans produces for this date element.
            return objValue.getObjectValue();
        }
    }

    /**
     * Implementing method for GETting property vvFlexDate04.
     *
     * @see com.talbero.argo.EdiVvFlexFields#xgetVvFlexDate04()
     */
    public com.talbero.argo.XmlDate xgetVvFlexDate04() {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.XmlDate target = null;
            // Returns the XmlDate for the first vvFlexDate04 child, or null.
            target = (com.talbero.argo.XmlDate) get_store().find_element_user(VVFLEXDATE04, 0);
            return target;
        }
    }

    /**
     * Implementing method for testing whether property vvFlexDate04 is set (present) in the XML.
     *
     * @see com.talbero.argo.EdiVvFlexFields#isSetVvFlexDate04()
     */
    public boolean isSetVvFlexDate04() {
        synchronized (monitor()) {
            check_orphaned();
            // Returns true for any count above zero.
            return get_store().count_elements(VVFLEXDATE04) != 0;
        }
    }

    /**
     * Implementing method for SETting property vvFlexDate04.
     *
     * @see com.talbero.argo.EdiVvFlexFields#setVvFlexDate04(java.lang.Object objValue)
     */
    public void setVvFlexDate04(final java.lang.Object objValue) {
        synchronized (monitor()) {
            check_orphaned();
            final org.apache.xmlbeans.SimpleValue target = null;
            // Reuses the existing vvFlexDate04 child when one exists.
            org.apache.xmlbeans.SimpleValue objectvalue = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(
                VVFLEXDATE04, 0);
            // Adds the child only on a null lookup.
            if (objectvalue == null) {
                objectvalue = (org.apache.xmlbeans.SimpleValue) get_store().add_element_user(VVFLEXDATE04);
            }
            // Replaces the date child's value with the given object.
            objectvalue.setObjectValue(objValue);
        }
    }

    /**
     * Implementing method for SETting property vvFlexDate04.
     *
     * @see com.talbero.argo.EdiVvFlexFields#xsetVvFlexDate04(com.talbero.argo.XmlDate xvalue)
     */
    public void xsetVvFlexDate04(final com.talbero.argo.XmlDate xvalue) {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.XmlDate target = null;
            // Finds or creates the same child that setVvFlexDate04 uses.
            target = (com.talbero.argo.XmlDate) get_store().find_element_user(VVFLEXDATE04, 0);
            if (target == null) {
                target = (com.talbero.argo.XmlDate) get_store().add_element_user(VVFLEXDATE04);
            }
            // Copies the content of xvalue into it.
            target.set(xvalue);
        }
    }

    /**
     * Implementing method for UNSETting property vvFlexDate04.
     *
     * @see com.talbero.argo.EdiVvFlexFields#unsetVvFlexDate04()
     */
    public void unsetVvFlexDate04() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the vvFlexDate04 child at index 0; any later duplicates remain.
            get_store().remove_element(VVFLEXDATE04, 0);
        }
    }

    /**
     * Implementing method for GETing property vvFlexDate05.
     *
     * @see com.talbero.argo.EdiVvFlexFields#getVvFlexDate05()
     */
    public java.lang.Object getVvFlexDate05() {
        // The read takes the shared lock so it cannot overlap a set or unset made on this document
        // under the same lock.
        synchronized (monitor()) {
            check_orphaned();
            final org.apache.xmlbeans.SimpleValue target = null;
            // Looks up the first vvFlexDate05 child.
            final org.apache.xmlbeans.SimpleValue objValue = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(
                VVFLEXDATE05, 0);
            // Returns null rather than a default when the date is absent.
            if (objValue == null) {
                return null;
            }
            // Conversion to a Java object is left to XMLBeans; the caller receives Object.
            return objValue.getObjectValue();
        }
    }

    /**
     * Implementing method for GETting property vvFlexDate05.
     *
     * @see com.talbero.argo.EdiVvFlexFields#xgetVvFlexDate05()
     */
    public com.talbero.argo.XmlDate xgetVvFlexDate05() {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.XmlDate target = null;
            // Returns the first vvFlexDate05 child as XmlDate, or null; nothing is created on
            // read.
            target = (com.talbero.argo.XmlDate) get_store().find_element_user(VVFLEXDATE05, 0);
            return target;
        }
    }

    /**
     * Implementing method for testing whether property vvFlexDate05 is set (present) in the XML.
     *
     * @see com.talbero.argo.EdiVvFlexFields#isSetVvFlexDate05()
     */
    public boolean isSetVvFlexDate05() {
        synchronized (monitor()) {
            check_orphaned();
            // Zero children gives false; one or more gives true.
            return get_store().count_elements(VVFLEXDATE05) != 0;
        }
    }

    /**
     * Implementing method for SETting property vvFlexDate05.
     *
     * @see com.talbero.argo.EdiVvFlexFields#setVvFlexDate05(java.lang.Object objValue)
     */
    public void setVvFlexDate05(final java.lang.Object objValue) {
        synchronized (monitor()) {
            check_orphaned();
            final org.apache.xmlbeans.SimpleValue target = null;
            // Lookup before creation keeps a single vvFlexDate05 child across repeated sets.
            org.apache.xmlbeans.SimpleValue objectvalue = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(
                VVFLEXDATE05, 0);
            // Creates the child when the lookup found none.
            if (objectvalue == null) {
                objectvalue = (org.apache.xmlbeans.SimpleValue) get_store().add_element_user(VVFLEXDATE05);
            }
            // Writes the given object as the child's new value.
            objectvalue.setObjectValue(objValue);
        }
    }

    /**
     * Implementing method for SETting property vvFlexDate05.
     *
     * @see com.talbero.argo.EdiVvFlexFields#xsetVvFlexDate05(com.talbero.argo.XmlDate xvalue)
     */
    public void xsetVvFlexDate05(final com.talbero.argo.XmlDate xvalue) {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.XmlDate target = null;
            // Same find-or-add step as setVvFlexDate05.
            target = (com.talbero.argo.XmlDate) get_store().find_element_user(VVFLEXDATE05, 0);
            if (target == null) {
                target = (com.talbero.argo.XmlDate) get_store().add_element_user(VVFLEXDATE05);
            }
            // Copies the content of xvalue into the child found or created above.
            target.set(xvalue);
        }
    }

    /**
     * Implementing method for UNSETting property vvFlexDate05.
     *
     * @see com.talbero.argo.EdiVvFlexFields#unsetVvFlexDate05()
     */
    public void unsetVvFlexDate05() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes only the first vvFlexDate05 child.
            get_store().remove_element(VVFLEXDATE05, 0);
        }
    }

    /**
     * Implementing method for GETing property vvFlexDate06.
     *
     * @see com.talbero.argo.EdiVvFlexFields#getVvFlexDate06()
     */
    public java.lang.Object getVvFlexDate06() {
        // Same lock and orphan-check order as the other accessors.
        synchronized (monitor()) {
            check_orphaned();
            final org.apache.xmlbeans.SimpleValue target = null;
            // Reads the first vvFlexDate06 child, at index 0.
            final org.apache.xmlbeans.SimpleValue objValue = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(
                VVFLEXDATE06, 0);
            // A missing date gives null.
            if (objValue == null) {
                return null;
            }
            // Returns the child's value in its Java object form.
            return objValue.getObjectValue();
        }
    }

    /**
     * Implementing method for GETting property vvFlexDate06.
     *
     * @see com.talbero.argo.EdiVvFlexFields#xgetVvFlexDate06()
     */
    public com.talbero.argo.XmlDate xgetVvFlexDate06() {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.XmlDate target = null;
            // Returns the store's XmlDate for the first vvFlexDate06 child, or null.
            target = (com.talbero.argo.XmlDate) get_store().find_element_user(VVFLEXDATE06, 0);
            return target;
        }
    }

    /**
     * Implementing method for testing whether property vvFlexDate06 is set (present) in the XML.
     *
     * @see com.talbero.argo.EdiVvFlexFields#isSetVvFlexDate06()
     */
    public boolean isSetVvFlexDate06() {
        synchronized (monitor()) {
            check_orphaned();
            // Example: a document with one vvFlexDate06 child gives count 1 and returns true.
            return get_store().count_elements(VVFLEXDATE06) != 0;
        }
    }

    /**
     * Implementing method for SETting property vvFlexDate06.
     *
     * @see com.talbero.argo.EdiVvFlexFields#setVvFlexDate06(java.lang.Object objValue)
     */
    public void setVvFlexDate06(final java.lang.Object objValue) {
        synchronized (monitor()) {
            check_orphaned();
            final org.apache.xmlbeans.SimpleValue target = null;
            // Searching first means a second set rewrites the existing child instead of adding
            // another.
            org.apache.xmlbeans.SimpleValue objectvalue = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(
                VVFLEXDATE06, 0);
            // Adds the child on first use or after an unset.
            if (objectvalue == null) {
                objectvalue = (org.apache.xmlbeans.SimpleValue) get_store().add_element_user(VVFLEXDATE06);
            }
            // Passes the object through to setObjectValue without checking its type.
            objectvalue.setObjectValue(objValue);
        }
    }

    /**
     * Implementing method for SETting property vvFlexDate06.
     *
     * @see com.talbero.argo.EdiVvFlexFields#xsetVvFlexDate06(com.talbero.argo.XmlDate xvalue)
     */
    public void xsetVvFlexDate06(final com.talbero.argo.XmlDate xvalue) {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.XmlDate target = null;
            // Finds or creates the child shared with setVvFlexDate06.
            target = (com.talbero.argo.XmlDate) get_store().find_element_user(VVFLEXDATE06, 0);
            if (target == null) {
                target = (com.talbero.argo.XmlDate) get_store().add_element_user(VVFLEXDATE06);
            }
            // Copies the content of xvalue into that child.
            target.set(xvalue);
        }
    }

    /**
     * Implementing method for UNSETting property vvFlexDate06.
     *
     * @see com.talbero.argo.EdiVvFlexFields#unsetVvFlexDate06()
     */
    public void unsetVvFlexDate06() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the first vvFlexDate06 child; isSetVvFlexDate06 then reports false if it was
            // the only one.
            get_store().remove_element(VVFLEXDATE06, 0);
        }
    }

    /**
     * Implementing method for GETing property vvFlexDate07.
     *
     * @see com.talbero.argo.EdiVvFlexFields#getVvFlexDate07()
     */
    public java.lang.Object getVvFlexDate07() {
        // Takes the document lock before any store access.
        synchronized (monitor()) {
            check_orphaned();
            final org.apache.xmlbeans.SimpleValue target = null;
            // Reads the first vvFlexDate07 child.
            final org.apache.xmlbeans.SimpleValue objValue = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(
                VVFLEXDATE07, 0);
            // Absent date: null.
            if (objValue == null) {
                return null;
            }
            // Returns the converted value as Object; callers cast it to the type they expect.
            return objValue.getObjectValue();
        }
    }

    /**
     * Implementing method for GETting property vvFlexDate07.
     *
     * @see com.talbero.argo.EdiVvFlexFields#xgetVvFlexDate07()
     */
    public com.talbero.argo.XmlDate xgetVvFlexDate07() {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.XmlDate target = null;
            // Returns the XmlDate for the first vvFlexDate07 child, or null when it is absent.
            target = (com.talbero.argo.XmlDate) get_store().find_element_user(VVFLEXDATE07, 0);
            return target;
        }
    }

    /**
     * Implementing method for testing whether property vvFlexDate07 is set (present) in the XML.
     *
     * @see com.talbero.argo.EdiVvFlexFields#isSetVvFlexDate07()
     */
    public boolean isSetVvFlexDate07() {
        synchronized (monitor()) {
            check_orphaned();
            // A nonzero count means present.
            return get_store().count_elements(VVFLEXDATE07) != 0;
        }
    }

    /**
     * Implementing method for SETting property vvFlexDate07.
     *
     * @see com.talbero.argo.EdiVvFlexFields#setVvFlexDate07(java.lang.Object objValue)
     */
    public void setVvFlexDate07(final java.lang.Object objValue) {
        synchronized (monitor()) {
            check_orphaned();
            final org.apache.xmlbeans.SimpleValue target = null;
            // Reuses an existing vvFlexDate07 child before considering creation.
            org.apache.xmlbeans.SimpleValue objectvalue = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(
                VVFLEXDATE07, 0);
            // Creates the child only when none was found.
            if (objectvalue == null) {
                objectvalue = (org.apache.xmlbeans.SimpleValue) get_store().add_element_user(VVFLEXDATE07);
            }
            // Stores the given object as the child's value, replacing any earlier one.
            objectvalue.setObjectValue(objValue);
        }
    }

    /**
     * Implementing method for SETting property vvFlexDate07.
     *
     * @see com.talbero.argo.EdiVvFlexFields#xsetVvFlexDate07(com.talbero.argo.XmlDate xvalue)
     */
    public void xsetVvFlexDate07(final com.talbero.argo.XmlDate xvalue) {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.XmlDate target = null;
            // Same find-or-add order as setVvFlexDate07.
            target = (com.talbero.argo.XmlDate) get_store().find_element_user(VVFLEXDATE07, 0);
            if (target == null) {
                target = (com.talbero.argo.XmlDate) get_store().add_element_user(VVFLEXDATE07);
            }
            // Copies the content of xvalue into the child.
            target.set(xvalue);
        }
    }

    /**
     * Implementing method for UNSETting property vvFlexDate07.
     *
     * @see com.talbero.argo.EdiVvFlexFields#unsetVvFlexDate07()
     */
    public void unsetVvFlexDate07() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the vvFlexDate07 child at index 0.
            get_store().remove_element(VVFLEXDATE07, 0);
        }
    }

    /**
     * Implementing method for GETing property vvFlexDate08.
     *
     * @see com.talbero.argo.EdiVvFlexFields#getVvFlexDate08()
     */
    public java.lang.Object getVvFlexDate08() {
        // The last property follows the same lock, orphan-check and index-0 pattern as the others.
        synchronized (monitor()) {
            check_orphaned();
            final org.apache.xmlbeans.SimpleValue target = null;
            // Reads the first vvFlexDate08 child.
            final org.apache.xmlbeans.SimpleValue objValue = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(
                VVFLEXDATE08, 0);
            // Null when no vvFlexDate08 child exists.
            if (objValue == null) {
                return null;
            }
            // Returns the child's value converted to a Java object, typed as Object.
            return objValue.getObjectValue();
        }
    }

    /**
     * Implementing method for GETting property vvFlexDate08.
     *
     * @see com.talbero.argo.EdiVvFlexFields#xgetVvFlexDate08()
     */
    public com.talbero.argo.XmlDate xgetVvFlexDate08() {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.XmlDate target = null;
            // Returns the first vvFlexDate08 child as XmlDate, or null; this read never adds the
            // element.
            target = (com.talbero.argo.XmlDate) get_store().find_element_user(VVFLEXDATE08, 0);
            return target;
        }
    }

    /**
     * Implementing method for testing whether property vvFlexDate08 is set (present) in the XML.
     *
     * @see com.talbero.argo.EdiVvFlexFields#isSetVvFlexDate08()
     */
    public boolean isSetVvFlexDate08() {
        synchronized (monitor()) {
            check_orphaned();
            // Returns true while at least one vvFlexDate08 child exists.
            return get_store().count_elements(VVFLEXDATE08) != 0;
        }
    }

    /**
     * Implementing method for SETting property vvFlexDate08.
     *
     * @see com.talbero.argo.EdiVvFlexFields#setVvFlexDate08(java.lang.Object objValue)
     */
    public void setVvFlexDate08(final java.lang.Object objValue) {
        synchronized (monitor()) {
            check_orphaned();
            final org.apache.xmlbeans.SimpleValue target = null;
            // Looks up the existing child first, so repeated sets keep one element.
            org.apache.xmlbeans.SimpleValue objectvalue = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(
                VVFLEXDATE08, 0);
            // Adds the child when the lookup returns null, for example on the first set.
            if (objectvalue == null) {
                objectvalue = (org.apache.xmlbeans.SimpleValue) get_store().add_element_user(VVFLEXDATE08);
            }
            // Writes the given object into the child found or created above.
            objectvalue.setObjectValue(objValue);
        }
    }

    /**
     * Implementing method for SETting property vvFlexDate08.
     *
     * @see com.talbero.argo.EdiVvFlexFields#xsetVvFlexDate08(com.talbero.argo.XmlDate xvalue)
     */
    public void xsetVvFlexDate08(final com.talbero.argo.XmlDate xvalue) {
        synchronized (monitor()) {
            check_orphaned();
            com.talbero.argo.XmlDate target = null;
            // Same find-or-add step, so xset and set share one vvFlexDate08 child.
            target = (com.talbero.argo.XmlDate) get_store().find_element_user(VVFLEXDATE08, 0);
            if (target == null) {
                target = (com.talbero.argo.XmlDate) get_store().add_element_user(VVFLEXDATE08);
            }
            // Copies the content of xvalue into that child.
            target.set(xvalue);
        }
    }

    /**
     * Implementing method for UNSETting property vvFlexDate08.
     *
     * @see com.talbero.argo.EdiVvFlexFields#unsetVvFlexDate08()
     */
    public void unsetVvFlexDate08() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the first vvFlexDate08 child. If it was the only one, getVvFlexDate08
            // returns null and isSetVvFlexDate08 returns false afterwards.
            get_store().remove_element(VVFLEXDATE08, 0);
        }
    }
}
