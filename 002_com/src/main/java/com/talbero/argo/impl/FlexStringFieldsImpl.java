/*
 * Exposes ten string child elements, flexString01 through flexString10, as typed accessors over
 * the XMLBeans store that holds this complex-content object's children. Each element has the same
 * six operations: read as String, read as its XML object, test presence, write a String, write an
 * XML object, and remove. Every operation first takes the object's monitor lock and checks that
 * the object is still attached, and only then touches the store. Lookups always use index 0, so
 * only the first element with a given name is read, written or removed. Setters create the element
 * on first write and reuse it afterwards.
 */
package com.talbero.argo.impl;

import com.talbero.argo.FlexStringField;
import com.talbero.argo.FlexStringFields;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * Holds the flexString01 to flexString10 elements (@http://www.talbero.com/argo).
 * <p/>
 * This is a complex type.
 */
public class FlexStringFieldsImpl extends XmlComplexContentImpl implements FlexStringFields {
    /**
     * Java serialization compares this number when an instance is read back, so changing it makes
     * earlier serialized forms unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The schema type goes unchanged to the base class; this class holds no per-instance fields,
     * so every flexString value lives in the store the base class manages.
     */
    public FlexStringFieldsImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Element names used for every store call below. A match needs both the namespace and the
     * local name, so a flexString01 element in any other namespace is not found by these
     * accessors.
     */
    private static final QName FLEXSTRING01$0 = new QName("http://www.talbero.com/argo", "flexString01");
    private static final QName FLEXSTRING02$2 = new QName("http://www.talbero.com/argo", "flexString02");
    private static final QName FLEXSTRING03$4 = new QName("http://www.talbero.com/argo", "flexString03");
    private static final QName FLEXSTRING04$6 = new QName("http://www.talbero.com/argo", "flexString04");
    private static final QName FLEXSTRING05$8 = new QName("http://www.talbero.com/argo", "flexString05");
    private static final QName FLEXSTRING06$10 = new QName("http://www.talbero.com/argo", "flexString06");
    private static final QName FLEXSTRING07$12 = new QName("http://www.talbero.com/argo", "flexString07");
    private static final QName FLEXSTRING08$14 = new QName("http://www.talbero.com/argo", "flexString08");
    private static final QName FLEXSTRING09$16 = new QName("http://www.talbero.com/argo", "flexString09");
    private static final QName FLEXSTRING10$18 = new QName("http://www.talbero.com/argo", "flexString10");


    /**
     * Gets the "flexString01" element
     */
    public String getFlexString01() {
        // All store work happens under the object's monitor, so the lookup and the read cannot
        // interleave with another thread editing the same tree.
        synchronized (monitor()) {
            // Fails fast if this object has been detached from its document, before any store call
            // is made on it.
            check_orphaned();
            SimpleValue target = null;
            // Index 0 selects the first flexString01 child; if the content holds two, the second
            // is never seen here.
            target = (SimpleValue) get_store().find_element_user(FLEXSTRING01$0, 0);
            // A missing element reads as null, which callers can tell apart from an element
            // holding an empty string.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "flexString01" element
     */
    public FlexStringField xgetFlexString01() {
        synchronized (monitor()) {
            check_orphaned();
            FlexStringField target = null;
            // Returns the live element object, or null when absent; this getter never creates the
            // element, and edits made through the returned object change this object's content.
            target = (FlexStringField) get_store().find_element_user(FLEXSTRING01$0, 0);
            return target;
        }
    }

    /**
     * True if has "flexString01" element
     */
    public boolean isSetFlexString01() {
        synchronized (monitor()) {
            check_orphaned();
            // Counts every flexString01 child, so the result is false only for zero; two duplicate
            // elements give count 2 and still true.
            return get_store().count_elements(FLEXSTRING01$0) != 0;
        }
    }

    /**
     * Sets the "flexString01" element
     */
    public void setFlexString01(String flexString01) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Lookup and creation sit in one locked block, so two threads cannot both find nothing
            // and each add an element.
            target = (SimpleValue) get_store().find_element_user(FLEXSTRING01$0, 0);
            if (target == null) {
                // Created only on the first write; a later call finds this element at index 0 and
                // just replaces its text.
                target = (SimpleValue) get_store().add_element_user(FLEXSTRING01$0);
            }
            // For example, setFlexString01("A") followed by setFlexString01("B") leaves one
            // element whose value is "B".
            target.setStringValue(flexString01);
        }
    }

    /**
     * Sets (as xml) the "flexString01" element
     */
    public void xsetFlexString01(FlexStringField flexString01) {
        synchronized (monitor()) {
            check_orphaned();
            FlexStringField target = null;
            target = (FlexStringField) get_store().find_element_user(FLEXSTRING01$0, 0);
            if (target == null) {
                // Same create-if-absent step as the String setter, so either setter can be used
                // first.
                target = (FlexStringField) get_store().add_element_user(FLEXSTRING01$0);
            }
            // set copies the argument's value into the element owned by this store; the argument
            // itself is not inserted into the tree.
            target.set(flexString01);
        }
    }

    /**
     * Unsets the "flexString01" element
     */
    public void unsetFlexString01() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes only the first flexString01 child; if a duplicate existed, isSetFlexString01
            // is still true afterwards.
            get_store().remove_element(FLEXSTRING01$0, 0);
        }
    }

    /**
     * Gets the "flexString02" element
     */
    public String getFlexString02() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // First flexString02 child only, found by the same namespace-qualified name.
            target = (SimpleValue) get_store().find_element_user(FLEXSTRING02$2, 0);
            // Absent element gives null rather than an empty string.
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "flexString02" element
     */
    public FlexStringField xgetFlexString02() {
        synchronized (monitor()) {
            check_orphaned();
            FlexStringField target = null;
            // The cast assumes the store holds this element as a FlexStringField; null passes
            // through the cast unchanged.
            target = (FlexStringField) get_store().find_element_user(FLEXSTRING02$2, 0);
            return target;
        }
    }

    /**
     * True if has "flexString02" element
     */
    public boolean isSetFlexString02() {
        synchronized (monitor()) {
            check_orphaned();
            // True for one or more flexString02 children.
            return get_store().count_elements(FLEXSTRING02$2) != 0;
        }
    }

    /**
     * Sets the "flexString02" element
     */
    public void setFlexString02(String flexString02) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(FLEXSTRING02$2, 0);
            if (target == null) {
                // Creating here instead of failing lets callers set a value without first checking
                // isSetFlexString02.
                target = (SimpleValue) get_store().add_element_user(FLEXSTRING02$2);
            }
            target.setStringValue(flexString02);
        }
    }

    /**
     * Sets (as xml) the "flexString02" element
     */
    public void xsetFlexString02(FlexStringField flexString02) {
        synchronized (monitor()) {
            check_orphaned();
            FlexStringField target = null;
            target = (FlexStringField) get_store().find_element_user(FLEXSTRING02$2, 0);
            if (target == null) {
                // The element is created empty and then given the argument's value on the next
                // line.
                target = (FlexStringField) get_store().add_element_user(FLEXSTRING02$2);
            }
            target.set(flexString02);
        }
    }

    /**
     * Unsets the "flexString02" element
     */
    public void unsetFlexString02() {
        synchronized (monitor()) {
            check_orphaned();
            // Index 0 again: with three flexString02 children, two remain after this call.
            get_store().remove_element(FLEXSTRING02$2, 0);
        }
    }

    /**
     * Gets the "flexString03" element
     */
    public String getFlexString03() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Reads only the first flexString03 child under the lock taken above.
            target = (SimpleValue) get_store().find_element_user(FLEXSTRING03$4, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "flexString03" element
     */
    public FlexStringField xgetFlexString03() {
        synchronized (monitor()) {
            check_orphaned();
            FlexStringField target = null;
            // Hands back the stored object itself, not a copy, or null when no flexString03 child
            // exists.
            target = (FlexStringField) get_store().find_element_user(FLEXSTRING03$4, 0);
            return target;
        }
    }

    /**
     * True if has "flexString03" element
     */
    public boolean isSetFlexString03() {
        synchronized (monitor()) {
            check_orphaned();
            // Compares the count with zero rather than one, so duplicate elements still count as
            // set.
            return get_store().count_elements(FLEXSTRING03$4) != 0;
        }
    }

    /**
     * Sets the "flexString03" element
     */
    public void setFlexString03(String flexString03) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(FLEXSTRING03$4, 0);
            if (target == null) {
                // Runs at most once per element: after this add, index 0 finds it on every later
                // call.
                target = (SimpleValue) get_store().add_element_user(FLEXSTRING03$4);
            }
            target.setStringValue(flexString03);
        }
    }

    /**
     * Sets (as xml) the "flexString03" element
     */
    public void xsetFlexString03(FlexStringField flexString03) {
        synchronized (monitor()) {
            check_orphaned();
            FlexStringField target = null;
            target = (FlexStringField) get_store().find_element_user(FLEXSTRING03$4, 0);
            if (target == null) {
                target = (FlexStringField) get_store().add_element_user(FLEXSTRING03$4);
            }
            // Replaces the stored element's value with that of flexString03 while keeping the
            // element in place.
            target.set(flexString03);
        }
    }

    /**
     * Unsets the "flexString03" element
     */
    public void unsetFlexString03() {
        synchronized (monitor()) {
            check_orphaned();
            // After this, getFlexString03 returns null unless another flexString03 child follows
            // the removed one.
            get_store().remove_element(FLEXSTRING03$4, 0);
        }
    }

    /**
     * Gets the "flexString04" element
     */
    public String getFlexString04() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Same first-match lookup as every other accessor; the name constant is the only thing
            // that changes between fields.
            target = (SimpleValue) get_store().find_element_user(FLEXSTRING04$6, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "flexString04" element
     */
    public FlexStringField xgetFlexString04() {
        synchronized (monitor()) {
            check_orphaned();
            FlexStringField target = null;
            // Null here means no flexString04 child exists at all.
            target = (FlexStringField) get_store().find_element_user(FLEXSTRING04$6, 0);
            return target;
        }
    }

    /**
     * True if has "flexString04" element
     */
    public boolean isSetFlexString04() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence test without reading the value, useful before xgetFlexString04 to avoid a
            // null check.
            return get_store().count_elements(FLEXSTRING04$6) != 0;
        }
    }

    /**
     * Sets the "flexString04" element
     */
    public void setFlexString04(String flexString04) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(FLEXSTRING04$6, 0);
            // Two calls in a row on an empty object create one element, not two, because the
            // second call finds the first one's element.
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(FLEXSTRING04$6);
            }
            target.setStringValue(flexString04);
        }
    }

    /**
     * Sets (as xml) the "flexString04" element
     */
    public void xsetFlexString04(FlexStringField flexString04) {
        synchronized (monitor()) {
            check_orphaned();
            FlexStringField target = null;
            target = (FlexStringField) get_store().find_element_user(FLEXSTRING04$6, 0);
            if (target == null) {
                target = (FlexStringField) get_store().add_element_user(FLEXSTRING04$6);
            }
            // The value comes from the argument while the element stays owned by this object's
            // store.
            target.set(flexString04);
        }
    }

    /**
     * Unsets the "flexString04" element
     */
    public void unsetFlexString04() {
        synchronized (monitor()) {
            check_orphaned();
            // Only the first flexString04 element goes; its text is lost with it.
            get_store().remove_element(FLEXSTRING04$6, 0);
        }
    }

    /**
     * Gets the "flexString05" element
     */
    public String getFlexString05() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // First flexString05 child; null is returned before any string conversion is tried.
            target = (SimpleValue) get_store().find_element_user(FLEXSTRING05$8, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "flexString05" element
     */
    public FlexStringField xgetFlexString05() {
        synchronized (monitor()) {
            check_orphaned();
            FlexStringField target = null;
            // No element is created on this read path, so calling it on an empty object leaves the
            // content unchanged.
            target = (FlexStringField) get_store().find_element_user(FLEXSTRING05$8, 0);
            return target;
        }
    }

    /**
     * True if has "flexString05" element
     */
    public boolean isSetFlexString05() {
        synchronized (monitor()) {
            check_orphaned();
            // Counting under the lock keeps the result consistent with a concurrent set or unset
            // on this object.
            return get_store().count_elements(FLEXSTRING05$8) != 0;
        }
    }

    /**
     * Sets the "flexString05" element
     */
    public void setFlexString05(String flexString05) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(FLEXSTRING05$8, 0);
            if (target == null) {
                // If the element already exists this branch is skipped and only its value changes.
                target = (SimpleValue) get_store().add_element_user(FLEXSTRING05$8);
            }
            target.setStringValue(flexString05);
        }
    }

    /**
     * Sets (as xml) the "flexString05" element
     */
    public void xsetFlexString05(FlexStringField flexString05) {
        synchronized (monitor()) {
            check_orphaned();
            FlexStringField target = null;
            target = (FlexStringField) get_store().find_element_user(FLEXSTRING05$8, 0);
            if (target == null) {
                target = (FlexStringField) get_store().add_element_user(FLEXSTRING05$8);
            }
            // Copies the argument's content, so later edits to flexString05 do not reach the
            // stored element.
            target.set(flexString05);
        }
    }

    /**
     * Unsets the "flexString05" element
     */
    public void unsetFlexString05() {
        synchronized (monitor()) {
            check_orphaned();
            // Leaves other flexString fields untouched; each unset works on its own element name.
            get_store().remove_element(FLEXSTRING05$8, 0);
        }
    }

    /**
     * Gets the "flexString06" element
     */
    public String getFlexString06() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Lookup by the flexString06 name at position 0 under the monitor.
            target = (SimpleValue) get_store().find_element_user(FLEXSTRING06$10, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "flexString06" element
     */
    public FlexStringField xgetFlexString06() {
        synchronized (monitor()) {
            check_orphaned();
            FlexStringField target = null;
            // Live element or null; the caller can edit its value directly without going through
            // setFlexString06.
            target = (FlexStringField) get_store().find_element_user(FLEXSTRING06$10, 0);
            return target;
        }
    }

    /**
     * True if has "flexString06" element
     */
    public boolean isSetFlexString06() {
        synchronized (monitor()) {
            check_orphaned();
            // One element gives count 1 and true; none gives 0 and false.
            return get_store().count_elements(FLEXSTRING06$10) != 0;
        }
    }

    /**
     * Sets the "flexString06" element
     */
    public void setFlexString06(String flexString06) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(FLEXSTRING06$10, 0);
            if (target == null) {
                // The element is added to the store, then written below in the same locked block,
                // so no other thread sees the new element before its value is set.
                target = (SimpleValue) get_store().add_element_user(FLEXSTRING06$10);
            }
            target.setStringValue(flexString06);
        }
    }

    /**
     * Sets (as xml) the "flexString06" element
     */
    public void xsetFlexString06(FlexStringField flexString06) {
        synchronized (monitor()) {
            check_orphaned();
            FlexStringField target = null;
            target = (FlexStringField) get_store().find_element_user(FLEXSTRING06$10, 0);
            if (target == null) {
                target = (FlexStringField) get_store().add_element_user(FLEXSTRING06$10);
            }
            // Same find-or-create path as setFlexString06, differing only in taking an XML object
            // instead of a String.
            target.set(flexString06);
        }
    }

    /**
     * Unsets the "flexString06" element
     */
    public void unsetFlexString06() {
        synchronized (monitor()) {
            check_orphaned();
            // Index 0 removal matches the index 0 used by every getter and setter here.
            get_store().remove_element(FLEXSTRING06$10, 0);
        }
    }

    /**
     * Gets the "flexString07" element
     */
    public String getFlexString07() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Returns the first flexString07 child or falls through to null.
            target = (SimpleValue) get_store().find_element_user(FLEXSTRING07$12, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "flexString07" element
     */
    public FlexStringField xgetFlexString07() {
        synchronized (monitor()) {
            check_orphaned();
            FlexStringField target = null;
            // Does not create the element; compare with xsetFlexString07, which does.
            target = (FlexStringField) get_store().find_element_user(FLEXSTRING07$12, 0);
            return target;
        }
    }

    /**
     * True if has "flexString07" element
     */
    public boolean isSetFlexString07() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence only; says nothing about whether the value is empty.
            return get_store().count_elements(FLEXSTRING07$12) != 0;
        }
    }

    /**
     * Sets the "flexString07" element
     */
    public void setFlexString07(String flexString07) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(FLEXSTRING07$12, 0);
            if (target == null) {
                // First write adds the element; for example, on an empty object
                // setFlexString07("x") leaves exactly one flexString07 child holding "x".
                target = (SimpleValue) get_store().add_element_user(FLEXSTRING07$12);
            }
            target.setStringValue(flexString07);
        }
    }

    /**
     * Sets (as xml) the "flexString07" element
     */
    public void xsetFlexString07(FlexStringField flexString07) {
        synchronized (monitor()) {
            check_orphaned();
            FlexStringField target = null;
            target = (FlexStringField) get_store().find_element_user(FLEXSTRING07$12, 0);
            if (target == null) {
                target = (FlexStringField) get_store().add_element_user(FLEXSTRING07$12);
            }
            // Value copied into the existing or just-created flexString07 element.
            target.set(flexString07);
        }
    }

    /**
     * Unsets the "flexString07" element
     */
    public void unsetFlexString07() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the first flexString07 child only.
            get_store().remove_element(FLEXSTRING07$12, 0);
        }
    }

    /**
     * Gets the "flexString08" element
     */
    public String getFlexString08() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // First flexString08 child, read under the monitor after the attachment check.
            target = (SimpleValue) get_store().find_element_user(FLEXSTRING08$14, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "flexString08" element
     */
    public FlexStringField xgetFlexString08() {
        synchronized (monitor()) {
            check_orphaned();
            FlexStringField target = null;
            // Null when flexString08 is absent; otherwise the element that set and unset also act
            // on.
            target = (FlexStringField) get_store().find_element_user(FLEXSTRING08$14, 0);
            return target;
        }
    }

    /**
     * True if has "flexString08" element
     */
    public boolean isSetFlexString08() {
        synchronized (monitor()) {
            check_orphaned();
            // True whenever at least one flexString08 child exists.
            return get_store().count_elements(FLEXSTRING08$14) != 0;
        }
    }

    /**
     * Sets the "flexString08" element
     */
    public void setFlexString08(String flexString08) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(FLEXSTRING08$14, 0);
            if (target == null) {
                // Added only if the index 0 lookup came back empty.
                target = (SimpleValue) get_store().add_element_user(FLEXSTRING08$14);
            }
            target.setStringValue(flexString08);
        }
    }

    /**
     * Sets (as xml) the "flexString08" element
     */
    public void xsetFlexString08(FlexStringField flexString08) {
        synchronized (monitor()) {
            check_orphaned();
            FlexStringField target = null;
            target = (FlexStringField) get_store().find_element_user(FLEXSTRING08$14, 0);
            if (target == null) {
                target = (FlexStringField) get_store().add_element_user(FLEXSTRING08$14);
            }
            // set transfers the argument's value into the stored element.
            target.set(flexString08);
        }
    }

    /**
     * Unsets the "flexString08" element
     */
    public void unsetFlexString08() {
        synchronized (monitor()) {
            check_orphaned();
            // After this call isSetFlexString08 is false unless a duplicate remains.
            get_store().remove_element(FLEXSTRING08$14, 0);
        }
    }

    /**
     * Gets the "flexString09" element
     */
    public String getFlexString09() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Index 0 lookup of flexString09; the same lock covers the read below.
            target = (SimpleValue) get_store().find_element_user(FLEXSTRING09$16, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "flexString09" element
     */
    public FlexStringField xgetFlexString09() {
        synchronized (monitor()) {
            check_orphaned();
            FlexStringField target = null;
            // Returns the store's own element, or null if there is none.
            target = (FlexStringField) get_store().find_element_user(FLEXSTRING09$16, 0);
            return target;
        }
    }

    /**
     * True if has "flexString09" element
     */
    public boolean isSetFlexString09() {
        synchronized (monitor()) {
            check_orphaned();
            // Zero children gives false; any positive count gives true.
            return get_store().count_elements(FLEXSTRING09$16) != 0;
        }
    }

    /**
     * Sets the "flexString09" element
     */
    public void setFlexString09(String flexString09) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(FLEXSTRING09$16, 0);
            if (target == null) {
                // Creates the flexString09 element the first time a value is written.
                target = (SimpleValue) get_store().add_element_user(FLEXSTRING09$16);
            }
            target.setStringValue(flexString09);
        }
    }

    /**
     * Sets (as xml) the "flexString09" element
     */
    public void xsetFlexString09(FlexStringField flexString09) {
        synchronized (monitor()) {
            check_orphaned();
            FlexStringField target = null;
            target = (FlexStringField) get_store().find_element_user(FLEXSTRING09$16, 0);
            if (target == null) {
                target = (FlexStringField) get_store().add_element_user(FLEXSTRING09$16);
            }
            // Copies the given object's value in; the element itself stays in this store.
            target.set(flexString09);
        }
    }

    /**
     * Unsets the "flexString09" element
     */
    public void unsetFlexString09() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the first flexString09 child from the store.
            get_store().remove_element(FLEXSTRING09$16, 0);
        }
    }

    /**
     * Gets the "flexString10" element
     */
    public String getFlexString10() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Looks up the tenth field by its own name constant; fields never share elements.
            target = (SimpleValue) get_store().find_element_user(FLEXSTRING10$18, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "flexString10" element
     */
    public FlexStringField xgetFlexString10() {
        synchronized (monitor()) {
            check_orphaned();
            FlexStringField target = null;
            // Null when flexString10 has not been set, or after it has been unset.
            target = (FlexStringField) get_store().find_element_user(FLEXSTRING10$18, 0);
            return target;
        }
    }

    /**
     * True if has "flexString10" element
     */
    public boolean isSetFlexString10() {
        synchronized (monitor()) {
            check_orphaned();
            // Duplicate flexString10 children still count as set.
            return get_store().count_elements(FLEXSTRING10$18) != 0;
        }
    }

    /**
     * Sets the "flexString10" element
     */
    public void setFlexString10(String flexString10) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(FLEXSTRING10$18, 0);
            if (target == null) {
                // A missing element is created, then filled; an existing one is reused.
                target = (SimpleValue) get_store().add_element_user(FLEXSTRING10$18);
            }
            target.setStringValue(flexString10);
        }
    }

    /**
     * Sets (as xml) the "flexString10" element
     */
    public void xsetFlexString10(FlexStringField flexString10) {
        synchronized (monitor()) {
            check_orphaned();
            FlexStringField target = null;
            target = (FlexStringField) get_store().find_element_user(FLEXSTRING10$18, 0);
            if (target == null) {
                target = (FlexStringField) get_store().add_element_user(FLEXSTRING10$18);
            }
            // The argument's value replaces whatever the stored element held.
            target.set(flexString10);
        }
    }

    /**
     * Unsets the "flexString10" element
     */
    public void unsetFlexString10() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the first flexString10 child, leaving all other fields unchanged.
            get_store().remove_element(FLEXSTRING10$18, 0);
        }
    }
}
